// Stand-in for WorkManager's Processor (androidx.work.impl.Processor): keeps the foreground work and
// the ids it was asked to stop; moving work to the foreground posts its notification.
package workimpl;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import foreground.ForegroundController;
import work.ForegroundDetails;

public final class WorkProcessor implements ForegroundController {
    public final Object lock = new Object();
    public final HashMap<String, ForegroundDetails> foregroundWorkMap = new HashMap<>();
    public final HashSet<String> stoppedWork = new HashSet<>();
    private final Context context;

    public WorkProcessor(Context context) {
        this.context = context;
    }

    @Override
    public final void startForeground(String workSpecId, ForegroundDetails info) {
        synchronized (lock) {
            foregroundWorkMap.put(workSpecId, info);
        }
        context.getSystemService(NotificationManager.class).notify(info.notificationId, info.notification);
    }

    /** Returns false when the work was already stopped. */
    public final boolean stopWork(String workSpecId) {
        synchronized (lock) {
            return stoppedWork.add(workSpecId);
        }
    }

    /** Returns whether the work was in the foreground. */
    public final boolean stopForegroundWork(String workSpecId) {
        synchronized (lock) {
            stoppedWork.add(workSpecId);
            return foregroundWorkMap.remove(workSpecId) != null;
        }
    }
}
