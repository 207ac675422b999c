package work.internal;

import androidx.work.impl.WorkDatabase;

import foreground.ForegroundController;
import taskexecutor.WorkTaskRunner;
import work.ForegroundStateUpdater;
import work.WorkLogger;
import workmodel.WorkSpecStore;

/**
 * Holds the foreground controller, the task executor and the work spec store taken from the
 * database. ForegroundTask casts the updater to this class and submits its
 * ForegroundUpdateRunnable to taskExecutor, which must be an AppTaskExecutor for that cast to
 * succeed.
 */
public final class WorkManagerForegroundUpdater implements ForegroundStateUpdater {
    public final ForegroundController notificationTracker;
    public final WorkTaskRunner taskExecutor;
    public final WorkSpecStore workSpecDao;

    static {
        WorkLogger.tagWithPrefix("WMFgUpdater");
    }

    public WorkManagerForegroundUpdater(WorkDatabase workDatabase, ForegroundController notificationTracker, WorkTaskRunner taskExecutor) {
        this.notificationTracker = notificationTracker;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
