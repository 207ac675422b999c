// Stand-in for WorkManager's task executor (androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor):
// a main-thread executor and one background thread.
package base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import taskexecutor.WorkTaskRunner;

public final class AppTaskExecutor implements WorkTaskRunner {
    public final Executor mainThreadExecutor;
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public AppTaskExecutor() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.mainThreadExecutor = mainHandler::post;
    }

    public final void executeOnBackgroundThread(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }
}
