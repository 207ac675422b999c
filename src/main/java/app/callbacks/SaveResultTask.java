/*
 * Runnable for SlimEditOptionActivity with two modes. Mode 0 saves the bitmap currently shown in
 * the preview image; any other mode completes a save already attempted, checking the activity's
 * saving flag to either hand the stored imagePath on to BodyPhotoPreviewActivity or report
 * failure. Both outcomes of the second mode dismiss the progress dialog, so that dialog must exist
 * before this runs.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SaveResultTask implements Runnable {

    public final int mode;
    public final SlimEditOptionActivity activity;

    public SaveResultTask(SlimEditOptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    ImageView imageView = activity.binding.previewImage;
                    // A preview drawable that is not a BitmapDrawable, or is null, throws here and
                    // lands in the catch, which ends the activity.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    activity.saveBitmapToFile(bitmap);
                } catch (Exception e) {
                    Toast.makeText(activity, "Something went wrong try again", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
                break;

            default:
                if (activity.saving) {
                    activity.progressDialog.dismiss();
                    // The media scan of imagePath is given no MIME type and a listener that does
                    // nothing, so nothing here waits for it to finish.
                    MediaScannerConnection.scanFile(activity,
                            new String[]{activity.imagePath},
                            null,
                            new ScanCompletedListener()
                    );
                    Intent intent = new Intent(activity, BodyPhotoPreviewActivity.class);
                    intent.putExtra("ImagePath", activity.imagePath);
                    activity.startActivity(intent);
                    InterstitialAd interstitialAd = activity.loadedAd;
                    // With no interstitialAd the activity finishes straight after the preview starts.
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                        // The callback is attached to loadedAd after show() is called, using
                        // AdCallbackAdapter in mode 1.
                        activity.loadedAd.setFullScreenContentCallback(new AdCallbackAdapter(activity, 1));
                    }
                    activity.finish();
                } else {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, "Saving failed", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
