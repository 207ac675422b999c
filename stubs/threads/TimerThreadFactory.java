// Stand-in for the thread factory inside WorkManager's WorkTimer (androidx.work.impl.utils.WorkTimer):
// names the timer's threads.
package threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import work.internal.WorkTimer;

public final class TimerThreadFactory implements ThreadFactory {
    private int threadsCreated;

    public TimerThreadFactory(WorkTimer timer) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setName("WorkManager-WorkTimer-thread-" + threadsCreated++);
        return thread;
    }
}
