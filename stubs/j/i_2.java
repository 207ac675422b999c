// Stand-in for AppCompat's CascadingMenuPopup (a menu presenter showing a menu in a PopupWindow).
package j;

import android.widget.PopupWindow;

public class i_2 {
    /** Set while a menu closes on the presenter's own behalf: dismiss at once, no exit animation. */
    public boolean P;
    public final PopupWindow popup;

    public i_2(PopupWindow popup) {
        this.popup = popup;
    }

    /** The menu shown is closing: the popup goes away. */
    public void onCloseMenu(o_2 menu, boolean allMenusAreClosing) {
        if (P) {
            popup.setAnimationStyle(0);
        }
        popup.dismiss();
    }
}
