// Stand-in for WorkManager's DelayMetCommandHandler (androidx.work.impl.background.systemalarm):
// stopWork stops its work in the processor it holds.
package systemalarm;

import work.WorkLogger;
import work.internal.TimeLimitListener;
import workimpl.WorkProcessor;

public final class DelayMetHandler implements TimeLimitListener {
    public static final String TAG = WorkLogger.tagWithPrefix("DelayMetCommandHandler");
    private final String workSpecId;
    private final WorkProcessor processor;

    public DelayMetHandler(String workSpecId, WorkProcessor processor) {
        this.workSpecId = workSpecId;
        this.processor = processor;
    }

    public final void stopWork() {
        processor.stopWork(workSpecId);
    }
}
