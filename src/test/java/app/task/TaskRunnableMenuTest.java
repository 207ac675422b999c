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

import g.s0_2;
import j.h_2;
import j.i_2;
import j.o_2;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableMenuTest {

    /** Kind 0: the shown menu closes with P set only meanwhile; only a submenu item is forwarded, with flag 4. */
    @Test
    public void kind0ClosesMenuAndForwardsSubmenuItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        MenuItem subItem = menu.addSubMenu(0, 1, 0, "More").getItem();
        MenuItem plainItem = menu.add(0, 2, 0, "Plain");
        boolean[] pWhileClosing = new boolean[1];
        i_2 presenter = new i_2(new PopupWindow(activity)) {
            @Override
            public void onCloseMenu(o_2 closing, boolean all) {
                pWhileClosing[0] = P;
            }
        };
        o_2 shown = new o_2(menu);
        shown.presenters.add(presenter);
        int[] forwarded = {-1, -1};
        o_2 target = new o_2(menu) {
            @Override
            public boolean q(MenuItem item, i_2 preferred, int flags) {
                forwarded[0] = item.getItemId();
                forwarded[1] = flags;
                return super.q(item, preferred, flags);
            }
        };
        new TaskRunnable(new s0_2(presenter), new h_2(shown), plainItem, target, 0).run();
        assertTrue(pWhileClosing[0]);
        assertFalse(presenter.P);
        assertEquals(-1, forwarded[0]);

        new TaskRunnable(new s0_2(presenter), null, subItem, target, 0).run();
        assertEquals(1, forwarded[0]);
        assertEquals(4, forwarded[1]);
    }

    /** Kind 1: the rect becomes the view's clip bounds. */
    @Test
    public void kind1SetsClipBounds() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        new TaskRunnable(null, null, view, new Rect(1, 2, 30, 40), 1).run();
        assertEquals(new Rect(1, 2, 30, 40), view.getClipBounds());
    }
}
