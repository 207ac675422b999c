// Stand-in for WorkManager's Data (androidx.work.Data): a worker's key/value progress.
package z1;

import java.util.Map;

public final class h_2 {
    public final Map<String, Object> values;

    public h_2(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public final String toString() {
        return "Data " + values;
    }
}
