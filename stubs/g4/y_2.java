// Stands in for the ad SDK (no ad is served here).
package g4;

import android.util.Log;

import com.google.android.gms.internal.ads.rc0;

import java.util.ArrayDeque;

/** Reports queued ad events. */
public final class y_2 {
    /** Logs every queued item under the label, in order, and leaves the queue empty. */
    public void c(rc0 source, ArrayDeque queue, String label) {
        while (!queue.isEmpty()) {
            Log.d("Ads", label + " " + queue.poll());
        }
    }
}
