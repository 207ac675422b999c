package app.bodyshape.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import shapebar.ShapeChangeListener;

/**
 * Kind 17: the hips slider of BodyShapeEditor mode 0. The first move of an edit copies the framed
 * part of the working bitmap into sourceBitmap; every move redraws that region through a mesh
 * whose middle is pushed outward by the slider's value. commitEdit records the edit later.
 */
public final class HipsSliderListener implements ShapeChangeListener {
    /** At full slider the middle of the region moves by this part of the region's width. */
    public static final float MAX_PUSH = 0.1f;

    public final int kind;
    public final BodyShapeEditor editor;

    public HipsSliderListener(int kind, BodyShapeEditor editor) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public final void onProgressChanged(long progress) {
        BodyShapeEditor tool = editor;
        if (!tool.pending) {
            int[] region = frameRegion(tool.imageView, tool.mainLayout, tool.matrixValues, tool.workBitmap);
            if (region == null) {
                return;
            }
            tool.pending = true;
            tool.offsetX = region[0];
            tool.offsetY = region[1];
            tool.sourceBitmap = Bitmap.createBitmap(tool.workBitmap, region[0], region[1], region[2], region[3]);
            // Mode 0 keeps the mesh size in stepParam (columns) and scaleH (rows); the constructor
            // set 30 and 10 in minCtrlHeight and minCtrlWidth, which mode 0 uses for nothing else.
            tool.stepParam = tool.minCtrlHeight;
            tool.scaleH = tool.minCtrlWidth;
        }
        tool.vertices = mesh(tool.stepParam, tool.scaleH, tool.sourceBitmap.getWidth(), tool.sourceBitmap.getHeight(),
                (float) (progress / tool.seekBar.maxValue));
        drawMesh(tool.editCanvas, tool.sourceBitmap, tool.stepParam, tool.scaleH, tool.vertices, tool.offsetX, tool.offsetY);
        tool.imageView.invalidate();
    }

    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onStopTracking() {
    }

    /**
     * The frame's rectangle mapped from view to bitmap coordinates through the photo view's
     * matrix and clipped to the bitmap, as {left, top, width, height}; null when too small.
     */
    public static int[] frameRegion(ImageView view, View frame, float[] values, Bitmap bitmap) {
        view.getImageMatrix().getValues(values);
        float x = frame.getLeft() + frame.getTranslationX() - view.getLeft();
        float y = frame.getTop() + frame.getTranslationY() - view.getTop();
        int left = toBitmap(x, values[Matrix.MTRANS_X], values[Matrix.MSCALE_X], bitmap.getWidth());
        int right = toBitmap(x + frame.getWidth(), values[Matrix.MTRANS_X], values[Matrix.MSCALE_X], bitmap.getWidth());
        int top = toBitmap(y, values[Matrix.MTRANS_Y], values[Matrix.MSCALE_Y], bitmap.getHeight());
        int bottom = toBitmap(y + frame.getHeight(), values[Matrix.MTRANS_Y], values[Matrix.MSCALE_Y], bitmap.getHeight());
        if (right - left < 2 || bottom - top < 2) {
            return null;
        }
        return new int[]{left, top, right - left, bottom - top};
    }

    public static int toBitmap(float viewPos, float translate, float scale, int size) {
        return Math.max(0, Math.min(size, Math.round((viewPos - translate) / scale)));
    }

    /**
     * A cols x rows mesh over a width x height region. Its border stays put; inside, vertices move
     * sideways away from the vertical centre line (towards it for a negative push), most at
     * mid-height. The move stays below a sixth of a column per column, so the mesh never folds.
     */
    public static float[] mesh(int cols, int rows, float width, float height, float push) {
        float[] verts = new float[(cols + 1) * (rows + 1) * 2];
        int index = 0;
        for (int row = 0; row <= rows; row++) {
            float v = (float) row / rows;
            for (int col = 0; col <= cols; col++) {
                float u = (float) col / cols;
                float shift = push * MAX_PUSH * width * (float) (Math.sin(2 * Math.PI * u) * Math.sin(Math.PI * v));
                verts[index++] = u * width - shift;
                verts[index++] = v * height;
            }
        }
        return verts;
    }

    /** Draws region through the mesh onto canvas at (left, top). */
    public static void drawMesh(Canvas canvas, Bitmap region, int cols, int rows, float[] verts, int left, int top) {
        Bitmap meshBitmap = Bitmap.createBitmap(region.getWidth(), region.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(meshBitmap).drawBitmapMesh(region, cols, rows, verts, 0, null, 0, null);
        canvas.drawBitmap(meshBitmap, left, top, null);
        meshBitmap.recycle();
    }
}
