package app.bodyshape.tool;

import android.graphics.Bitmap;

import shapebar.ShapeChangeListener;

/**
 * Kind 24: the waist slider of BodyShapeEditor mode 1. As HipsSliderListener, in mode 1's
 * fields: the frame is controlLayout, the matrix values go to vertices, the region to workBitmap,
 * the mesh to meshVerts with currentStep columns and scaleH rows, and the middle is pulled inward.
 */
public final class WaistSliderListener implements ShapeChangeListener {
    public final int kind;
    public final BodyShapeEditor editor;

    public WaistSliderListener(int kind, BodyShapeEditor editor) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(long progress) {
        BodyShapeEditor tool = editor;
        if (!tool.pending) {
            int[] region = HipsSliderListener.frameRegion(tool.imageView, tool.controlLayout, tool.vertices, tool.originalBitmap);
            if (region == null) {
                return;
            }
            tool.pending = true;
            tool.offsetX = region[0];
            tool.offsetY = region[1];
            tool.workBitmap = Bitmap.createBitmap(tool.originalBitmap, region[0], region[1], region[2], region[3]);
            // The constructor set 30 and 10 in stepParam and viewHeight, which mode 1 uses for
            // nothing else.
            tool.currentStep = tool.stepParam;
            tool.scaleH = tool.viewHeight;
        }
        tool.meshVerts = HipsSliderListener.mesh(tool.currentStep, tool.scaleH, tool.workBitmap.getWidth(), tool.workBitmap.getHeight(),
                (float) (-progress / tool.seekBar.maxValue));
        HipsSliderListener.drawMesh(tool.editCanvas, tool.workBitmap, tool.currentStep, tool.scaleH, tool.meshVerts, tool.offsetX, tool.offsetY);
        tool.imageView.invalidate();
    }

    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onStopTracking() {
    }
}
