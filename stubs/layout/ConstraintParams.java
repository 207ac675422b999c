// Stand-in for ConstraintLayout.LayoutParams: edge constraints (-1 unset, 0 the parent, else a
// sibling's id), the circle constraint and the child's solved widget.
package layout;

import android.widget.FrameLayout;

import solver.LayoutWidget;

public final class ConstraintParams extends FrameLayout.LayoutParams {
    /** leftToLeft, leftToRight, rightToLeft, rightToRight, topToTop, bottomToBottom. */
    public int e = -1, f = -1, g = -1, h = -1, i = -1, l = -1;
    public int circleConstraint = -1;
    public int circleRadius;
    /** Degrees clockwise from 12 o'clock. */
    public float circleAngle;
    public LayoutWidget widget = new LayoutWidget();

    /** -2 wraps the content; 0 stretches between the constraints. */
    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
