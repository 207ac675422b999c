package app.bodyshape.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import loader.BitmapCallback;

/**
 * Loads a tool's step file off the main thread.
 */
public final class StepFileLoader {
    private StepFileLoader() {
    }

    /**
     * Reads fileName from the files dir on a new thread and hands the bitmap (null when it can't
     * be read) with both step numbers to callback on the main thread.
     */
    public static void load(int from, int to, Context context, BitmapCallback callback, String fileName) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (FileInputStream in = new FileInputStream(new File(context.getFilesDir(), fileName))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing step file is reported as a null bitmap.
            }
            Bitmap loaded = bitmap;
            handler.post(() -> callback.onBitmapReady(loaded, from, to));
        }).start();
    }
}
