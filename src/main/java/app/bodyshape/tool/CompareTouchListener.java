package app.bodyshape.tool;

import android.view.MotionEvent;
import android.view.View;


/**
 * Compare button of a tool: the unedited photo while pressed, the tool's edited copy on release.
 * Kind 2 is BodyShapeTool, 3 BodyShapeEditor mode 0 (hips), 5 mode 1 (waist).
 */
public final class CompareTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object tool;

    public CompareTouchListener(int kind, Object tool) {
        this.kind = kind;
        this.tool = tool;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        boolean pressed = action == MotionEvent.ACTION_DOWN;
        switch (kind) {
            case 2:
                BodyShapeTool shapeTool = (BodyShapeTool) tool;
                shapeTool.imageView.setImageBitmap(pressed ? shapeTool.originalBitmap : shapeTool.workingBitmap);
                break;
            case 3:
                // Mode 0 keeps the input in originalBitmap and edits workBitmap.
                BodyShapeEditor hips = (BodyShapeEditor) tool;
                hips.imageView.setImageBitmap(pressed ? hips.originalBitmap : hips.workBitmap);
                break;
            default:
                // Mode 1 keeps the input in sourceBitmap and edits originalBitmap.
                BodyShapeEditor waist = (BodyShapeEditor) tool;
                waist.imageView.setImageBitmap(pressed ? waist.sourceBitmap : waist.originalBitmap);
        }
        return true;
    }
}
