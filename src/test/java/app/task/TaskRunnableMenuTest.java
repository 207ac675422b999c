/*
 * Checks TaskRunnable's menu and view kinds. Kind 0 closes the shown cascading menu through its
 * presenter and then passes the hovered item on to the target menu only when that item has a
 * submenu; kind 1 applies a Rect as a view's clip bounds. Anonymous overrides record what the
 * presenter sees while closing and what the target receives.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableMenuTest {

    /** Kind 0: the shown menu closes with shouldCloseImmediately set only meanwhile; only a submenu item is forwarded, with flag 4. */
    @Test
    public void kind0ClosesMenuAndForwardsSubmenuItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        MenuItem subItem = menu.addSubMenu(0, 1, 0, "More").getItem();
        MenuItem plainItem = menu.add(0, 2, 0, "Plain");
        // One-slot array so the anonymous class can write back what it saw during the close.
        boolean[] pWhileClosing = new boolean[1];
        CascadingMenuPopup presenter = new CascadingMenuPopup(new PopupWindow(activity)) {
            @Override
            public void onCloseMenu(MenuBuilder closing, boolean all) {
                // Records the flag at the moment of closing, which the test compares with its
                // value afterwards.
                pWhileClosing[0] = shouldCloseImmediately;
            }
        };
        MenuBuilder shown = new MenuBuilder(menu);
        // Registering the presenter on the shown menu is what lets its close reach onCloseMenu.
        shown.presenters.add(presenter);
        // -1 means nothing was forwarded.
        int[] forwarded = {-1, -1};
        MenuBuilder target = new MenuBuilder(menu) {
            @Override
            public boolean performItemAction(MenuItem item, CascadingMenuPopup preferred, int flags) {
                forwarded[0] = item.getItemId();
                forwarded[1] = flags;
                return super.performItemAction(item, preferred, flags);
            }
        };
        // A plain item with a shown menu: the menu closes, but the item is not passed on.
        new TaskRunnable(new CascadingMenuPopup.MenuItemHoverListener(presenter), new CascadingMenuPopup.CascadingMenuInfo(shown), plainItem, target, 0).run();
        assertTrue(pWhileClosing[0]);
        // The flag is true only during the close and false again afterwards.
        assertFalse(presenter.shouldCloseImmediately);
        assertEquals(-1, forwarded[0]);

        // With no shown menu, a submenu item is forwarded to the target with flags 4.
        new TaskRunnable(new CascadingMenuPopup.MenuItemHoverListener(presenter), null, subItem, target, 0).run();
        assertEquals(1, forwarded[0]);
        assertEquals(4, forwarded[1]);
    }

    /** Kind 1: the rect becomes the view's clip bounds. */
    @Test
    public void kind1SetsClipBounds() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        // Kind 1 needs only the view and the rect; the first two arguments may be null.
        new TaskRunnable(null, null, view, new Rect(1, 2, 30, 40), 1).run();
        assertEquals(new Rect(1, 2, 30, 40), view.getClipBounds());
    }
}
