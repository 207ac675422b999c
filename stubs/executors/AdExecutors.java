// Stands in for the ad SDK (no ad is served here).
package executors;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Threads the SDK loads on and answers from. */
public final class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool();

    /** Posts a "no fill" answer to the main thread, where the SDK calls its callbacks, and logs it. */
    public static void noFill(Object callback, Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", callback.getClass().getSimpleName() + ": no fill");
            answer.run();
        });
    }
}
