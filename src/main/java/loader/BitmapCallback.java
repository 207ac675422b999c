package loader;

import android.graphics.Bitmap;

/**
 * Receives, on the main thread, a step file loaded for going from one step to another; bitmap is
 * null when the file could not be read.
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap, int fromStep, int toStep);
}
