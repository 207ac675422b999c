// Stand-in for WorkManager's WorkSpec (androidx.work.impl.model.WorkSpec): the fields the callers read.
package workmodel;

import work.WorkState;

public final class WorkDefinition {
    public final String workerName;
    /** Expedited work, which is moved to the foreground before it runs. */
    public final boolean markedImportant;
    public WorkState state = WorkState.ENQUEUED;

    public WorkDefinition(String workerName, boolean markedImportant) {
        this.workerName = workerName;
        this.markedImportant = markedImportant;
    }
}
