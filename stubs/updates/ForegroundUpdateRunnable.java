// Stand-in for the runnable inside WorkManager's WorkForegroundUpdater.setForegroundAsync
// (androidx.work.impl.utils.WorkForegroundUpdater): moves the work to the foreground, then
// completes the update future.
package updates;

import android.content.Context;

import java.util.UUID;

import futures.ResultFuture;
import work.ForegroundDetails;
import work.internal.WorkManagerForegroundUpdater;

public final class ForegroundUpdateRunnable implements Runnable {
    private final WorkManagerForegroundUpdater updater;
    private final ResultFuture future;
    private final UUID id;
    private final ForegroundDetails foregroundInfo;
    /** Only kind 1 (apply the foreground info) is used. */
    private final int kind;

    public ForegroundUpdateRunnable(WorkManagerForegroundUpdater updater, ResultFuture future, UUID id,
            ForegroundDetails foregroundInfo, Context context, int kind) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            updater.notificationTracker.startForeground(id.toString(), foregroundInfo);
            future.set(null);
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
