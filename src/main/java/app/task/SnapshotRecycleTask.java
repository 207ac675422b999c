package app.task;

import android.graphics.Bitmap;


/**
 * Main-thread follow-up after TaskRunnable wrote a step file (kind 14 for BodyShapeTool, 15 for
 * the hips and 17 for the waist tool): the snapshot copy handed to the writer is freed.
 */
public final class SnapshotRecycleTask implements Runnable {
    public final int kind;
    public final TaskRunnable task;

    public SnapshotRecycleTask(int kind, TaskRunnable task) {
        this.kind = kind;
        this.task = task;
    }

    /** Every kind frees the snapshot; the tool keeps no reference to it. */
    @Override
    public final void run() {
        ((Bitmap) task.arg3).recycle();
    }
}
