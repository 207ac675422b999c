// Stand-in for WorkManager's settable future (androidx.work.impl.utils.futures.SettableFuture):
// completes once with a value or a failure and runs its listeners on their executors.
package futures;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class ResultFuture {
    private final ArrayList<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public final boolean set(Object result) {
        return complete(result, null);
    }

    /**
     * A null error completes as a success with a null value, while the real future rejects a null
     * throwable.
     */
    public final boolean setException(Throwable error) {
        return complete(null, error);
    }

    /** Completes this future the way the other one completes. */
    public final boolean setFuture(ResultFuture other) {
        if (isDone()) {
            return false;
        }
        // A later set still wins here and drops the other future's result; the real future refuses
        // set once setFuture is accepted.
        other.addListener(() -> {
            Object result;
            Throwable error;
            synchronized (other) {
                result = other.value;
                error = other.failure;
            }
            complete(result, error);
        }, Runnable::run);
        return true;
    }

    public final synchronized boolean isDone() {
        return done;
    }

    /** Waits for completion; a failure comes back wrapped in an ExecutionException. */
    public final synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    public final void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    private boolean complete(Object result, Throwable error) {
        ArrayList<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            failure = error;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }
}
