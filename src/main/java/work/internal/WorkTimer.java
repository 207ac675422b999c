/*
 * Runs one time-limit timer per work spec id on a single scheduled thread. startTimer replaces any
 * earlier timer for the id and schedules a WorkTimerTask, and stopTimer removes the id's entries.
 * timerTasks and timerListeners are keyed by id and change only under lock, which WorkTimerTask
 * also takes. A stopped timer's task therefore finds its entry gone and does nothing.
 */
package work.internal;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import threads.TimerThreadFactory;
import work.WorkLogger;

public final class WorkTimer {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkTimer");
    public final Object lock;
    public final ScheduledExecutorService mExecutor;
    public final HashMap timerListeners;
    public final HashMap timerTasks;

    public WorkTimer() {
        TimerThreadFactory threadFactory = new TimerThreadFactory(this);
        this.timerTasks = new HashMap();
        this.timerListeners = new HashMap();
        this.lock = new Object();
        this.mExecutor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void startTimer(String workSpecId, TimeLimitListener listener) {
        synchronized (this.lock) {
            WorkLogger.get().debug(TAG, String.format("Starting timer for %s", new Object[]{workSpecId}));
            // Stopping first lets a restart reset the limit. The earlier scheduled task still
            // runs, but it finds a different task in the entry.
            stopTimer(workSpecId);
            WorkTimerTask workTimerTask = new WorkTimerTask(this, workSpecId);
            this.timerTasks.put(workSpecId, workTimerTask);
            this.timerListeners.put(workSpecId, listener);
            // The time limit is ten minutes.
            this.mExecutor.schedule(workTimerTask, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopTimer(String workSpecId) {
        synchronized (this.lock) {
            // Removing a missing id does nothing, so stopping twice has no effect. The scheduled
            // task is not cancelled and later finds no entry.
            if (((WorkTimerTask) this.timerTasks.remove(workSpecId)) != null) {
                WorkLogger.get().debug(TAG, String.format("Stopping timer for %s", new Object[]{workSpecId}));
                this.timerListeners.remove(workSpecId);
            }
        }
    }
}
