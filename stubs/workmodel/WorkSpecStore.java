// Stand-in for WorkManager's WorkSpecDao (androidx.work.impl.model.WorkSpecDao): work specs by id, in memory.
package workmodel;

import java.util.HashMap;

import work.WorkState;

public final class WorkSpecStore {
    public final HashMap<String, WorkDefinition> workSpecs = new HashMap<>();

    public final WorkDefinition getWorkSpec(String id) {
        return workSpecs.get(id);
    }

    public final WorkState getState(String id) {
        WorkDefinition spec = workSpecs.get(id);
        return spec == null ? null : spec.state;
    }

    /**
     * Returns nothing, while WorkSpecDao's setState returns the number of updated rows.
     */
    public final void setState(WorkState state, String id) {
        WorkDefinition spec = workSpecs.get(id);
        if (spec != null) {
            spec.state = state;
        }
    }
}
