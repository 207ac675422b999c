// Stand-in for AppCompat's MenuBuilder, over a framework Menu: closing tells its presenters;
// performing an item runs it on the framework menu (a submenu item opens its submenu).
package j;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class o_2 {
    public final Menu menu;
    public final ArrayList<i_2> presenters = new ArrayList<>();

    public o_2(Menu menu) {
        this.menu = menu;
    }

    /** close(closeAllMenus). */
    public void c(boolean closeAllMenus) {
        for (i_2 presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, closeAllMenus);
        }
        menu.close();
    }

    /** performItemAction(item, preferredPresenter, flags). */
    public boolean q(MenuItem item, i_2 preferredPresenter, int flags) {
        return menu.performIdentifierAction(item.getItemId(), flags);
    }
}
