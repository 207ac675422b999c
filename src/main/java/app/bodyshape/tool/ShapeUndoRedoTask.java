/*
 * Runnable that moves a BodyShapeEditor's step counter, stored in areaWidth, one step back (mode
 * 0) or one step forward (any other mode). It then asks StepFileLoader to load the matching
 * tool_<n>.png, with the editor as the callback. The one-element arrays come from the creator and
 * are filled here with the from step, the to step and the file name.
 */
package app.bodyshape.tool;

import android.widget.Toast;

import com.mitero.slimbodyshape.SlimBodyEditActivity;

public final class ShapeUndoRedoTask implements Runnable {
    public final int mode;
    public final BodyShapeEditor owner;
    public final int[] fromSteps;
    public final int[] toSteps;
    public final StringBuilder[] fileNames;

    public ShapeUndoRedoTask(BodyShapeEditor owner, int[] fromSteps, int[] toSteps, StringBuilder[] fileNames, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fromSteps = fromSteps;
        this.toSteps = toSteps;
        this.fileNames = fileNames;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int cursor = owner.areaWidth;
                int limit = owner.minWidth;
                SlimBodyEditActivity slimBodyEditActivity = owner.activity;
                // Undo proceeds only when areaWidth equals minWidth and is above 0; otherwise a
                // toast is shown and nothing changes.
                if (cursor != limit || cursor <= 0) {
                    Toast.makeText(slimBodyEditActivity, "Nothing to undo", Toast.LENGTH_SHORT).show();
                    return;
                }
                fromSteps[0] = cursor;
                cursor--;
                toSteps[0] = cursor;
                owner.areaWidth = cursor;
                fileNames[0] = new StringBuilder();
                fileNames[0].append("tool_");
                // Undo loads the file of the step being left. For example, areaWidth 3 becomes 2
                // and tool_3.png is loaded.
                fileNames[0].append(owner.areaWidth + 1);
                fileNames[0].append(".png");
                StepFileLoader.load(fromSteps[0], toSteps[0], slimBodyEditActivity, owner, fileNames[0].toString());
                return;
            default:
                // Redo has no bound check here. For example, areaWidth 3 becomes 4 and tool_4.png
                // is loaded.
                fromSteps[0] = owner.areaWidth;
                owner.areaWidth++;
                toSteps[0] = owner.areaWidth;
                fileNames[0] = new StringBuilder();
                fileNames[0].append("tool_");
                fileNames[0].append(owner.areaWidth);
                fileNames[0].append(".png");
                StepFileLoader.load(fromSteps[0], toSteps[0], owner.activity, owner, fileNames[0].toString());
                return;
        }
    }
}
