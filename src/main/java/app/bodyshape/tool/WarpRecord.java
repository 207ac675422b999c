package app.bodyshape.tool;

/**
 * One refine stroke: the vertex rectangle it touched (columns left..right, rows top..bottom, both
 * inclusive) and the x/y offset added to each vertex there, indexed [row - top][column - left].
 */
public final class WarpRecord {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final float[][][] offsets;

    public WarpRecord(int left, int top, int right, int bottom, float[][][] offsets) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.offsets = offsets;
    }
}
