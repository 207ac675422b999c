/*
 * Stops one work spec through the processor inside a single database transaction. A plain stop
 * first puts the spec back to ENQUEUED if it is RUNNING and not in the processor's foreground map,
 * then calls stopWork. A foreground stop skips that check and calls stopForegroundWork. The
 * processor's boolean result is logged.
 */
package work.internal;

import androidx.work.impl.WorkDatabase;

import work.WorkLogger;
import work.WorkState;
import workimpl.WorkManagerCore;
import workimpl.WorkProcessor;
import workmodel.WorkSpecStore;

public final class StopWorkRunnable implements Runnable {
    public static final String TAG = WorkLogger.tagWithPrefix("StopWorkRunnable");
    public final boolean stopForeground;
    public final WorkManagerCore workManagerImpl;
    public final String workSpecId;

    public StopWorkRunnable(WorkManagerCore workManagerImpl, String workSpecId, boolean stopForeground) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.stopForeground = stopForeground;
    }

    @Override
    public final void run() {
        boolean containsKey;
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        WorkProcessor processor = workManagerImpl.processor;
        WorkSpecStore workSpecStore = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        try {
            // The foreground map is read under the processor's lock, so the check sees the map as
            // it stands while other threads change it.
            synchronized (processor.lock) {
                containsKey = processor.foregroundWorkMap.containsKey(workSpecId);
            }
            if (this.stopForeground) {
                containsKey = this.workManagerImpl.processor.stopForegroundWork(this.workSpecId);
            } else {
                // Running work that is not in the foreground goes back to the queue.
                if (!(containsKey || workSpecStore.getState(this.workSpecId) != WorkState.RUNNING)) {
                    workSpecStore.setState(WorkState.ENQUEUED, this.workSpecId);
                }
                containsKey = this.workManagerImpl.processor.stopWork(this.workSpecId);
            }
            WorkLogger.get().debug(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.workSpecId, Boolean.valueOf(containsKey)));
            // Without this call, endTransaction rolls back the state change. An exception from
            // stopWork skips this call, so the change is rolled back then too.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }
}
