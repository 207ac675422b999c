package work.internal;

import androidx.work.impl.WorkDatabase;

import taskexecutor.WorkTaskRunner;
import work.ProgressReporter;
import work.WorkLogger;

/**
 * Keeps the work database and task executor for progress reporting, and a prefixed tag for its log
 * output. Construction only stores the two references.
 */
public final class WorkProgressUpdater implements ProgressReporter {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkProgressUpdater");
    public final WorkTaskRunner taskExecutor;
    public final WorkDatabase workDatabase;

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkTaskRunner taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
