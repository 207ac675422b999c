package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;


import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Kind 6 is the option screen's save, run on a background executor: it writes the photo as shown,
 * rotation included, as a new PNG in the app's photo folder, then posts SaveResultTask mode 1 to
 * the main handler, which reads imagePath and saving.
 */
public final class SaveImageTask implements Runnable {
    public final int kind;
    public final SlimEditOptionActivity activity;
    public final Handler handler;

    public SaveImageTask(SlimEditOptionActivity activity, int kind, Handler handler) {
        this.kind = kind;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = ((BitmapDrawable) activity.binding.previewImage.getDrawable()).getBitmap();
            File file = new File(MyBodyPhotosActivity.getPhotoDir(activity), "SlimBody_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                activity.saving = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            activity.imagePath = file.getAbsolutePath();
        } catch (Exception e) {
            activity.saving = false;
        }
        handler.post(new SaveResultTask(activity, 1));
    }
}
