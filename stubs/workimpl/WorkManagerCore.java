// Stand-in for WorkManager's WorkManagerImpl (androidx.work.impl.WorkManagerImpl): its database and processor.
package workimpl;

import androidx.work.impl.WorkDatabase;

public final class WorkManagerCore {
    public final WorkDatabase workDatabase;
    public final WorkProcessor processor;

    public WorkManagerCore(WorkDatabase workDatabase, WorkProcessor processor) {
        this.workDatabase = workDatabase;
        this.processor = processor;
    }
}
