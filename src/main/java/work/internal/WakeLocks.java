/*
 * Creates wake locks for WorkManager, tagged "WorkManager: " plus the caller's tag, and records
 * each lock's tag in a weak map. Because the map holds its keys weakly, an entry goes away once
 * the lock has no other references. The lock is returned without being acquired.
 */
package work.internal;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

import work.WorkLogger;

public abstract class WakeLocks {
    public static final String TAG = WorkLogger.tagWithPrefix("WakeLocks");
    public static final WeakHashMap wakeLockTags = new WeakHashMap();

    public static PowerManager.WakeLock acquireWakeLock(Context context, String tag) {
        String fullTag;
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        StringBuilder stringBuilder = new StringBuilder("WorkManager: ");
        stringBuilder.append(tag);
        fullTag = stringBuilder.toString();
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, fullTag);
        // The map is locked because WeakHashMap is not thread-safe.
        synchronized (wakeLockTags) {
            wakeLockTags.put(newWakeLock, fullTag);
        }
        return newWakeLock;
    }
}
