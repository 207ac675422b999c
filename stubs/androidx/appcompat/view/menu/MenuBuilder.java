// Stand-in for AppCompat's MenuBuilder, over a framework Menu: closing tells its presenters;
// performing an item runs it on the framework menu (a submenu item opens its submenu).
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class MenuBuilder {
    public final Menu menu;
    public final ArrayList<CascadingMenuPopup> presenters = new ArrayList<>();

    public MenuBuilder(Menu menu) {
        this.menu = menu;
    }

    public void close(boolean closeAllMenus) {
        for (CascadingMenuPopup presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, closeAllMenus);
        }
        menu.close();
    }

    public boolean performItemAction(MenuItem item, CascadingMenuPopup preferredPresenter, int flags) {
        return menu.performIdentifierAction(item.getItemId(), flags);
    }
}
