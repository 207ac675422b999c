// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: the menu b shown at one level.
package j;

public final class h_2 {
    public final o_2 b;

    public h_2(o_2 menu) {
        this.b = menu;
    }
}
