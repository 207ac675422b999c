// Stands in for the ad SDK (no ad is served here).
package logging;

import android.util.Log;

/** The SDK's log. */
public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
