/*
 * Places a movable, resizable circle overlay over the photo and keeps a step history of an
 * editable bitmap copy in files named tool_<step>.png. The overlay is a ConstraintLayout holding a
 * circle image and an arrows handle; touching the body drags it, and touching the handle resizes
 * it. Before a drag, redo or undo, commitPendingEdit records any pending seek-bar change as a new
 * step and drops the steps after it. Redo and undo load a step file with this tool as the
 * callback, and onBitmapReady paints the result into workingBitmap through canvas. currentStep,
 * loadedStep and maxStep are shared by all of these paths, and release deletes the step files and
 * gives the controls back to the activity.
 */
package app.bodyshape.tool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.EditorTool;
import gesture.ScaleAndMoveInterface;
import layout.ConstraintParams;
import listeners.SeekBarChangeListener;
import loader.BitmapCallback;
import solver.LayoutWidget;
import app.task.TaskRunnable;

import com.mitero.slimbodyshape.Progressbar.BodyShapeChangeBar;
import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.customview.SizeCustomImageView;

public final class BodyShapeTool implements EditorTool, View.OnClickListener, BitmapCallback, View.OnTouchListener, ScaleAndMoveInterface {
    /**
     * Display density rounded to whole pixels. onTouch subtracts it from the handle's circle
     * radius, so the arrows sit one density unit inside the circle edge.
     */
    public final int densityPx;
    public final SlimBodyEditActivity activity;
    public final SizeCustomImageView imageView;
    public final float[] matrixValues;
    public final Bitmap originalBitmap;
    public ImageView arrowsView;
    public Bitmap cachedBitmap;
    public Canvas canvas;
    public ConstraintLayout containerLayout;
    public ConstraintLayout bottomLayout, mainSaveLayout;
    /**
     * Step the user is on. Steps run from 0 to maxStep. Redo raises this before its file loads,
     * and onBitmapReady sets it back to fromStep if no bitmap arrives.
     */
    public int currentStep;
    /**
     * Side of the square circle view in pixels. Resizing keeps it between minCircleSize and
     * circleSize.
     */
    public int currentSize;
    public LinearLayout customBarLayout;
    public int maxStep;
    public int circleSize;
    /**
     * After the constructor this holds the arrows view's params, not the circle's. Writing
     * circleRadius in onTouch therefore moves the handle, and release resets this object's widget.
     */
    public ConstraintParams layoutParams;
    public FrameLayout saveButton;
    public float[] toolTranslation;
    public float centerX;
    public float centerY;
    public int spareValue;
    public int spareIndex;
    public int spareCounter;
    public float spareScale;
    public int savedStep;
    public BodyShapeChangeBar seekBar;
    public float touchOffsetX;
    public float touchOffsetY;
    public float viewWidth;
    public float viewHeight;
    public boolean busy;
    /**
     * Step whose image was last drawn into workingBitmap. onBitmapReady compares incoming results
     * against it to skip stale ones, and release sets it to -1.
     */
    public int loadedStep;
    public int startSize;
    public float startY;
    public int minCircleSize;
    public ImageView circleView;
    public Bitmap workingBitmap;
    public float[] spareMatrix;

    public BodyShapeTool(Bitmap bitmap, SlimBodyEditActivity slimBodyEditActivity, SizeCustomImageView sizeCustomImageView) {
        SeekBarChangeListener seekBarListener = new SeekBarChangeListener(23, this);

        this.densityPx = Math.round(Resources.getSystem().getDisplayMetrics().density);
        this.matrixValues = new float[9];

        originalBitmap = bitmap;
        activity = slimBodyEditActivity;
        imageView = sizeCustomImageView;

        bottomLayout = slimBodyEditActivity.findViewById(R.id.bottom_lay);
        saveButton = slimBodyEditActivity.findViewById(R.id.save_button);
        mainSaveLayout = slimBodyEditActivity.findViewById(R.id.main_save_layout);
        customBarLayout = slimBodyEditActivity.findViewById(R.id.custtombarWithtwoop);
        seekBar = slimBodyEditActivity.findViewById(R.id.SWTI_seekbar);

        ((ImageView) slimBodyEditActivity.findViewById(R.id.SWTI_1)).setImageResource(R.drawable.body_enhance_img1);
        ((ImageView) slimBodyEditActivity.findViewById(R.id.SWTI_2)).setImageResource(R.drawable.body_enhance_img2);
        // The shorter bitmap side times the view's minimum scale gives the largest circle in
        // screen pixels. For example, a 1080 px side at scale 0.5 gives a circleSize of 540.
        float minDim = Math.min(bitmap.getHeight(), bitmap.getWidth());
        float scale = sizeCustomImageView.getCalculatedMinScale();
        circleSize = (int) (minDim * scale);
        viewWidth = sizeCustomImageView.getMeasuredWidth();
        viewHeight = sizeCustomImageView.getMeasuredHeight();
        layoutParams = new ConstraintParams(-2, -2);
        containerLayout = new ConstraintLayout(slimBodyEditActivity);
        containerLayout.setLayoutParams(this.layoutParams);
        containerLayout.setBackgroundColor(0);
        Drawable arrowsDrawable = slimBodyEditActivity.getResources().getDrawable(R.drawable.enhance_arrows_button);
        // The smallest circle allowed is 2.5 times the handle's width, but it is capped by
        // circleSize so that min never exceeds max.
        int arrowsWidth = (int) (((float) arrowsDrawable.getIntrinsicWidth()) * 2.5f);
        int min = Math.min(arrowsWidth, circleSize);
        minCircleSize = min;
        // Example: arrows 150 px wide and circleSize 720 give a starting size of (150 + 720) *
        // 0.25 = 217. It never starts below the smallest circle.
        if (min == circleSize) {
            currentSize = min;
        } else {
            currentSize = Math.max(min, (int) ((min + circleSize) * 0.25f));
        }
        circleView = new ImageView(slimBodyEditActivity);
        circleView.setImageResource(R.drawable.circle);
        layoutParams = new ConstraintParams(currentSize, currentSize);
        circleView.setLayoutParams(layoutParams);
        // Fixed ids link the views: the arrows are constrained to 5001, and onTouch treats id 5002
        // as the resize handle.
        circleView.setId(5001);
        arrowsView = new ImageView(slimBodyEditActivity);
        arrowsView.setImageDrawable(arrowsDrawable);
        layoutParams = new ConstraintParams(-2, -2);
        ConstraintParams arrowParams = this.layoutParams;
        arrowParams.circleAngle = 135.0f;
        arrowParams.circleConstraint = this.circleView.getId();
        // A radius of half the circle's size at angle 135° puts the handle on the circle's
        // lower-right edge.
        this.layoutParams.circleRadius = this.currentSize / 2;
        this.arrowsView.setLayoutParams(this.layoutParams);
        this.arrowsView.setId(5002);
        this.containerLayout.addView(this.circleView);
        this.containerLayout.addView(this.arrowsView);
        // Centres the overlay in the image view. The integer division can leave it up to one pixel
        // left of or above centre.
        this.containerLayout.setTranslationX(
                (float) ((sizeCustomImageView.getMeasuredWidth() - this.currentSize) / 2)
        );
        this.containerLayout.setTranslationY(
                (float) ((sizeCustomImageView.getMeasuredHeight() - this.currentSize) / 2)
        );
        this.mainSaveLayout.addView(this.containerLayout, 1);
        this.containerLayout.setOnTouchListener(this);
        this.arrowsView.setOnTouchListener(this);
        // This is a mutable copy, so edits and loaded steps are drawn into it through canvas while
        // originalBitmap stays as passed in.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.workingBitmap = copy;
        this.canvas = new Canvas(copy);
        SlimBodyEditActivity.binding.redoButton.setOnClickListener(this);
        SlimBodyEditActivity.binding.undoButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        SlimBodyEditActivity.binding.compareButton.setOnTouchListener(new CompareTouchListener(2, this));
        // Progress 0 is what commitPendingEdit treats as nothing to record.
        this.seekBar.setProgress(0.0);
        this.seekBar.setOnSeekBarChangeListener(seekBarListener);
        this.customBarLayout.setVisibility(View.VISIBLE);
        sizeCustomImageView.setImageBitmap(this.workingBitmap);
        sizeCustomImageView.setOnScaleAndMoveInterface(this);
    }

    /**
     * Turns a pending edit into a saved step, but only while busy is set. For example, with
     * loadedStep 2 and maxStep 4 and a non-zero seek bar, loadedStep becomes 3, tool_3.png and
     * tool_4.png are deleted, maxStep and currentStep become 3, and a snapshot is handed to a
     * background task under the name tool_3.png.
     */
    public final void commitPendingEdit() {

        // Clearing busy first means cachedBitmap is recycled once per pending edit, even if this
        // runs again from another touch.
        if (busy) {
            busy = false;
            cachedBitmap.recycle();
            if (seekBar.getProgress() != 0) {
                seekBar.setProgress(0.0);
                loadedStep++;
                // Deletes the redo tail from the new step upward, so a later redo cannot reach an
                // image that was made before this edit.
                for (int step = loadedStep; step <= maxStep; step++) {
                    this.activity.deleteFile("tool_" + step + ".png");
                }
                maxStep = loadedStep;
                currentStep = maxStep;
                // The snapshot is a separate copy, so drawing into workingBitmap afterwards does
                // not change the pixels passed to the writing thread.
                Bitmap stateSnapshot = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                String stepFileName = "tool_" + loadedStep + ".png";
                Handler handler = new Handler();
                new Thread(new TaskRunnable(this, stepFileName, stateSnapshot, handler, 5)).start();
            }
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, int fromStep, int toStep) {
        if (bitmap != null) {
            if ((toStep > fromStep && loadedStep < toStep) || (toStep < fromStep && toStep < loadedStep)) {
                canvas.drawBitmap(bitmap, 0, 0, null);
                loadedStep = toStep;
                currentStep = toStep;
                imageView.invalidate();
            }
            bitmap.recycle();
        } else {
            // When the load produced nothing, currentStep returns to the step it started from,
            // undoing redo's early increment.
            currentStep = fromStep;
        }
    }

    @Override
    public final void onClick(View view) {
        // The one-element arrays are passed by reference into the delayed undo task. fromSteps[0]
        // holds the view id only until it is read below.
        int[] fromSteps = {view.getId()};
        int[] toSteps = new int[1];
        StringBuilder[] fileNames = new StringBuilder[1];
        int id = fromSteps[0];
        if (id == R.id.save_button) {
            if (busy) {
                cachedBitmap.recycle();
            }
            // Hands over workingBitmap as the result. cachedBitmap is recycled only while an edit
            // is pending, matching the rule in commitPendingEdit.
            activity.applyToolResult(workingBitmap);
        } else {
            if (id == R.id.redo_button) {
                // commitPendingEdit runs before the bounds check, as a recorded edit drops the
                // redo steps and moves currentStep to maxStep.
                commitPendingEdit();
                if (currentStep < maxStep) {
                    fromSteps[0] = currentStep;
                    // currentStep moves before the file is loaded; onBitmapReady keeps it on
                    // success or restores fromStep on failure.
                    currentStep++;
                    toSteps[0] = currentStep;
                    fileNames[0] = new StringBuilder();
                    fileNames[0].append("tool_");
                    fileNames[0].append(currentStep);
                    fileNames[0].append(".png");
                    StepFileLoader.load(fromSteps[0], toSteps[0], activity, this, fileNames[0].toString());
                } else {
                    Toast.makeText(activity, "Nothing to redo", Toast.LENGTH_SHORT).show();
                }
            } else if (id == R.id.undo_button) {
                commitPendingEdit();
                // Undo runs 500 ms later through a TaskRunnable on this thread's Handler, after
                // the pending edit has been committed.
                new Handler().postDelayed(new TaskRunnable(this, fromSteps, toSteps, fileNames, 4), 500L);
            }
        }
    }

    @Override
    public final void onFinished() {
        commitPendingEdit();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Any view other than the handle (id 5002) is dragged; the handle resizes. Both branches
        // consume every event by returning true.
        if (view.getId() != 5002) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float rawX = event.getRawX() - touchOffsetX;
                        // Each axis is moved only if the whole square stays inside the view. For
                        // example, with a 200 px circle and a 1000 px wide view, x may range from
                        // 0 to 800; a move past that leaves x where it was but still applies y.
                        if (rawX >= 0.0f && ((float) currentSize) + rawX <= viewWidth) {
                            containerLayout.setTranslationX(rawX);
                        }
                        float rawY = event.getRawY() - touchOffsetY;
                        if (rawY >= 0.0f && ((float) currentSize) + rawY <= viewHeight) {
                            containerLayout.setTranslationY(rawY);
                        }
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        seekBar.setEnabled(true);
                    }
                }
            } else {
                // On press, the bottom bar is hidden and the seek bar is disabled until UP or
                // CANCEL, so the strength cannot change mid-gesture.
                bottomLayout.setVisibility(View.GONE);
                seekBar.setEnabled(false);
                commitPendingEdit();
                // Keeping the finger's offset from the overlay's corner stops the overlay from
                // jumping under the finger on the first move.
                touchOffsetX = event.getRawX() - containerLayout.getTranslationX();
                touchOffsetY = event.getRawY() - containerLayout.getTranslationY();
            }
            return true;
        }
        int action2 = event.getAction();
        if (action2 != MotionEvent.ACTION_DOWN) {
            if (!(action2 == MotionEvent.ACTION_UP || action2 == MotionEvent.ACTION_MOVE || action2 == MotionEvent.ACTION_CANCEL)) {
                return true;
            }
            if (action2 == MotionEvent.ACTION_MOVE) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Both angle and distance are measured from the handle point fixed at press. The
                // sine term expands to 0.7071 × (dy − dx), so sizeDelta comes to about 0.293·Δy +
                // 0.707·Δx of the finger's travel since press.
                float angle = (float) Math.toDegrees(Math.atan2(centerY - rawY, rawX - centerX));
                float sqrt = (float) Math.sqrt(Math.pow(rawX - centerX, 2.0d) + Math.pow(rawY - centerY, 2.0d));
                // Worked example: dragging 100 px right and 100 px down gives a sizeDelta of about
                // 100, so the circle grows by 200 px, capped at circleSize.
                float sizeDelta = (float) (rawY - Math.sin(Math.toRadians(angle - 135.0f)) * sqrt) - startY;
                int previousSize = currentSize;
                if (sizeDelta < 0.0f) {
                    // When shrinking, the overlay shifts right and down by half the lost size, so
                    // the circle keeps its centre. The integer division drops an odd pixel.
                    currentSize = Math.max((int) ((sizeDelta * 2.0f) + startSize), minCircleSize);
                    float shift = (float) ((previousSize - currentSize) / 2);
                    containerLayout.setTranslationX(containerLayout.getTranslationX() + shift);
                    containerLayout.setTranslationY(containerLayout.getTranslationY() + shift);
                } else {
                    currentSize = Math.min((int) ((sizeDelta * 2.0f) + startSize), circleSize);
                    float shift = (float) ((currentSize - previousSize) / 2);
                    // When growing, the overlay shifts up and left by half the gain, then is
                    // clamped so it stays between 0 and the view's far edge on each axis.
                    float clampedX = Math.max(containerLayout.getTranslationX() - shift, 0.0f);
                    containerLayout.setTranslationX(((float) currentSize) + clampedX > viewWidth ? viewWidth - ((float) currentSize) : clampedX);
                    float clampedY = Math.max(containerLayout.getTranslationY() - shift, 0.0f);
                    containerLayout.setTranslationY(((float) currentSize) + clampedY > viewHeight ? viewHeight - ((float) currentSize) : clampedY);
                }
                circleView.getLayoutParams().width = currentSize;
                circleView.getLayoutParams().height = currentSize;
                // Keeps the handle on the resized circle's edge, pulled in by one density unit.
                layoutParams.circleRadius = (currentSize / 2) - densityPx;
                circleView.requestLayout();
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                seekBar.setEnabled(true);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
            seekBar.setEnabled(false);
            commitPendingEdit();
            float rawX2 = event.getRawX();
            startY = event.getRawY();
            // The resize handle sits on the circle's lower-right diagonal
            centerX = (((float) currentSize) * 0.8535534f) + containerLayout.getTranslationX();
            centerY = (((float) currentSize) * 0.8535534f) + containerLayout.getTranslationY();
            // Stores the press point's own projection, so sizeDelta starts at 0 and measures only
            // movement made after the press.
            startY = (float) (startY - ((float) Math.sqrt(Math.pow(rawX2 - centerX, 2.0d) + Math.pow(startY - centerY, 2.0d))) * Math.sin(Math.toRadians((float) Math.toDegrees(Math.atan2(centerY - this.startY, rawX2 - centerX)) - 135.0f)));
            // The size at press is the base that sizeDelta × 2 is added to for the whole gesture.
            startSize = currentSize;
        }
        return true;
    }

    @Override
    public final void release() {
        // Deletes every step file from tool_0.png to tool_<maxStep>.png.
        int i = 0;
        while (i <= maxStep) {
            SlimBodyEditActivity slimBodyEditActivity = activity;
            slimBodyEditActivity.deleteFile("tool_" + i + ".png");
            i++;
        }
        loadedStep = -1;
        workingBitmap.recycle();
        containerLayout.removeAllViews();
        mainSaveLayout.removeView(containerLayout);
        // Resets the arrows' layout widget if one is attached.
        LayoutWidget widget = layoutParams.widget;
        if (widget != null) {
            widget.reset();
        }
        // cachedBitmap is recycled only if it exists and was not already recycled by
        // commitPendingEdit or save.
        if (cachedBitmap != null) {
            Bitmap bitmap2 = cachedBitmap;
            if (!bitmap2.isRecycled()) {
                cachedBitmap.recycle();
            }
        }
        customBarLayout.setVisibility(View.GONE);
        // Hands undo, redo and compare back to the activity and detaches this tool's listeners, so
        // later events no longer reach it.
        SlimBodyEditActivity.binding.redoButton.setOnClickListener(activity);
        SlimBodyEditActivity.binding.undoButton.setOnClickListener(activity);
        containerLayout.setOnTouchListener(null);
        arrowsView.setOnTouchListener(null);
        seekBar.setOnSeekBarChangeListener(null);
        imageView.setOnScaleAndMoveInterface(null);
        saveButton.setOnClickListener(null);
        SlimBodyEditActivity.binding.compareButton.setOnTouchListener(activity);
        imageView.setImageBitmap(SlimBodyEditActivity.currentBitmap);
    }
}
