package history;

import android.graphics.Bitmap;

import loader.BitmapCallback;

/**
 * BitmapCallback under the name the hips and waist tool implements.
 */
public interface StepLoadListener extends BitmapCallback {
    void onStepLoaded(Bitmap bitmap, int current, int target);

    @Override
    default void onBitmapReady(Bitmap bitmap, int fromStep, int toStep) {
        onStepLoaded(bitmap, fromStep, toStep);
    }
}
