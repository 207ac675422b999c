// Stand-in for WorkManager's WorkProgressDao (androidx.work.impl.model.WorkProgressDao): progress by work spec id, in memory.
package workmodel;

import java.util.HashMap;

public final class WorkProgressStore {
    public final HashMap<String, z1.h_2> progress = new HashMap<>();

    public final void insert(i2.g_2 record) {
        progress.put(record.workSpecId, record.progress);
    }
}
