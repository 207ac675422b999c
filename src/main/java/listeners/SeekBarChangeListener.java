package listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.bodyshape.tool.BodyShapeTool;
import app.bodyshape.tool.MeshWarpTool;

import listener.ProgressChangeListener;

/**
 * Slider listener of the body tools. Kind 23: the enhance tool's strength, which bulges (above 0)
 * or pinches (below 0) the circle's area of the photo. Kind 13: the refine tool's brush size, set
 * up by app.bodyshape.tool.RefineSetupTask kind 13.
 */
public final class SeekBarChangeListener implements ProgressChangeListener {
    public final int kind;
    public final Object owner;

    public SeekBarChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(long progress) {
        if (kind != 23) {
            // Refine: the brush radius in bitmap pixels, from a tenth of the photo's shorter side
            // at 0 to two fifths at 100.
            MeshWarpTool tool = (MeshWarpTool) owner;
            int minDim = Math.min(tool.originalBitmap.getWidth(), tool.originalBitmap.getHeight());
            tool.brushRadius = Math.max(1, (int) (minDim * (0.1f + 0.3f * progress / 100f)));
            return;
        }
        BodyShapeTool tool = (BodyShapeTool) owner;
        // The first move of an edit keeps the state before it; every later move redraws from
        // that state, so the slider sets the strength rather than adding to it.
        if (!tool.busy) {
            tool.busy = true;
            tool.cachedBitmap = tool.workingBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The circle's centre and radius in the photo view, then in the bitmap through the view's
        // image matrix (scale and translation only).
        int[] circleAt = new int[2];
        int[] viewAt = new int[2];
        tool.circleView.getLocationInWindow(circleAt);
        tool.imageView.getLocationInWindow(viewAt);
        float half = tool.currentSize / 2f;
        Matrix matrix = tool.imageView.getImageMatrix();
        matrix.getValues(tool.matrixValues);
        float scale = tool.matrixValues[Matrix.MSCALE_X];
        float centerX = (circleAt[0] - viewAt[0] + half - tool.matrixValues[Matrix.MTRANS_X]) / scale;
        float centerY = (circleAt[1] - viewAt[1] + half - tool.matrixValues[Matrix.MTRANS_Y]) / scale;
        warpCircle(tool.cachedBitmap, tool.workingBitmap, centerX, centerY, half / scale, progress / 200f);
        tool.imageView.invalidate();
    }

    /**
     * Writes into dst the pixels of src inside the circle, each taken from src at the radial
     * distance g(d) = d * (1 - strength * (1 - d)^2) of its own (d is 1 at the rim). A positive
     * strength samples nearer the centre and so enlarges it (at most 2x for 0.5); a negative one
     * shrinks it. The rim and everything outside keep src's pixels.
     */
    static void warpCircle(Bitmap src, Bitmap dst, float cx, float cy, float radius, float strength) {
        int left = Math.max(0, (int) Math.floor(cx - radius));
        int top = Math.max(0, (int) Math.floor(cy - radius));
        int right = Math.min(src.getWidth(), (int) Math.ceil(cx + radius) + 1);
        int bottom = Math.min(src.getHeight(), (int) Math.ceil(cy + radius) + 1);
        int w = right - left, h = bottom - top;
        if (w <= 0 || h <= 0 || radius <= 0f) {
            return;
        }
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        src.getPixels(in, 0, w, left, top, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = left + x + 0.5f - cx, dy = top + y + 0.5f - cy;
                float d = (float) Math.sqrt(dx * dx + dy * dy) / radius;
                if (d >= 1f) {
                    out[y * w + x] = in[y * w + x];
                    continue;
                }
                float f = 1f - strength * (1f - d) * (1f - d);
                out[y * w + x] = sample(in, w, h, cx + dx * f - left - 0.5f, cy + dy * f - top - 0.5f);
            }
        }
        dst.setPixels(out, 0, w, left, top, w, h);
    }

    /** Bilinear sample of an ARGB array at (x, y), clamped to its edges. */
    private static int sample(int[] px, int w, int h, float x, float y) {
        x = Math.max(0f, Math.min(w - 1, x));
        y = Math.max(0f, Math.min(h - 1, y));
        int x0 = (int) x, y0 = (int) y;
        int x1 = Math.min(x0 + 1, w - 1), y1 = Math.min(y0 + 1, h - 1);
        float fx = x - x0, fy = y - y0;
        int c00 = px[y0 * w + x0], c10 = px[y0 * w + x1], c01 = px[y1 * w + x0], c11 = px[y1 * w + x1];
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            float top = ((c00 >>> shift) & 255) * (1 - fx) + ((c10 >>> shift) & 255) * fx;
            float bottom = ((c01 >>> shift) & 255) * (1 - fx) + ((c11 >>> shift) & 255) * fx;
            result |= Math.round(top * (1 - fy) + bottom * fy) << shift;
        }
        return result;
    }

    @Override
    public final void onStartTracking() {
    }

    @Override
    public final void onStopTracking() {
    }
}
