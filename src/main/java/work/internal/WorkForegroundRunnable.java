/*
 * Decides whether a worker must enter the foreground before it runs, and completes future once
 * that step is done. For important work, unless PlatformVersion.isRecent() returns true, it posts
 * ForegroundTask action 0 to the main thread to fetch the foreground info and registers action 1
 * as the listener that applies it. Otherwise future completes at once with null. ForegroundTask
 * reads the fields directly.
 */
package work.internal;

import android.content.Context;

import androidx.work.ListenableWorker;

import base.AppTaskExecutor;
import compat.PlatformVersion;
import futures.ResultFuture;
import taskexecutor.WorkTaskRunner;
import work.ForegroundStateUpdater;
import work.WorkLogger;
import workmodel.WorkDefinition;

public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkForegroundRunnable");
    public final Context context;
    public final ForegroundStateUpdater foregroundUpdater;
    /**
     * Completed with null when no foreground step is needed, by ForegroundTask once the
     * notification update finishes, or with the exception that stopped that step.
     */
    public final ResultFuture future = new ResultFuture();
    public final ListenableWorker listenableWorker;
    public final WorkTaskRunner taskExecutor;
    public final WorkDefinition workSpec;

    public WorkForegroundRunnable(Context context, WorkDefinition workSpec, ListenableWorker listenableWorker, ForegroundStateUpdater foregroundUpdater, WorkTaskRunner taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.listenableWorker = listenableWorker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Important work is first moved to the foreground on the main thread.
        if (workSpec.markedImportant && !PlatformVersion.isRecent()) {
            ResultFuture foregroundInfoFuture = new ResultFuture();
            ((AppTaskExecutor) taskExecutor).mainThreadExecutor.execute(new ForegroundTask(this, foregroundInfoFuture, 0));
            // Both tasks share foregroundInfoFuture: the first task fills it, and the listener
            // runs on the main thread once it completes.
            foregroundInfoFuture.addListener(new ForegroundTask(this, foregroundInfoFuture, 1), ((AppTaskExecutor) taskExecutor).mainThreadExecutor);
            return;
        }
        future.set(null);
    }
}
