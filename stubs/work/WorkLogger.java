// Stand-in for WorkManager's Logger (androidx.work.Logger): writes through android.util.Log.
package work;

import android.util.Log;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        // Never truncates, while WorkManager's Logger trims tags to Android's 23-character limit.
        return "WM-" + tag;
    }

    public final void debug(String tag, String message, Throwable... errors) {
        Log.d(tag, message, errors.length > 0 ? errors[0] : null);
    }

    public final void warning(String tag, String message, Throwable... errors) {
        Log.w(tag, message, errors.length > 0 ? errors[0] : null);
    }

    public final void error(String tag, String message, Throwable... errors) {
        Log.e(tag, message, errors.length > 0 ? errors[0] : null);
    }
}
