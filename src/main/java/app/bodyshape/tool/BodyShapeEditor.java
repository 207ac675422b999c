/*
 * Runs a two-mode body-reshaping tool over a bitmap in an Android editor screen. Construction
 * calls initViews, which builds a draggable, resizable frame of handles (createControls) and makes
 * a mutable copy of the input that editCanvas paints on and the image view shows. commitEdit turns
 * a pending slider edit into a numbered step: it drops any redo tail, keeps the mesh in
 * snapshotList and saves a snapshot as tool_<n>.png on a new thread. Undo and redo post delayed
 * tasks, and onStepLoaded re-warps or pastes back a loaded region. Touching any handle commits
 * first, and reset deletes the step files, recycles the bitmaps and hands undo, redo and compare
 * back to the activity.
 */
package app.bodyshape.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitero.slimbodyshape.Progressbar.BodyShapeChangeBar;
import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.customview.SizeCustomImageView;

import editor.ToolCloseListener;
import layout.ConstraintParams;
import gesture.ScaleAndMoveListener;
import history.StepLoadListener;
import shapebar.ShapeChangeListener;

import app.task.TaskRunnable;

import java.util.ArrayList;

// Mode 0 edits the hips, any other mode the waist; most fields are shared and change their role with the mode.
public final class BodyShapeEditor implements ToolCloseListener, View.OnClickListener, View.OnTouchListener, ScaleAndMoveListener, StepLoadListener {

    /**
     * Every method branches on this value: 0 runs the hips code and any other value the waist
     * code. The constructor, unlike the methods, builds the waist state only for 1.
     */
    public final int mode;

    /**
     * Hips mode: highest step number written to disk. Redo is allowed only while the cursor is
     * below it, and reset deletes tool_0.png through tool_<lastStep>.png.
     */
    public int lastStep;
    /**
     * Raw screen coordinates taken on ACTION_DOWN. Each move measures its delta from these rather
     * than from the previous event, so rounding does not build up during a drag.
     */
    public float touchDownX, touchDownY;
    /**
     * Frame translation and size taken on ACTION_DOWN. These are the baseline for every resize or
     * move in the same gesture.
     */
    public float startX, startY, startWidth, startHeight;
    /**
     * Hips mode: image view width and height, the right and bottom limits for the frame. Waist
     * mode: areaWidth is the undo/redo cursor, and viewHeight only receives 10 in the constructor.
     */
    public int areaWidth, viewHeight;
    /**
     * Hips mode: the smallest frame size, four times a handle icon's intrinsic height and width.
     * Waist mode: minWidth is the painted step (-1 after reset), and minHeight is the image view
     * height, used as the frame's bottom limit.
     */
    public int minWidth, minHeight;
    public final SlimBodyEditActivity activity;
    public final SizeCustomImageView imageView;
    /**
     * Hips mode: the frame built in createControls. Waist mode: the main_save_layout container the
     * frame is added to.
     */
    public ConstraintLayout mainLayout;
    public FrameLayout saveButton;
    /**
     * Hips mode: main_save_layout, which hosts the frame at child index 1. Waist mode: bottom_lay,
     * which is hidden while a handle is held.
     */
    public ConstraintLayout outerLayout;
    /**
     * The five handle fields get different view ids in each mode. onTouch picks the behavior by
     * id, so the id decides which edge a handle drags, not the field name.
     */
    public ImageView leftHandle;
    public ImageView handleY;
    public ImageView secondHandle;
    public ImageView moveHandle;
    public ImageView cornerHandle;
    public LinearLayout toolbar;
    /**
     * Draws into the mutable working copy that the image view displays: workBitmap in hips mode,
     * originalBitmap in waist mode. Paints made in onStepLoaded therefore show up after
     * invalidate.
     */
    public Canvas editCanvas;
    /**
     * commitEdit records a step only when the progress is nonzero. The progress is set back to 0
     * after each commit.
     */
    public BodyShapeChangeBar seekBar;

    /**
     * Raw list of HipsMeshStep or WaistMeshStep by mode. Entry k is the mesh applied when redoing
     * to step k+1, and its left/top is where undoing to step k pastes.
     */
    public final ArrayList snapshotList;
    /**
     * Hips mode: the step the undo/redo flow points at, and redo is refused unless it equals
     * currentStep. Waist mode: the image view width, the frame's right limit.
     */
    public int undoCursor;
    /**
     * Hips mode: number of the step currently painted, -1 after reset. Waist mode: passed as the
     * fourth value of each WaistMeshStep.
     */
    public int currentStep;
    /**
     * commitEdit does nothing unless this is true and clears it before any other work, so a
     * pending edit is committed at most once.
     */
    public boolean pending;

    /**
     * Copied into each mesh step when an edit is committed.
     */
    public int offsetX, offsetY;
    public int scaleH;

    public long lastTouchTime;
    /**
     * Hips mode: bottom_lay, hidden while a handle is held. Waist mode: the frame built in
     * createControls.
     */
    public ConstraintLayout controlLayout;
    /**
     * Waist mode: mesh vertices, cloned into each WaistMeshStep at commit.
     */
    public float[] meshVerts;
    /**
     * Waist mode: highest step number written to disk. It bounds redo and the file cleanup in
     * reset.
     */
    public int historyCount;

    public float[] matrixValues;
    /**
     * Waist mode: the smallest frame size, set in createControls to three icon widths and four
     * icon heights. Hips mode only stores 10 and 30 here in the constructor.
     */
    public int minCtrlWidth, minCtrlHeight;

    /**
     * Hips mode: the fourth value of each HipsMeshStep. Waist mode only stores 30 here in the
     * constructor.
     */
    public int stepParam;
    /**
     * Waist mode: the input bitmap, which reset shows again. Hips mode: copied into the snapshot
     * at commit and then recycled.
     */
    public Bitmap sourceBitmap;
    /**
     * Slider listener built for the mode in the constructor, attached in initViews and detached in
     * reset.
     */
    public final ShapeChangeListener seekListener;

    /**
     * Hips mode: the mutable copy being edited and handed to applyToolResult. Waist mode: the
     * snapshot source at commit, recycled once copied.
     */
    public Bitmap workBitmap;
    /**
     * Hips mode: the untouched input, which reset shows again. Waist mode: the mutable copy being
     * edited and saved.
     */
    public Bitmap originalBitmap;

    /**
     * Hips mode: mesh vertices, cloned into each HipsMeshStep so later changes to this array do
     * not alter recorded steps.
     */
    public float[] vertices;

    /**
     * Stores the input bitmap in the field its mode treats as the original and creates the mode's
     * slider listener. It calls initViews last because initViews reads activity, imageView,
     * seekListener and that bitmap.
     */
    public BodyShapeEditor(Bitmap bitmap, SlimBodyEditActivity slimBodyEditActivity, SizeCustomImageView sizeCustomImageView, int i) {

        this.mode = i;
        // Any mode other than 1 takes this hips setup. The early return keeps each final field to
        // one assignment per path.
        if (i != 1) {
            matrixValues = new float[9];
            minCtrlHeight = 30;
            minCtrlWidth = 10;
            snapshotList = new ArrayList<>();
            seekListener = new HipsSliderListener(17, this);
            originalBitmap = bitmap;
            activity = slimBodyEditActivity;
            imageView = sizeCustomImageView;
            initViews();
            return;
        }
        // Waist setup for mode 1. The input goes to sourceBitmap, and the working copy is made
        // later in initViews.
        stepParam = 30;
        viewHeight = 10;
        snapshotList = new ArrayList<>();
        vertices = new float[9];
        seekListener = new WaistSliderListener(24, this);
        sourceBitmap = bitmap;
        activity = slimBodyEditActivity;
        imageView = sizeCustomImageView;
        initViews();

    }

    /**
     * Closing the tool tears everything down through reset in both modes.
     */
    @Override
    public final void onToolClose() {
        switch (mode) {
            case 0:
                reset();
                return;
            default:
                reset();
        }
    }

    /**
     * Applies a bitmap loaded for undo or redo, where current is the step before the move and
     * target the step to reach. Redo warps the loaded region through the mesh at entry target-1
     * and paints it at that entry's left/top. Undo pastes it unwarped at entry target's position.
     * A null bitmap moves the cursor back to current. Any non-null bitmap is recycled, even when
     * neither branch applies.
     */
    @Override
    public final void onStepLoaded(Bitmap bitmap, int current, int target) {
        Canvas canvas;
        ArrayList steps = snapshotList;
        SizeCustomImageView beautyEditorView = imageView;
        switch (mode) {
            case 0:
                if (bitmap != null) {
                    // Redo runs only when moving forward and the painted step is still behind
                    // target, so a repeated call for the same target does not warp twice. Example:
                    // current 2, target 3, currentStep 2 uses entry 2 and sets both counters to 3.
                    if (target > current && currentStep < target) {
                        // If anything in this block throws, the exception is dropped and the
                        // counters stay unchanged. The loaded bitmap is still invalidated and
                        // recycled below.
                        try {
                            // Scratch bitmap the same size as the loaded one. drawBitmapMesh maps
                            // the region through the step's grid here before it is composited onto
                            // editCanvas.
                            Bitmap meshBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            HipsMeshStep step = (HipsMeshStep) steps.get(target - 1);
                            new Canvas(meshBitmap).drawBitmapMesh(bitmap, step.meshWidth, step.meshHeight, step.verts, 0, null, 0, null);
                            canvas = editCanvas;
                            canvas.drawBitmap(meshBitmap, step.left, step.top, null);
                            meshBitmap.recycle();
                            currentStep = target;
                            undoCursor = target;
                        } catch (Exception ignored) {
                        }
                    } else if (target < current && target < currentStep) {
                        // Undo draws the loaded bitmap as is at the offset of entry target, the
                        // mesh that led from target to target+1. Example: undoing from 3 to 2
                        // pastes at entry 2's left/top.
                        canvas = editCanvas;
                        canvas.drawBitmap(bitmap, ((HipsMeshStep) steps.get(target)).left, ((HipsMeshStep) steps.get(target)).top, null);
                        currentStep = target;
                        undoCursor = target;
                    }
                    // Redraw the view from the working bitmap. After that the loaded bitmap is no
                    // longer needed and is released.
                    beautyEditorView.invalidate();
                    bitmap.recycle();
                } else {
                    // No bitmap arrived, so the cursor points back at current.
                    undoCursor = current;
                }
                return;
            default:
                if (bitmap != null) {
                    // Waist redo follows the same rules as hips, with minWidth as the painted step
                    // and areaWidth as the cursor. Unlike the hips branch, exceptions here are not
                    // caught.
                    if (target > current && minWidth < target) {
                        Bitmap meshBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        WaistMeshStep step = (WaistMeshStep) steps.get(target - 1);
                        new Canvas(meshBitmap).drawBitmapMesh(bitmap, step.meshWidth, step.meshHeight, step.verts, 0, null, 0, null);
                        editCanvas.drawBitmap(meshBitmap, step.left, step.top, null);
                        meshBitmap.recycle();
                        minWidth = target;
                        areaWidth = target;
                    } else if (target < current && target < minWidth) {
                        // Waist undo pastes the loaded bitmap unwarped at entry target's position.
                        editCanvas.drawBitmap(bitmap, ((WaistMeshStep) steps.get(target)).left, ((WaistMeshStep) steps.get(target)).top, null);
                        minWidth = target;
                        areaWidth = target;
                    }
                    beautyEditorView.invalidate();
                    bitmap.recycle();
                } else {
                    // Failed load: the cursor returns to current.
                    areaWidth = current;
                }
        }
    }

    /**
     * A scale or move gesture on the image view commits any pending slider edit in both modes,
     * just as touching a handle does.
     */
    @Override
    public final void onScaleAndMove() {
        switch (mode) {
            case 0:
                commitEdit();
                return;
            default:
                commitEdit();
        }
    }

    /**
     * Deletes the step files, recycles the working bitmaps, removes the frame and clears the
     * history. It detaches every listener this class set, gives undo, redo and compare back to the
     * activity, and shows the unedited input. The recycled bitmaps must not be used after this.
     */
    public final void reset() {
        ArrayList steps = snapshotList;
        SizeCustomImageView beautyEditorView = imageView;
        SlimBodyEditActivity slimBodyEditActivity = activity;
        switch (mode) {
            case 0:
                // Step files start at 0 and the bound is inclusive. With lastStep 3, deleteFile
                // runs four times.
                for (int step = 0; step <= lastStep; step++) {
                    slimBodyEditActivity.deleteFile("tool_" + step + ".png");
                }
                // -1 marks that no step is painted.
                currentStep = -1;
                Bitmap bitmap = sourceBitmap;
                // commitEdit may already have recycled sourceBitmap, hence the isRecycled check
                // before recycling it here.
                if (bitmap != null && !bitmap.isRecycled()) {
                    sourceBitmap.recycle();
                }
                // This is the edited copy the view was showing. The view is switched to
                // originalBitmap below.
                workBitmap.recycle();

                // Remove the frame's children first, then the frame itself from main_save_layout.
                mainLayout.removeAllViews();
                outerLayout.removeView(mainLayout);
                steps.clear();
                leftHandle.setOnTouchListener(null);
                handleY.setOnTouchListener(null);
                secondHandle.setOnTouchListener(null);
                moveHandle.setOnTouchListener(null);
                cornerHandle.setOnTouchListener(null);
                toolbar.setVisibility(View.GONE);
                // Give undo, redo and compare back to the activity, reversing the rebinding done
                // in initViews.
                SlimBodyEditActivity.binding.undoButton.setOnClickListener(slimBodyEditActivity);
                SlimBodyEditActivity.binding.redoButton.setOnClickListener(slimBodyEditActivity);
                seekBar.setOnSeekBarChangeListener(null);
                beautyEditorView.setOnScaleAndMoveInterface(null);
                saveButton.setOnClickListener(null);
                SlimBodyEditActivity.binding.compareButton.setOnTouchListener(slimBodyEditActivity);
                // Show the input bitmap, which initViews copied rather than drew on.
                beautyEditorView.setImageBitmap(originalBitmap);
                return;
            default:
                // Same file cleanup, bounded by historyCount.
                for (int step = 0; step <= historyCount; step++) {
                    slimBodyEditActivity.deleteFile("tool_" + step + ".png");
                }
                // -1 marks that no step is painted.
                minWidth = -1;
                Bitmap partBitmap = workBitmap;
                // commitEdit may already have recycled workBitmap, so it is checked first.
                if (partBitmap != null && !partBitmap.isRecycled()) {
                    workBitmap.recycle();
                }
                // In waist mode this is the edited working copy.
                originalBitmap.recycle();
                controlLayout.removeAllViews();
                mainLayout.removeView(controlLayout);
                steps.clear();
                cornerHandle.setOnTouchListener(null);
                secondHandle.setOnTouchListener(null);
                leftHandle.setOnTouchListener(null);
                handleY.setOnTouchListener(null);
                moveHandle.setOnTouchListener(null);
                toolbar.setVisibility(View.GONE);
                SlimBodyEditActivity.binding.undoButton.setOnClickListener(slimBodyEditActivity);
                SlimBodyEditActivity.binding.redoButton.setOnClickListener(slimBodyEditActivity);
                seekBar.setOnSeekBarChangeListener(null);
                beautyEditorView.setOnScaleAndMoveInterface(null);
                saveButton.setOnClickListener(null);
                SlimBodyEditActivity.binding.compareButton.setOnTouchListener(slimBodyEditActivity);
                // Show the input bitmap the constructor received.
                beautyEditorView.setImageBitmap(sourceBitmap);
        }
    }

    /**
     * Builds the frame from handle ImageViews with fixed ids and guide-line FrameLayouts, each
     * with ConstraintParams tied to the parent or to a guide. It sizes the frame at its minimum,
     * centers it over the image view and makes this class the touch listener of all five handles.
     * The minimum sizes come from the handle icons' intrinsic sizes.
     */
    public final void createControls() {
        SizeCustomImageView beautyEditorView = imageView;
        SlimBodyEditActivity slimBodyEditActivity = activity;
        switch (mode) {
            case 0:
                mainLayout = new ConstraintLayout(slimBodyEditActivity);
                ImageView upHandle = new ImageView(slimBodyEditActivity);
                leftHandle = upHandle;
                upHandle.setId(R.id.ivLeftTop);
                leftHandle.setImageResource(R.drawable.transform_up);
                ImageView downHandle = new ImageView(slimBodyEditActivity);
                handleY = downHandle;
                downHandle.setId(R.id.ivAnchor);
                handleY.setImageResource(R.drawable.transform_down);
                ImageView hipsLeftHandle = new ImageView(slimBodyEditActivity);
                secondHandle = hipsLeftHandle;
                hipsLeftHandle.setId(R.id.ivLeftBottom);
                secondHandle.setImageResource(R.drawable.hips_transform_left);
                ImageView hipsRightHandle = new ImageView(slimBodyEditActivity);
                moveHandle = hipsRightHandle;
                hipsRightHandle.setId(R.id.ivRightBottom);
                moveHandle.setImageResource(R.drawable.hips_transform_right);
                cornerHandle = new ImageView(slimBodyEditActivity);
                cornerHandle.setId(R.id.ivRightTop);
                View centerLine = new FrameLayout(slimBodyEditActivity);
                centerLine.setId(3001);
                centerLine.setBackgroundResource(R.drawable.transform_line_center);
                View hipsLine = new FrameLayout(slimBodyEditActivity);
                hipsLine.setBackgroundResource(R.drawable.hips_transform_line);
                View leftLine = new FrameLayout(slimBodyEditActivity);
                leftLine.setId(3002);
                leftLine.setBackgroundResource(R.drawable.hips_transform_left_line);
                View rightLine = new FrameLayout(slimBodyEditActivity);
                rightLine.setId(3003);
                rightLine.setBackgroundResource(R.drawable.hips_transform_right_line);
                // The minimum frame is four up-icon heights tall and four hips-left-icon widths
                // wide. Example: a 40 px icon height and a 36 px icon width give a 160 px by 144
                // px minimum.
                int intrinsicHeight = leftHandle.getDrawable().getIntrinsicHeight();
                minHeight = intrinsicHeight * 4;
                minWidth = secondHandle.getDrawable().getIntrinsicWidth() * 4;
                // The imageless fifth handle is sized from the minimums divided by 2.5. With the
                // example above that is round(160/2.5)=64 and round(144/2.5)=58, since 57.6 rounds
                // up.
                ConstraintParams cornerHandleParams = new ConstraintParams(Math.round(((float) minHeight) / 2.5f), Math.round(((float) minWidth) / 2.5f));
                cornerHandleParams.e = 0;
                cornerHandleParams.h = 0;
                cornerHandleParams.i = 0;
                cornerHandleParams.l = 0;
                cornerHandle.setLayoutParams(cornerHandleParams);
                ConstraintParams leftHandleParams = new ConstraintParams(-2, -2);
                leftHandleParams.e = 0;
                leftHandleParams.h = 0;
                leftHandleParams.i = 0;
                leftHandle.setLayoutParams(leftHandleParams);
                ConstraintParams handleYParams = new ConstraintParams(-2, -2);
                handleYParams.e = 0;
                handleYParams.h = 0;
                handleYParams.l = 0;
                handleY.setLayoutParams(handleYParams);
                ConstraintParams secondHandleParams = new ConstraintParams(-2, -2);
                secondHandleParams.i = 0;
                secondHandleParams.l = 0;
                secondHandle.setLayoutParams(secondHandleParams);
                ConstraintParams moveHandleParams = new ConstraintParams(-2, -2);
                moveHandleParams.h = 0;
                moveHandleParams.i = 0;
                moveHandleParams.l = 0;
                moveHandle.setLayoutParams(moveHandleParams);
                ConstraintParams centerLineParams = new ConstraintParams(-2, 0);
                centerLineParams.e = 0;
                centerLineParams.h = 0;
                centerLineParams.i = 0;
                centerLineParams.l = 0;
                // Insets the center line by half a handle icon at both ends.
                centerLineParams.bottomMargin = intrinsicHeight / 2;
                centerLineParams.topMargin = intrinsicHeight / 2;
                centerLine.setLayoutParams(centerLineParams);
                ConstraintParams leftLineParams = new ConstraintParams(-2, 0);
                leftLineParams.i = centerLine.getId();
                leftLineParams.l = centerLine.getId();
                leftLine.setLayoutParams(leftLineParams);
                ConstraintParams rightLineParams = new ConstraintParams(-2, 0);
                rightLineParams.i = centerLine.getId();
                rightLineParams.l = centerLine.getId();
                rightLineParams.h = 0;
                rightLine.setLayoutParams(rightLineParams);
                ConstraintParams hipsLineParams = new ConstraintParams(0, -2);
                hipsLineParams.i = 0;
                hipsLineParams.l = 0;
                hipsLineParams.e = 0;
                hipsLineParams.h = 0;
                hipsLine.setLayoutParams(hipsLineParams);
                // Children draw in add order, so the lines are added first and the handles after
                // them draw on top.
                mainLayout.addView(leftLine);
                mainLayout.addView(rightLine);
                mainLayout.addView(centerLine);
                mainLayout.addView(hipsLine);
                mainLayout.addView(leftHandle);
                mainLayout.addView(moveHandle);
                mainLayout.addView(handleY);
                mainLayout.addView(secondHandle);
                mainLayout.addView(cornerHandle);
                // The frame starts at its minimum size.
                ViewGroup.MarginLayoutParams frameParams = new ConstraintParams(minWidth, minHeight);
                mainLayout.setLayoutParams(frameParams);
                // Index 1 places the frame directly after the first child of main_save_layout.
                outerLayout.addView(mainLayout, 1);
                // The image view size becomes the frame's bound. getWidth and getHeight return 0
                // before the view is laid out, which would leave the frame no room.
                areaWidth = beautyEditorView.getWidth();
                viewHeight = beautyEditorView.getHeight();
                // Centers the frame. Example: view width 1080 and frame width 144 give
                // translationX (1080-144)/2 = 468.
                mainLayout.setTranslationX((areaWidth - frameParams.width) / 2.0f);
                mainLayout.setTranslationY((viewHeight - frameParams.height) / 2.0f);
                leftHandle.setOnTouchListener(this);
                handleY.setOnTouchListener(this);
                secondHandle.setOnTouchListener(this);
                moveHandle.setOnTouchListener(this);
                cornerHandle.setOnTouchListener(this);
                return;
            default:
                Log.e("Tag", "createControl ");
                controlLayout = new ConstraintLayout(slimBodyEditActivity);
                cornerHandle = new ImageView(slimBodyEditActivity);
                cornerHandle.setId(R.id.ivLeftTop);
                cornerHandle.setImageResource(R.drawable.transform_up);
                secondHandle = new ImageView(slimBodyEditActivity);
                secondHandle.setId(R.id.ivAnchor);
                secondHandle.setImageResource(R.drawable.transform_down);
                leftHandle = new ImageView(slimBodyEditActivity);
                leftHandle.setId(R.id.ivLeftBottom);
                leftHandle.setImageResource(R.drawable.transform_left);
                handleY = new ImageView(slimBodyEditActivity);
                handleY.setId(R.id.ivRightBottom);
                handleY.setImageResource(R.drawable.transform_right);
                moveHandle = new ImageView(slimBodyEditActivity);
                moveHandle.setId(R.id.ivRightTop);
                moveHandle.setImageResource(R.drawable.transform_move);
                View centerGuide = new FrameLayout(slimBodyEditActivity);
                centerGuide.setId(4001);
                centerGuide.setBackgroundResource(R.drawable.transform_line_center);
                View leftGuide = new FrameLayout(slimBodyEditActivity);
                leftGuide.setId(4002);
                leftGuide.setBackgroundResource(R.drawable.transform_line_left);
                View rightGuide = new FrameLayout(slimBodyEditActivity);
                rightGuide.setId(4003);
                rightGuide.setBackgroundResource(R.drawable.transform_line_right);
                // Waist minimum: four up-icon heights tall and three left-icon widths wide.
                int handleHeight = cornerHandle.getDrawable().getIntrinsicHeight();
                minCtrlHeight = handleHeight * 4;
                minCtrlWidth = leftHandle.getDrawable().getIntrinsicWidth() * 3;
                ConstraintParams moveHandleLayout = new ConstraintParams(-2, -2);
                moveHandleLayout.e = 0;
                moveHandleLayout.h = 0;
                moveHandleLayout.i = 0;
                moveHandleLayout.l = 0;
                moveHandle.setLayoutParams(moveHandleLayout);
                ConstraintParams cornerHandleLayout = new ConstraintParams(-2, -2);
                cornerHandleLayout.e = 0;
                cornerHandleLayout.h = 0;
                cornerHandleLayout.i = 0;
                cornerHandle.setLayoutParams(cornerHandleLayout);
                ConstraintParams secondHandleLayout = new ConstraintParams(-2, -2);
                secondHandleLayout.e = 0;
                secondHandleLayout.h = 0;
                secondHandleLayout.l = 0;
                secondHandle.setLayoutParams(secondHandleLayout);
                ConstraintParams leftHandleLayout = new ConstraintParams(-2, -2);
                // The side handles are tied to the side and center guide ids rather than to the
                // parent.
                leftHandleLayout.f = leftGuide.getId();
                leftHandleLayout.h = leftGuide.getId();
                leftHandleLayout.i = centerGuide.getId();
                leftHandleLayout.l = centerGuide.getId();
                leftHandle.setLayoutParams(leftHandleLayout);
                ConstraintParams handleYLayout = new ConstraintParams(-2, -2);
                handleYLayout.e = rightGuide.getId();
                handleYLayout.g = rightGuide.getId();
                handleYLayout.i = centerGuide.getId();
                handleYLayout.l = centerGuide.getId();
                handleY.setLayoutParams(handleYLayout);
                ConstraintParams centerGuideParams = new ConstraintParams(-2, 0);
                centerGuideParams.e = 0;
                centerGuideParams.h = 0;
                centerGuideParams.i = 0;
                centerGuideParams.l = 0;
                centerGuideParams.bottomMargin = handleHeight / 2;
                centerGuideParams.topMargin = handleHeight / 2;
                centerGuide.setLayoutParams(centerGuideParams);
                ConstraintParams leftGuideParams = new ConstraintParams(-2, 0);
                leftGuideParams.i = centerGuide.getId();
                leftGuideParams.l = centerGuide.getId();
                leftGuide.setLayoutParams(leftGuideParams);
                ConstraintParams rightGuideParams = new ConstraintParams(-2, 0);
                rightGuideParams.i = centerGuide.getId();
                rightGuideParams.l = centerGuide.getId();
                rightGuideParams.h = 0;
                rightGuide.setLayoutParams(rightGuideParams);
                controlLayout.addView(leftGuide);
                controlLayout.addView(rightGuide);
                controlLayout.addView(centerGuide);
                controlLayout.addView(cornerHandle);
                controlLayout.addView(handleY);
                controlLayout.addView(secondHandle);
                controlLayout.addView(leftHandle);
                controlLayout.addView(moveHandle);
                ViewGroup.MarginLayoutParams controlParams = new ConstraintParams(minCtrlWidth, minCtrlHeight);
                controlLayout.setLayoutParams(controlParams);
                // The frame goes in at index 1 of main_save_layout.
                mainLayout.addView(controlLayout, 1);
                // In waist mode the view width is stored in undoCursor and the height in
                // minHeight. onTouch uses them as the frame's right and bottom limits.
                undoCursor = beautyEditorView.getWidth();
                minHeight = beautyEditorView.getHeight();
                // Centered the same way as in hips mode.
                controlLayout.setTranslationX((undoCursor - controlParams.width) / 2.0f);
                controlLayout.setTranslationY((minHeight - controlParams.height) / 2.0f);
                cornerHandle.setOnTouchListener(this);
                secondHandle.setOnTouchListener(this);
                leftHandle.setOnTouchListener(this);
                handleY.setOnTouchListener(this);
                moveHandle.setOnTouchListener(this);
                return;
        }
    }

    /**
     * Looks up the shared editor views, sets the mode's two slider icons and builds the frame. It
     * then makes a mutable ARGB_8888 copy of the input for editCanvas and the image view. Undo,
     * redo, save, compare and scale/move events come to this class until reset hands them back.
     */
    public final void initViews() {
        ShapeChangeListener changeListener = seekListener;
        SizeCustomImageView beautyEditorView = imageView;
        AppCompatActivity slimBodyEditActivity = activity;
        switch (mode) {
            case 0:
                controlLayout = (ConstraintLayout) slimBodyEditActivity.findViewById(R.id.bottom_lay);
                saveButton = (FrameLayout) slimBodyEditActivity.findViewById(R.id.save_button);
                outerLayout = (ConstraintLayout) slimBodyEditActivity.findViewById(R.id.main_save_layout);
                toolbar = (LinearLayout) slimBodyEditActivity.findViewById(R.id.custtombarWithtwoop);
                seekBar = (BodyShapeChangeBar) slimBodyEditActivity.findViewById(R.id.SWTI_seekbar);
                ((ImageView) slimBodyEditActivity.findViewById(R.id.SWTI_1)).setImageResource(R.mipmap.hips_icon2);
                ((ImageView) slimBodyEditActivity.findViewById(R.id.SWTI_2)).setImageResource(R.mipmap.hips_icon1);
                createControls();
                // A mutable copy is edited so the input stays unchanged for reset.
                workBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                editCanvas = new Canvas(workBitmap);
                SlimBodyEditActivity.binding.undoButton.setOnClickListener(this);
                SlimBodyEditActivity.binding.redoButton.setOnClickListener(this);
                saveButton.setOnClickListener(this);
                SlimBodyEditActivity.binding.compareButton.setOnTouchListener(new CompareTouchListener(3, this));
                // Progress is set to 0 before the listener is attached, so this setting never
                // reaches the listener.
                seekBar.setProgress(0.0d);
                seekBar.setOnSeekBarChangeListener(changeListener);
                toolbar.setVisibility(View.VISIBLE);
                beautyEditorView.setImageBitmap(workBitmap);
                beautyEditorView.setOnScaleAndMoveInterface(this);
                return;
            default:
                // Same lookups, with the roles of outerLayout and mainLayout swapped compared with
                // hips mode.
                outerLayout = (ConstraintLayout) slimBodyEditActivity.findViewById(R.id.bottom_lay);
                saveButton = (FrameLayout) slimBodyEditActivity.findViewById(R.id.save_button);
                mainLayout = (ConstraintLayout) slimBodyEditActivity.findViewById(R.id.main_save_layout);
                toolbar = (LinearLayout) slimBodyEditActivity.findViewById(R.id.custtombarWithtwoop);
                seekBar = (BodyShapeChangeBar) slimBodyEditActivity.findViewById(R.id.SWTI_seekbar);
                ((ImageView) slimBodyEditActivity.findViewById(R.id.SWTI_1)).setImageResource(R.mipmap.waist_icn2);
                ((ImageView) slimBodyEditActivity.findViewById(R.id.SWTI_2)).setImageResource(R.mipmap.waist_icn1);
                createControls();
                // The waist working copy lives in originalBitmap, and sourceBitmap stays unedited.
                originalBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                editCanvas = new Canvas(originalBitmap);
                SlimBodyEditActivity.binding.undoButton.setOnClickListener(this);
                SlimBodyEditActivity.binding.redoButton.setOnClickListener(this);
                saveButton.setOnClickListener(this);
                SlimBodyEditActivity.binding.compareButton.setOnTouchListener(new CompareTouchListener(5, this));
                seekBar.setProgress(0.0d);
                seekBar.setOnSeekBarChangeListener(changeListener);
                toolbar.setVisibility(View.VISIBLE);
                beautyEditorView.setImageBitmap(originalBitmap);
                beautyEditorView.setOnScaleAndMoveInterface(this);
        }
    }

    /**
     * Records the pending slider edit as a new step, but only if pending is set and the slider is
     * off zero. It advances the step number, deletes the redo tail on disk and in the list, and
     * stores a copy of the mesh vertices. It then zeroes the slider and starts a thread to save a
     * snapshot as tool_<step>.png, passing a Handler bound to the calling thread's looper.
     */
    public final void commitEdit() {
        ArrayList steps = snapshotList;
        Context slimBodyEditActivity = activity;
        switch (mode) {
            case 0:
                if (pending) {
                    pending = false;
                    if (seekBar.getProgress() != 0) {
                        // Example: currentStep 2 and lastStep 5 with five entries. step becomes 3,
                        // tool_3 to tool_5 are deleted and three entries removed, and the new mesh
                        // lands at index 2 with lastStep 3.
                        int step = currentStep + 1;
                        currentStep = step;
                        // drop the redo history beyond the new step
                        while (step <= lastStep) {
                            slimBodyEditActivity.deleteFile("tool_" + step + ".png");
                            steps.remove(steps.size() - 1);
                            step++;
                        }
                        // A fresh edit leaves no redo, so the last step and the cursor both equal
                        // the new step.
                        lastStep = currentStep;
                        undoCursor = currentStep;
                        // Copy before recycling so the background save gets its own bitmap.
                        Bitmap snapshot = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        sourceBitmap.recycle();
                        // clone() stores a separate array, so later vertex changes leave this step
                        // intact.
                        steps.add(new HipsMeshStep(vertices.clone(), offsetX, offsetY, stepParam, scaleH));
                        seekBar.setProgress(0.0d);
                        String fileName = "tool_" + currentStep + ".png";
                        Handler handler = new Handler();
                        // The snapshot is written on a new thread, which receives the file name,
                        // the bitmap and the Handler.
                        new Thread(new TaskRunnable(this, fileName, snapshot, handler, 6)).start();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (pending) {
                    pending = false;
                    if (seekBar.getProgress() != 0) {
                        // Waist mode repeats the sequence with minWidth as the step, historyCount
                        // as the last step and areaWidth as the cursor.
                        int step = minWidth + 1;
                        minWidth = step;
                        // drop the redo history beyond the new step
                        while (step <= historyCount) {
                            slimBodyEditActivity.deleteFile("tool_" + step + ".png");
                            steps.remove(steps.size() - 1);
                            step++;
                        }
                        historyCount = minWidth;
                        areaWidth = minWidth;
                        // workBitmap is the snapshot source here and is recycled once copied.
                        Bitmap snapshot = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        workBitmap.recycle();
                        steps.add(new WaistMeshStep(meshVerts.clone(), offsetX, offsetY, currentStep, scaleH));
                        seekBar.setProgress(0.0d);
                        String fileName = "tool_" + minWidth + ".png";
                        Handler handler = new Handler();
                        new Thread(new TaskRunnable(this, fileName, snapshot, handler, 7)).start();
                    }
                }
        }
    }

    /**
     * Save hands the edited copy to the activity. Undo commits any pending edit, then posts the
     * undo task 500 ms later on a Handler bound to the calling thread. Redo runs only when the
     * cursor equals the painted step and is below the last step. If an edit is pending, redo
     * commits it instead, and that commit removes the redo history.
     */
    @Override
    public final void onClick(View view) {
        SlimBodyEditActivity slimBodyEditActivity = activity;
        switch (mode) {
            case 0:
                // The clicked id and two holders are passed to the task as one-element arrays.
                int[] ids = {view.getId()};
                int[] stepHolder = new int[1];
                StringBuilder[] nameHolder = new StringBuilder[1];
                int id = ids[0];
                if (id == R.id.save_button) {
                    slimBodyEditActivity.applyToolResult(workBitmap);
                    return;
                } else if (id == R.id.redo_button) {
                    // Refused when the cursor has moved off the painted step or nothing lies past
                    // it. Example: currentStep 3 and lastStep 3 show the toast.
                    if (undoCursor != currentStep || undoCursor >= lastStep) {
                        Toast.makeText(slimBodyEditActivity, "Nothing to redo", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (pending) {
                        commitEdit();
                        return;
                    } else {
                        Handler handler = new Handler();
                        // The redo path passes 1 as the last argument and the undo path below
                        // passes 0.
                        UndoRedoTask runnable = new UndoRedoTask(this, ids, stepHolder, nameHolder, 1);
                        handler.postDelayed(runnable, 500);
                        return;
                    }
                } else if (id != R.id.undo_button) {
                    return;
                } else {
                    // Any pending edit is committed first, which can add a step before the undo
                    // task runs.
                    commitEdit();
                    Handler handler2 = new Handler();
                    UndoRedoTask runnable2 = new UndoRedoTask(this, ids, stepHolder, nameHolder, 0);
                    handler2.postDelayed(runnable2, 500);
                    return;
                }
            default:
                int[] ids2 = {view.getId()};
                int[] stepHolder2 = new int[1];
                StringBuilder[] nameHolder2 = new StringBuilder[1];
                int id2 = ids2[0];
                if (id2 == R.id.save_button) {
                    // In waist mode originalBitmap is the edited copy.
                    slimBodyEditActivity.applyToolResult(originalBitmap);
                    return;
                }
                if (id2 != R.id.redo_button) {
                    if (id2 != R.id.undo_button) {
                        return;
                    }
                    commitEdit();
                    Handler handler3 = new Handler();
                    ShapeUndoRedoTask runnable3 = new ShapeUndoRedoTask(this, ids2, stepHolder2, nameHolder2, 0);
                    handler3.postDelayed(runnable3, 500);
                    return;
                }
                // Same redo guard, with areaWidth as the cursor, minWidth as the painted step and
                // historyCount as the last step.
                if (areaWidth != minWidth || areaWidth >= historyCount) {
                    Toast.makeText(slimBodyEditActivity, "Nothing to redo", Toast.LENGTH_SHORT).show();
                    return;
                } else if (pending) {
                    commitEdit();
                    return;
                } else {
                    Handler handler4 = new Handler();
                    ShapeUndoRedoTask runnable4 = new ShapeUndoRedoTask(this, ids2, stepHolder2, nameHolder2, 1);
                    handler4.postDelayed(runnable4, 500);
                }
        }
    }

    /**
     * ACTION_DOWN captures the start state and hides the bottom panel. ACTION_MOVE resizes or
     * moves by handle id, measured from the down position, and rejects the whole move if it leaves
     * the bounds. ACTION_UP or CANCEL restores the panel and slider. Returning true on every path
     * keeps the rest of the gesture coming to this handle.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = motionEvent.getRawX();
                    touchDownY = motionEvent.getRawY();
                    startX = mainLayout.getTranslationX();
                    startY = mainLayout.getTranslationY();
                    startWidth = (float) mainLayout.getWidth();
                    startHeight = (float) mainLayout.getHeight();
                    // Touching any handle commits the pending edit through hideControls before the
                    // frame changes.
                    hideControls();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    switch (view.getId()) {
                        case R.id.ivAnchor: // bottom edge
                            // Bottom edge: height grows with a downward drag, from minHeight up to
                            // the room below the frame's top. Example: startHeight 300 dragged +50
                            // gives 350, kept only if 350 <= viewHeight - startY.
                            float newHeight = (float) ((int) ((motionEvent.getRawY() + startHeight) - touchDownY));
                            if (newHeight < ((float) minHeight) || newHeight > ((float) viewHeight) - startY) {
                                return true;
                            }
                            mainLayout.getLayoutParams().height = (int) newHeight;
                            break;
                        case R.id.ivLeftBottom: // left edge
                            // Left edge: dragging left by d widens the frame by d and shifts it
                            // left by d, so the right edge stays put. The bound startX +
                            // startWidth stops the left edge at 0.
                            float newWidth = (float) ((int) (startWidth - (motionEvent.getRawX() - touchDownX)));
                            float width = startWidth;
                            if (newWidth < ((float) minWidth) || newWidth > startX + width) {
                                return true;
                            }
                            mainLayout.getLayoutParams().width = (int) newWidth;
                            mainLayout.setTranslationX(startX + (motionEvent.getRawX() - touchDownX));
                            break;
                        case R.id.ivRightBottom: // right edge
                            // Right edge: width follows the drag, capped so the right edge stays
                            // within areaWidth.
                            float rightWidth = (float) ((int) ((motionEvent.getRawX() + startWidth) - touchDownX));
                            float minimum = (float) minWidth;
                            if (rightWidth >= minimum && rightWidth <= ((float) areaWidth) - startX) {
                                mainLayout.getLayoutParams().width = (int) rightWidth;
                                break;
                            } else {
                                return true;
                            }
                        case R.id.ivRightTop: // move
                            // Move: X and Y are clamped separately, so a diagonal drag past one
                            // side still moves along the other. Translation needs no relayout, so
                            // this case returns before requestLayout.
                            float newX = (motionEvent.getRawX() + startX) - touchDownX;
                            float newY = (motionEvent.getRawY() + startY) - touchDownY;
                            float frameWidth = startWidth;
                            if (newX >= 0.0f && newX <= ((float) areaWidth) - frameWidth) {
                                mainLayout.setTranslationX(newX);
                            }
                            float frameHeight = startHeight;
                            if (newY >= 0.0f && newY <= ((float) viewHeight) - frameHeight) {
                                mainLayout.setTranslationY(newY);
                                return true;
                            } else {
                                return true;
                            }
                        case R.id.ivLeftTop: // top edge
                            // Top edge mirrors the left edge: height changes by -deltaY and the
                            // frame shifts by deltaY. The bottom stays fixed and the top cannot go
                            // above 0.
                            float deltaY = (motionEvent.getRawY() - touchDownY);
                            float topHeight = (float) ((int) (startHeight - deltaY));
                            float height = startHeight;
                            if (topHeight < ((float) minHeight) || topHeight > height + startY) {
                                return true;
                            }
                            mainLayout.getLayoutParams().height = (int) topHeight;
                            mainLayout.setTranslationY(startY + deltaY);
                            break;
                        // Any other view id is ignored.
                        default:
                            return true;
                    }
                    // Size changes made through layout params take effect only after
                    // requestLayout.
                    mainLayout.requestLayout();
                } else {
                    // At the end of the gesture, show the panel and re-enable the slider hidden on
                    // ACTION_DOWN.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        controlLayout.setVisibility(View.VISIBLE);
                        seekBar.setEnabled(true);
                    }
                }
                return true;
            default:

                // Waist mode handles the same gestures with controlLayout as the frame,
                // minCtrlWidth/minCtrlHeight as the minimums, and undoCursor/minHeight as the
                // view's width and height.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = motionEvent.getRawX();
                    touchDownY = motionEvent.getRawY();
                    startX = controlLayout.getTranslationX();
                    startY = controlLayout.getTranslationY();
                    startWidth = controlLayout.getWidth();
                    startHeight = controlLayout.getHeight();
                    hideControls();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    switch (view.getId()) {
                        case R.id.ivAnchor: // bottom edge
                            float newHeight = (float) ((int) ((motionEvent.getRawY() + startHeight) - touchDownY));
                            if (newHeight < ((float) minCtrlHeight) || newHeight > ((float) minHeight) - startY) {
                                return true;
                            }
                            controlLayout.getLayoutParams().height = (int) newHeight;
                            break;
                        case R.id.ivLeftBottom: // left edge
                            float newWidth = (float) ((int) (startWidth - (motionEvent.getRawX() - touchDownX)));
                            float width = startWidth;
                            if (newWidth < ((float) minCtrlWidth) || newWidth > startX + width) {
                                return true;
                            }
                            controlLayout.getLayoutParams().width = (int) newWidth;
                            controlLayout.setTranslationX(startX + (motionEvent.getRawX() - touchDownX));
                            break;
                        case R.id.ivRightBottom: // right edge
                            float rightWidth = (float) ((int) ((motionEvent.getRawX() + startWidth) - touchDownX));
                            float minimum = (float) minCtrlWidth;
                            // The right edge is bounded by the view width held in undoCursor.
                            if (rightWidth < minimum || rightWidth > ((float) undoCursor) - startX) {
                                return true;
                            }
                            controlLayout.getLayoutParams().width = (int) rightWidth;
                            break;
                        case R.id.ivRightTop: // move
                            float newX = (motionEvent.getRawX() + startX) - touchDownX;
                            float newY = (motionEvent.getRawY() + startY) - touchDownY;
                            float frameWidth = startWidth;
                            if (newX >= 0.0f && newX <= ((float) undoCursor) - frameWidth) {
                                controlLayout.setTranslationX(newX);
                            }
                            float frameHeight = startHeight;
                            // The bottom limit is the view height held in minHeight.
                            if (newY >= 0.0f && newY <= ((float) minHeight) - frameHeight) {
                                controlLayout.setTranslationY(newY);
                                return true;
                            } else {
                                return true;
                            }
                        case R.id.ivLeftTop: // top edge
                            float deltaY = (motionEvent.getRawY() - touchDownY);
                            float topHeight = (float) ((int) (startHeight - deltaY));
                            float height = startHeight;
                            if (topHeight < ((float) minCtrlHeight) || topHeight > height + startY) {
                                return true;
                            }
                            controlLayout.getLayoutParams().height = (int) topHeight;
                            controlLayout.setTranslationY(startY + deltaY);
                            break;
                        default:
                            return true;
                    }
                    controlLayout.requestLayout();
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        // In waist mode outerLayout holds bottom_lay.
                        outerLayout.setVisibility(View.VISIBLE);
                        seekBar.setEnabled(true);
                    }
                }
                return true;
        }
    }

    /**
     * Hides bottom_lay, held in controlLayout for hips and outerLayout for waist, disables the
     * slider and commits any pending edit. onTouch calls this on ACTION_DOWN for every handle.
     */
    public final void hideControls() {
        switch (mode) {
            case 0:
                controlLayout.setVisibility(View.GONE);
                seekBar.setEnabled(false);
                commitEdit();
                return;
            default:
                outerLayout.setVisibility(View.GONE);
                seekBar.setEnabled(false);
                commitEdit();

        }
    }
}
