// Stand-in for AppCompat's CascadingMenuPopup hover listener: q is the popup it serves.
package g;

public final class s0_2 {
    public final j.i_2 q;

    public s0_2(j.i_2 popup) {
        this.q = popup;
    }
}
