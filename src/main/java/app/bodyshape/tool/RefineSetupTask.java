package app.bodyshape.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;


import com.mitero.slimbodyshape.Progressbar.BodyShapeChangeBar;
import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;

import listeners.SeekBarChangeListener;

/**
 * Kind 13 sets up the refine tool: run() builds the working bitmap and the mesh off the main
 * thread, then posts itself back through the handler to wire the views on the main thread. It
 * then serves as the tool's compare button: the original while pressed, the edit again on release.
 */
public final class RefineSetupTask implements Runnable, View.OnTouchListener {
    public final MeshWarpTool tool;
    public final int kind;
    public final Handler handler;
    /** False for the background part, true once posted to the main thread. */
    public boolean onMainThread;

    public RefineSetupTask(MeshWarpTool tool, int kind, Handler handler) {
        this.tool = tool;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (!onMainThread) {
            Bitmap original = tool.originalBitmap;
            int width = original.getWidth(), height = original.getHeight();
            tool.sourceBitmap = original.copy(Bitmap.Config.ARGB_8888, true);
            tool.meshCanvas = new Canvas(tool.sourceBitmap);
            // Square cells of meshCols pixels, about 40 along the shorter side. A drag moves the
            // vertex under the brush's centre by cellWidth / meshCols (about 1) times its length.
            int cell = Math.max(1, Math.round(Math.min(width, height) / 40f));
            tool.meshCols = cell;
            tool.meshRows = Math.max(1, Math.round(width / (float) cell));
            tool.meshHeight = Math.max(1, Math.round(height / (float) cell));
            tool.cellWidth = width / (float) tool.meshRows;
            tool.cellHeight = height / (float) tool.meshHeight;
            // (meshRows + 1) x (meshHeight + 1) vertices, row by row, at the cell corners.
            float[] points = new float[(tool.meshRows + 1) * (tool.meshHeight + 1) * 2];
            int index = 0;
            for (int y = 0; y <= tool.meshHeight; y++) {
                for (int x = 0; x <= tool.meshRows; x++) {
                    points[index++] = x * tool.cellWidth;
                    points[index++] = y * tool.cellHeight;
                }
            }
            tool.meshPoints = points;
            float stroke = Math.max(2f, Math.min(width, height) / 200f);
            tool.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tool.circlePaint.setStyle(Paint.Style.STROKE);
            tool.circlePaint.setStrokeWidth(stroke);
            tool.circlePaint.setColor(Color.WHITE);
            tool.linePaint = new Paint(tool.circlePaint);
            tool.linePaint.setColor(Color.YELLOW);
            onMainThread = true;
            handler.post(this);
            return;
        }
        SlimBodyEditActivity activity = tool.activity;
        tool.toolbarLayout = activity.findViewById(R.id.bottom_lay);
        tool.controlLayout = activity.findViewById(R.id.custtombarWithtwoop);
        tool.saveButton = activity.findViewById(R.id.save_button);
        tool.seekBar = (BodyShapeChangeBar) activity.findViewById(R.id.SWTI_seekbar);
        // The brush size follows the slider from its present position on.
        SeekBarChangeListener sizeListener = new SeekBarChangeListener(13, tool);
        sizeListener.onProgressChanged(tool.seekBar.getProgress());
        tool.seekBar.setOnSeekBarChangeListener(sizeListener);
        tool.controlLayout.setVisibility(View.VISIBLE);
        tool.saveButton.setOnClickListener(tool);
        SlimBodyEditActivity.binding.undoButton.setOnClickListener(tool);
        SlimBodyEditActivity.binding.redoButton.setOnClickListener(tool);
        SlimBodyEditActivity.binding.compareButton.setOnTouchListener(this);
        tool.imageView.setImageBitmap(tool.sourceBitmap);
        tool.imageView.setOnTouchInterface(tool);
        SlimBodyEditActivity.binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            tool.imageView.setImageBitmap(tool.originalBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tool.imageView.setImageBitmap(tool.sourceBitmap);
        }
        return true;
    }
}
