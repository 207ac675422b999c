// Stand-in for WorkManager's Data: a worker's key/value progress.
package androidx.work;

import java.util.Map;

public final class Data {
    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public final String toString() {
        return "Data " + values;
    }
}
