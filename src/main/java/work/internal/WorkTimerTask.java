package work.internal;

import systemalarm.DelayMetHandler;
import work.WorkLogger;

/**
 * Fires when the time limit for one work spec passes.
 */
public final class WorkTimerTask implements Runnable {
    public final String workSpecId;
    public final WorkTimer timerManager;

    public WorkTimerTask(WorkTimer workTimer, String workSpecId) {
        this.timerManager = workTimer;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkTimer workTimer = this.timerManager;
        synchronized (workTimer.lock) {
            // Removing the entry under the timer's lock settles the race with stopTimer: whichever
            // removes it first wins. A task whose timer was stopped and started again finds a newer
            // task in the entry and leaves it.
            if (workTimer.timerTasks.get(workSpecId) == this && workTimer.timerTasks.remove(workSpecId) != null) {
                TimeLimitListener listener = (TimeLimitListener) workTimer.timerListeners.remove(workSpecId);
                if (listener != null) {
                    // The listener must be a DelayMetHandler. stopWork runs while the timer lock
                    // is still held.
                    DelayMetHandler handler = (DelayMetHandler) listener;
                    WorkLogger.get().debug(DelayMetHandler.TAG, String.format("Exceeded time limits on execution for %s", new Object[]{workSpecId}), new Throwable[0]);
                    handler.stopWork();
                }
            } else {
                WorkLogger.get().debug("WrkTimerRunnable", String.format("Timer with %s is already marked as complete.", new Object[]{workSpecId}));
            }
        }
    }
}
