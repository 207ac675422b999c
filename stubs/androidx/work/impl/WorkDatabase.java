// Stand-in for WorkManager's WorkDatabase (androidx.work.impl.WorkDatabase): in-memory stores and a
// transaction that puts the work states back when it ends without being marked successful.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import work.WorkState;
import workmodel.WorkProgressStore;
import workmodel.WorkSpecStore;

public final class WorkDatabase {
    private final WorkSpecStore workSpecStore = new WorkSpecStore();
    private final WorkProgressStore progressStore = new WorkProgressStore();
    private final HashMap<String, WorkState> savedStates = new HashMap<>();
    private boolean successful;

    public final WorkSpecStore workSpecDao() {
        return workSpecStore;
    }

    public final WorkProgressStore workProgressDao() {
        return progressStore;
    }

    /**
     * Only the work-spec states are saved, so a failed end restores just those, unlike a Room
     * transaction, which undoes every write.
     */
    public final void beginTransaction() {
        savedStates.clear();
        workSpecStore.workSpecs.forEach((id, spec) -> savedStates.put(id, spec.state));
        successful = false;
    }

    public final void setTransactionSuccessful() {
        successful = true;
    }

    public final void endTransaction() {
        if (!successful) {
            for (Map.Entry<String, WorkState> saved : savedStates.entrySet()) {
                workSpecStore.setState(saved.getValue(), saved.getKey());
            }
        }
        successful = false;
    }
}
