// Stand-in for WorkManager's WorkProgress (androidx.work.impl.model.WorkProgress): one progress record.
package i2;

public final class g_2 {
    public final String workSpecId;
    public final z1.h_2 progress;

    public g_2(String workSpecId, z1.h_2 progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
