// Stand-in for WorkManager's WorkProgressDao (androidx.work.impl.model.WorkProgressDao): progress by work spec id, in memory.
package workmodel;

import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

import java.util.HashMap;

public final class WorkProgressStore {
    public final HashMap<String, Data> progress = new HashMap<>();

    public final void insert(WorkProgress record) {
        progress.put(record.workSpecId, record.progress);
    }
}
