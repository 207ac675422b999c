// Stand-in for WorkManager's ListenableWorker (androidx.work.ListenableWorker): the members the callers use.
package androidx.work;

import java.util.UUID;

import futures.ResultFuture;

public abstract class ListenableWorker {
    private final UUID id;
    private volatile boolean runInForeground;

    public ListenableWorker(UUID id) {
        this.id = id;
    }

    public final UUID getId() {
        return id;
    }

    public final void setRunInForeground(boolean runInForeground) {
        this.runInForeground = runInForeground;
    }

    /** A worker that does not override this gives no foreground info (a future of null). */
    public ResultFuture getForegroundInfoAsync() {
        ResultFuture future = new ResultFuture();
        future.set(null);
        return future;
    }
}
