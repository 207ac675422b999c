// Stand-in for AppCompat's CascadingMenuPopup (a menu presenter showing a menu in a PopupWindow).
package androidx.appcompat.view.menu;

import android.widget.PopupWindow;

public class CascadingMenuPopup {
    /** Set while a menu closes on the presenter's own behalf: dismiss at once, no exit animation. */
    public boolean shouldCloseImmediately;
    public final PopupWindow popup;

    public CascadingMenuPopup(PopupWindow popup) {
        this.popup = popup;
    }

    /** The menu shown is closing: the popup goes away. */
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (shouldCloseImmediately) {
            popup.setAnimationStyle(0);
        }
        popup.dismiss();
    }

    /** The menu shown at one level. */
    public static final class CascadingMenuInfo {
        public final MenuBuilder menu;

        public CascadingMenuInfo(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    /** Hears the pointer hovering the popup's items. */
    public static final class MenuItemHoverListener {
        public final CascadingMenuPopup popup;

        public MenuItemHoverListener(CascadingMenuPopup popup) {
            this.popup = popup;
        }
    }
}
