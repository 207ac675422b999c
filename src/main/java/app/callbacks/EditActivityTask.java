/*
 * Runs one of two setup jobs for SlimBodyEditActivity, picked by the mode given at construction.
 * Mode 0 writes the activity's originalBitmap to a private PNG file; any other mode wires the edit
 * screen's buttons, builds the instruction dialog and then creates the editing tool that matches
 * the static flags on SlimEditOptionActivity. The dialog and its image view are stored on the
 * activity before the info button's listener is attached, because that listener and each tool
 * branch show them. The flags are tested in a fixed order, so when more than one is set the
 * earlier test wins.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.bodyshape.tool.BodyShapeEditor;
import app.bodyshape.tool.BodyShapeTool;
import app.bodyshape.tool.MeshWarpTool;

import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;
import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

import java.io.FileOutputStream;

public final class EditActivityTask implements Runnable {

    public final int mode;
    public final SlimBodyEditActivity activity;

    public EditActivityTask(SlimBodyEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FileOutputStream fileOutputStream;
                try {
                    String fileName = "original.png";
                    // MODE_PRIVATE replaces any existing original.png in the app's own files
                    // directory rather than appending to it.
                    fileOutputStream = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                    // PNG is lossless, so the quality of 100 has no effect on the output.
                    this.activity.originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (Exception exc) {
                    // Failures are only logged; the caller gets no signal and the file may be
                    // missing or partial.
                    exc.printStackTrace();
                }
                break;

            default:
                this.activity.binding.backButton.setOnClickListener(new EditActivityClickListener(this.activity, 0));
                // The photo view shows the static sourceBitmap, the same bitmap each tool below is
                // given to edit.
                this.activity.binding.photoView.setImageBitmap(SlimBodyEditActivity.sourceBitmap);
                this.activity.binding.loadingView.setVisibility(View.GONE);
                // The activity itself handles save and compare clicks.
                this.activity.binding.saveButton.setOnClickListener(this.activity);
                this.activity.binding.compareButton.setOnClickListener(this.activity);

                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.DimAlertDialog);
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                View dialogLayout = layoutInflater.inflate(R.layout.instruction_dialog, null);
                this.activity.instructionImage = (ImageView) dialogLayout.findViewById(R.id.info_img);
                // The custom layout, the OK label and its DialogDismissListener are set straight
                // on the builder's params before create(), so they apply to the dialog built next.
                DialogParams params = builder.params;
                params.view = dialogLayout;
                params.positiveText = "OK";
                params.positiveListener = new DialogDismissListener(2);
                this.activity.instructionDialog = builder.create();

                // Attached only after instructionDialog and instructionImage exist, since this
                // listener uses both.
                this.activity.binding.infoButton.setOnClickListener(new EditActivityClickListener(this.activity, 1));
                BodyEditTool editor;
                // Each branch sets the title, shows the instruction if shouldShowInstruction
                // allows it for that title, sets the adjust label and builds a tool on
                // sourceBitmap; for example, with only sPremium set the screen reads Refine Body
                // and uses MeshWarpTool.
                if (SlimEditOptionActivity.sAdLoaded) {
                    this.activity.binding.titleText.setText("Body Enhance");
                    if (this.activity.shouldShowInstruction("Body Enhance")) {
                        this.activity.instructionImage.setImageResource(R.drawable.body_enhancement_instruction);
                        this.activity.instructionDialog.show();
                    }
                    this.activity.binding.adjustLabel.setText("Adjust Body Enhance");
                    editor = new BodyShapeTool(SlimBodyEditActivity.sourceBitmap, this.activity, this.activity.binding.photoView);
                } else {
                    if (SlimEditOptionActivity.sInitialized) {
                        this.activity.binding.titleText.setText("Hips Size");
                        if (this.activity.shouldShowInstruction("Hips Size")) {
                            this.activity.instructionImage.setImageResource(R.drawable.hips_size_instruction);
                            this.activity.instructionDialog.show();
                        }
                        this.activity.binding.adjustLabel.setText("Hips Size Adjustment");
                        // Hips and waist share BodyShapeEditor and differ only in the last
                        // argument, 0 for hips and 1 for waist.
                        editor = new BodyShapeEditor(SlimBodyEditActivity.sourceBitmap, this.activity, this.activity.binding.photoView, 0);
                    } else if (SlimEditOptionActivity.sPremium) {
                        this.activity.binding.titleText.setText("Refine Body");
                        if (this.activity.shouldShowInstruction("Refine Body")) {
                            this.activity.instructionImage.setImageResource(R.drawable.refine_instruction);
                            this.activity.instructionDialog.show();
                        }
                        this.activity.binding.adjustLabel.setText("Refine Size");
                        editor = new MeshWarpTool(SlimBodyEditActivity.sourceBitmap, this.activity, this.activity.binding.photoView);
                    } else {
                        this.activity.binding.titleText.setText("Waist Size");
                        if (this.activity.shouldShowInstruction("Waist Size")) {
                            this.activity.instructionImage.setImageResource(R.drawable.waist_size_instruction);
                            this.activity.instructionDialog.show();
                        }
                        this.activity.binding.adjustLabel.setText("Waist Size Adjustment");
                        editor = new BodyShapeEditor(SlimBodyEditActivity.sourceBitmap, this.activity, this.activity.binding.photoView, 1);
                    }
                }
                this.activity.editTool = editor;
                break;
        }
    }
}
