/*
 * Handles the option screen's clicks, with behaviour picked by the mode given at construction.
 * Modes 1 to 4 set SlimEditOptionActivity's three static flags to choose the tool, save the
 * preview bitmap through SaveResultTask, then open SlimBodyEditActivity and close this screen;
 * EditActivityTask later reads those flags. Mode 5 rotates the preview, and every mode not handled
 * by a case starts a background save guarded against repeated taps.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OptionClickListener implements View.OnClickListener {

    public final int mode;
    public final SlimEditOptionActivity activity;

    public OptionClickListener(SlimEditOptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 1:
                // Mode 1 sets only sInitialized, which EditActivityTask turns into Hips Size; mode
                // 2 clears all three for Waist Size, mode 3 sets sAdLoaded for Body Enhance and
                // mode 4 sets sPremium for Refine Body.
                SlimEditOptionActivity.sInitialized = true;
                SlimEditOptionActivity.sPremium = false;
                SlimEditOptionActivity.sAdLoaded = false;
                // The save runs here on the calling thread, before the edit screen is started.
                new SaveResultTask(activity, 0).run();
                activity.startActivity(new Intent(activity, SlimBodyEditActivity.class));
                activity.finish();
                break;

            case 2:
                SlimEditOptionActivity.sInitialized = false;
                SlimEditOptionActivity.sPremium = false;
                SlimEditOptionActivity.sAdLoaded = false;
                new SaveResultTask(activity, 0).run();
                activity.startActivity(new Intent(activity, SlimBodyEditActivity.class));
                activity.finish();
                break;

            case 3:
                SlimEditOptionActivity.sInitialized = false;
                SlimEditOptionActivity.sPremium = false;
                SlimEditOptionActivity.sAdLoaded = true;
                new SaveResultTask(activity, 0).run();
                activity.startActivity(new Intent(activity, SlimBodyEditActivity.class));
                activity.finish();
                break;

            case 4:
                SlimEditOptionActivity.sInitialized = false;
                SlimEditOptionActivity.sAdLoaded = false;
                SlimEditOptionActivity.sPremium = true;
                new SaveResultTask(activity, 0).run();
                activity.startActivity(new Intent(activity, SlimBodyEditActivity.class));
                activity.finish();
                break;

            case 5:
                // rotates the original bitmap one quarter turn further than the current angle
                Matrix matrix = new Matrix();
                int newRotation;
                // Any angle other than 90, 180, 270 or 360 returns with nothing changed, so
                // rotationAngle must start at one of these.
                switch (activity.rotationAngle) {
                    default:
                        return;

                    case 90:
                        // The turn is always applied to editedBitmap, never to the last rotated
                        // result, so angles do not add up; 360 gives the unrotated image and the
                        // cycle runs 90, 180, 270, 360, 90.
                        matrix.postRotate(180F);
                        newRotation = 180;
                        break;

                    case 180:
                        matrix.postRotate(270F);
                        newRotation = 270;
                        break;

                    case 270:
                        matrix.postRotate(360F);
                        newRotation = 360;
                        break;

                    case 360:
                        matrix.postRotate(90F);
                        newRotation = 90;
                        break;
                }

                Bitmap bitmap = Bitmap.createBitmap(activity.editedBitmap, 0, 0, activity.editedBitmap.getWidth(), activity.editedBitmap.getHeight(), matrix, true);
                // Only the preview gets the rotated bitmap; SaveResultTask mode 0 passes whatever
                // the preview shows to saveBitmapToFile, so the rotated version is what gets saved
                // while editedBitmap stays as it was.
                activity.binding.previewImage.setImageBitmap(bitmap);
                activity.rotationAngle = newRotation;
                break;

            default:
                // A save starts on the first tap, or when 2500 ms have passed since the last one
                // started; e.g. a tap at 10000 ms then one at 11000 ms is ignored, while one at
                // 12600 ms goes ahead.
                if (SystemClock.elapsedRealtime() - activity.startTime >= 2500L || !activity.loaded) {
                    activity.startTime = SystemClock.elapsedRealtime();
                    activity.loaded = true;
                    // This dialog cannot be cancelled by the user; SaveResultTask's non-zero mode
                    // dismisses this same progressDialog field.
                    activity.progressDialog = new ProgressDialog(activity, R.style.DimAlertDialog);
                    activity.progressDialog.setMessage("Saving your image...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();

                    // Each save gets a new single-thread executor, shut down once its one task
                    // ends. The main-looper handler is passed along so the result can come back
                    // to the UI thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    executor.execute(new SaveImageTask(activity, 6, handler));
                    executor.shutdown();
                }
        }
    }
}
