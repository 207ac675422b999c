/*
 * Click listener for the edit screen that either goes back or reopens the instruction dialog; it
 * relies on EditActivityTask having created the activity's instructionImage and instructionDialog
 * before this listener is attached.
 */
package app.callbacks;

import android.view.View;

import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;

/**
 * Mode 0 presses back through the back dispatcher. Any other value shows the instruction dialog
 * again with the image for the current tool.
 */
public final class EditActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final SlimBodyEditActivity activity;

    public EditActivityClickListener(SlimBodyEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;

            default:
                // The flags are tested in the same order EditActivityTask uses to pick the tool,
                // so the image matches the open tool: sAdLoaded first, then sInitialized, then
                // sPremium, and the waist image when none is set.
                if (SlimEditOptionActivity.sAdLoaded) {
                    activity.instructionImage.setImageResource(R.drawable.body_enhancement_instruction);
                } else if (SlimEditOptionActivity.sInitialized) {
                    activity.instructionImage.setImageResource(R.drawable.hips_size_instruction);
                } else if (SlimEditOptionActivity.sPremium) {
                    activity.instructionImage.setImageResource(R.drawable.refine_instruction);
                } else {
                    activity.instructionImage.setImageResource(R.drawable.waist_size_instruction);
                }
                activity.instructionDialog.show();
                break;
        }
    }
}
