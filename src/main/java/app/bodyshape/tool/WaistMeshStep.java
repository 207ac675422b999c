package app.bodyshape.tool;

/**
 * One recorded waist edit: the mesh (meshWidth x meshHeight cells, verts in region coordinates)
 * that warped the region whose top-left corner in the photo is (left, top).
 */
public final class WaistMeshStep {
    public final float[] verts;
    public final int left, top;
    public final int meshWidth, meshHeight;

    public WaistMeshStep(float[] verts, int left, int top, int meshWidth, int meshHeight) {
        this.verts = verts;
        this.left = left;
        this.top = top;
        this.meshWidth = meshWidth;
        this.meshHeight = meshHeight;
    }
}
