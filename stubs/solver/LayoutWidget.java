// Stand-in for ConstraintLayout's solver ConstraintWidget: the frame solved for one child.
package solver;

public final class LayoutWidget {
    public int left, top, width, height;

    public void set(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /** Forgets the solved frame. */
    public void reset() {
        left = top = width = height = 0;
    }
}
