// Stand-in for Glide's BaseRequestOptions: the options a request is loaded with.
package d3;

import x2.n_2;

public class a_2 implements Cloneable {
    /** Flag in p: a transformation was set explicitly. */
    public static final int TRANSFORMATION = 2048;

    /** Flags of the options set on this request. */
    public int p;
    /** Whether a transformation may be applied. */
    public boolean C = true;
    /** Whether the transformation only scales. */
    public boolean N;
    /** How far the image may be scaled down; null is CENTER_OUTSIDE. */
    public n_2 downsample;

    public static boolean f(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Sets the downsample strategy and the transformation (which the view's scale type performs). */
    public a_2 g(n_2 strategy, Object transformation) {
        downsample = strategy;
        p |= TRANSFORMATION;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
