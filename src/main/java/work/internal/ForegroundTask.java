/*
 * Carries out the two steps that WorkForegroundRunnable schedules on the main thread, chosen by
 * action. Action 0 asks the worker for its foreground info and chains that into the shared future.
 * Any other action runs as that future's listener: it reads the info, marks the worker as running
 * in the foreground, and hands the notification update to a ForegroundUpdateRunnable on the
 * updater's background executor. Its future is chained into WorkForegroundRunnable.future. Any
 * exception, null info included, fails that future instead.
 */
package work.internal;

import android.content.Context;

import androidx.work.ListenableWorker;

import base.AppTaskExecutor;
import futures.ResultFuture;
import updates.ForegroundUpdateRunnable;
import work.ForegroundDetails;
import work.WorkLogger;

import java.util.UUID;

public final class ForegroundTask implements Runnable {
    public final int action;
    public final ResultFuture future;
    public final WorkForegroundRunnable workForeground;

    public ForegroundTask(WorkForegroundRunnable workForegroundRunnable, ResultFuture future, int action) {
        this.action = action;
        this.workForeground = workForegroundRunnable;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Fetch the worker's foreground info.
                this.future.setFuture(this.workForeground.listenableWorker.getForegroundInfoAsync());
                return;
            default:
                // Move the worker to the foreground with the fetched info.
                try {
                    // get() does not block here because this action runs only as a listener after
                    // completion. A failed info future rethrows and lands in the catch.
                    ForegroundDetails foregroundInfo = (ForegroundDetails) this.future.get();
                    if (foregroundInfo == null) {
                        throw new IllegalStateException(String.format(
                                "Worker was marked important (%s) but did not provide ForegroundInfo",
                                this.workForeground.workSpec.workerName));
                    }
                    ListenableWorker worker = this.workForeground.listenableWorker;
                    WorkLogger.get().debug(WorkForegroundRunnable.TAG,
                            String.format("Updating notification for %s", this.workForeground.workSpec.workerName));
                    worker.setRunInForeground(true);
                    ResultFuture result = this.workForeground.future;
                    Context context = this.workForeground.context;
                    UUID id = worker.getId();
                    // The updater must be a WorkManagerForegroundUpdater and its taskExecutor an
                    // AppTaskExecutor. Otherwise a ClassCastException fails the future.
                    WorkManagerForegroundUpdater updater = (WorkManagerForegroundUpdater) this.workForeground.foregroundUpdater;
                    ResultFuture updateFuture = new ResultFuture();
                    ((AppTaskExecutor) updater.taskExecutor).executeOnBackgroundThread(
                            new ForegroundUpdateRunnable(updater, updateFuture, id, foregroundInfo, context, 1));
                    // The outer future completes only when the update finishes, so waiting on
                    // WorkForegroundRunnable.future also waits for the notification update.
                    result.setFuture(updateFuture);
                } catch (Throwable e) {
                    this.workForeground.future.setException(e);
                }
                return;
        }
    }
}
