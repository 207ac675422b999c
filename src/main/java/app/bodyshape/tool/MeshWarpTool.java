/*
 * Warps the photo by moving vertices of a bitmap mesh. A drag pushes the vertices within
 * brushRadius of its start point along the drag, redraws originalBitmap through meshPoints with
 * drawBitmapMesh, and stores the vertex offsets it applied as a WarpRecord. onWarpTouch runs the
 * preview and the warp, warpMesh re-applies or reverts a stored record, and onClick walks
 * warpHistory using undoIndex. The constructor sets only the bitmaps, activity, view and history,
 * and starts RefineSetupTask on a new thread; meshCanvas, meshPoints, the paints and the controls
 * used here are not assigned in the constructor.
 */
package app.bodyshape.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.EditorTool;
import gesture.TouchInterface;

import com.mitero.slimbodyshape.Progressbar.BodyShapeChangeBar;
import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.customview.SizeCustomImageView;

import java.util.ArrayList;

public final class MeshWarpTool implements EditorTool, View.OnClickListener, TouchInterface {
    public final SlimBodyEditActivity activity;
    public final SizeCustomImageView imageView;
    public final Bitmap originalBitmap;
    /**
     * Records 0 to undoIndex are applied; records after undoIndex can be redone until a new warp
     * truncates them.
     */
    public final ArrayList warpHistory;
    public int brushRadius;
    public Bitmap sourceBitmap;
    public Canvas meshCanvas;
    public ConstraintLayout toolbarLayout;
    public Paint circlePaint;
    public BodyShapeChangeBar seekBar;
    public LinearLayout controlLayout;
    public FrameLayout saveButton;
    public float touchStartX;
    public float touchStartY;
    public int meshHeight;
    public int meshRows;
    public int meshCols;
    /**
     * Vertex coordinates as x,y pairs, row by row, with meshRows + 1 vertices per row and
     * meshHeight + 1 rows.
     */
    public float[] meshPoints;
    /**
     * -1 means no record is applied, which is also where undo stops.
     */
    public int undoIndex;
    public Bitmap backupBitmap;
    public boolean dragging;
    public Paint linePaint;
    public float cellHeight;
    public float cellWidth;

    public MeshWarpTool(Bitmap bitmap, SlimBodyEditActivity slimBodyEditActivity, SizeCustomImageView sizeCustomImageView) {
        this.undoIndex = -1;
        this.warpHistory = new ArrayList();

        originalBitmap = bitmap;
        activity = slimBodyEditActivity;
        imageView = sizeCustomImageView;
        SlimBodyEditActivity.binding.progressView.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        // The progress view is shown before setup starts on a background thread with a Handler
        // from this thread.
        new Thread(new RefineSetupTask(this, 13, handler)).start();
    }

    @Override
    public final void release() {
        // Recycles sourceBitmap, clears all undo history, detaches this tool's listeners and shows
        // originalBitmap again.
        sourceBitmap.recycle();
        warpHistory.clear();
        imageView.setOnTouchInterface(null);
        seekBar.setOnSeekBarChangeListener(null);
        SlimBodyEditActivity.binding.redoButton.setOnClickListener(activity);
        SlimBodyEditActivity.binding.undoButton.setOnClickListener(activity);
        saveButton.setOnClickListener(null);
        SlimBodyEditActivity.binding.compareButton.setOnTouchListener(activity);
        imageView.setImageBitmap(originalBitmap);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Adds each stored offset times sign to the vertices in the inclusive box from minX,minY to
     * maxX,maxY. A sign of 1 redoes a record and −1 undoes it exactly, because a record holds only
     * the deltas that were added.
     */
    public final void warpMesh(int minX, int minY, int maxX, int maxY, float[][][] offsets, int sign) {

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {

                // Example: with meshRows 20, vertex x=3, y=2 has index (21 × 2 + 3) × 2 = 90, so
                // its x is at 90 and its y at 91.
                int index = ((meshRows + 1) * y + x) * 2;

                meshPoints[index] += sign * offsets[y - minY][x - minX][0];
                meshPoints[index + 1] += sign * offsets[y - minY][x - minX][1];
            }
        }

        // The whole mesh is redrawn from originalBitmap, so the image depends only on the current
        // meshPoints.
        meshCanvas.drawBitmapMesh(
                originalBitmap, meshRows, meshHeight, meshPoints, 0, null, 0, null
        );

        imageView.invalidate();
    }

    /**
     * toX is the action code: 0 starts a drag, 1 updates the preview, 2 finishes. Any other value
     * does nothing.
     */
    public final void onWarpTouch(float fromX, float fromY, int toX) {
        SizeCustomImageView v = imageView;
        if (toX == 0) {
            // Touch down: start a drag
            dragging = true;
            touchStartX = fromX;
            touchStartY = fromY;

            // The backup lets each preview frame and the finishing step clear earlier circles and
            // lines before drawing.
            backupBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

            meshCanvas.drawCircle(fromX, fromY, brushRadius, circlePaint);
            v.invalidate();
            toolbarLayout.setVisibility(View.INVISIBLE);
        }

        if (toX != 1) {
            if (toX == 2) {
                toolbarLayout.setVisibility(View.VISIBLE);
                // Restores the image without the preview. The isRecycled check stops the backup
                // from being drawn or recycled twice.
                if (!backupBitmap.isRecycled()) {
                    meshCanvas.drawBitmap(backupBitmap, 0, 0, null);
                    backupBitmap.recycle();
                }
                if (dragging) {
                    if (fromX != -1) {
                        // Example: a 100 px drag to the right with meshCols 50 and cellWidth 20
                        // gives averageDistance 2 and translateX 40, translateY 0.
                        float averageDistance = (float) (
                                Math.sqrt(Math.pow(touchStartX - fromX, 2.0) + Math.pow(touchStartY - fromY, 2.0))
                        ) / meshCols;
                        float radians = (float) Math.toDegrees(
                                Math.atan2(touchStartY - fromY, fromX - touchStartX)
                        );
                        float translateX = cellWidth * averageDistance * (float) Math.cos(Math.toRadians(radians));
                        // The y term is negated because atan2 was given an upward-positive y. The
                        // net result is a screen-space shift of (Δx × cellWidth, Δy × cellHeight)
                        // ÷ meshCols.
                        float translateY = -averageDistance * cellHeight * (float) Math.sin(Math.toRadians(radians));

                        // The vertex box spans brushRadius around the start point, clamped to the
                        // mesh. Example: start x 100, radius 30 and cellWidth 20 give columns 3
                        // through 7.
                        int left = Math.max(
                                (int) ((touchStartX - brushRadius) / cellWidth), 0
                        );
                        int right = Math.min(
                                ((int) ((touchStartX + brushRadius) / cellWidth)) + 1, meshRows
                        );
                        int top = Math.max(
                                (int) ((touchStartY - brushRadius) / cellHeight), 0
                        );
                        int bottom = Math.min(
                                ((int) ((touchStartY + brushRadius) / cellHeight)) + 1, meshHeight
                        );

                        // An empty box records nothing, so undo history is unchanged.
                        if (((right - left) <= 0) || ((bottom - top) <= 0)) {
                            dragging = false;
                            return;
                        }

                        // The new record goes at undoIndex, and anything after it is removed
                        // first, so redo cannot replay warps made before this one.
                        undoIndex++;
                        while (warpHistory.size() > undoIndex) {
                            warpHistory.remove(warpHistory.size() - 1);
                        }

                        // Sized inclusively (+1) to match the loops below. Vertices outside the
                        // brush keep 0 offsets, which warpMesh adds harmlessly.
                        float[][][] offsets = new float[bottom - top + 1][right - left + 1][2];

                        for (int y = top; y <= bottom; y++) {
                            for (int x = left; x <= right; x++) {

                                int index = ((meshRows + 1) * y + x) * 2;
                                float px = meshPoints[index], py = meshPoints[index + 1];

                                float dx = Math.abs(touchStartX - px);
                                float dy = Math.abs(touchStartY - py);
                                // Distance is measured from the vertex's current warped position,
                                // so earlier warps change which vertices a later brush reaches.
                                float distToTouch = (float) Math.sqrt(dx * dx + dy * dy);

                                if (distToTouch < brushRadius) {

                                    // Falloff is linear: a full shift at the touch point and none
                                    // at the rim. For example, distance 15 with radius 30 gives
                                    // 0.5.
                                    float factor = (brushRadius - distToTouch) / brushRadius;

                                    // Border vertices move only along the border, so the image
                                    // edges stay on the mesh outline; corners stay put.
                                    if ((x == 0 || x == meshRows) && (y == 0 || y == meshHeight)) {
                                        continue;
                                    } else if (x == 0 || x == meshRows) {
                                        // Vertical edge: only y moves
                                        meshPoints[index + 1] += translateY * factor;
                                        offsets[y - top][x - left][1] = translateY * factor;

                                    } else if (y == 0 || y == meshHeight) {
                                        // Horizontal edge: only x moves
                                        meshPoints[index] += translateX * factor;
                                        offsets[y - top][x - left][0] = translateX * factor;

                                    } else {
                                        // Interior: both move
                                        meshPoints[index] += translateX * factor;
                                        meshPoints[index + 1] += translateY * factor;
                                        offsets[y - top][x - left][0] = translateX * factor;
                                        offsets[y - top][x - left][1] = translateY * factor;
                                    }
                                }
                            }
                        }

                        warpHistory.add(new WarpRecord(left, top, right, bottom, offsets));

                        meshCanvas.drawBitmapMesh(
                                originalBitmap, meshRows, meshHeight, meshPoints, 0, null, 0, null
                        );
                        v.invalidate();
                    }
                    dragging = false;
                    return;
                }
                return;
            }
            return;
        }
        // Each move redraws the clean backup, then both circles and the connecting line, so only
        // the latest preview is visible.
        if (dragging) {
            meshCanvas.drawBitmap(backupBitmap, 0, 0, null);
            meshCanvas.drawCircle(touchStartX, touchStartY, brushRadius, circlePaint);
            meshCanvas.drawCircle(fromX, fromY, brushRadius, circlePaint);
            meshCanvas.drawLine(touchStartX, touchStartY, fromX, fromY, linePaint);
            v.invalidate();
        }
    }

    @Override
    public final void onClick(View view) {

        // Save hands over sourceBitmap. Undo and redo replay WarpRecords through warpMesh rather
        // than storing images, and a toast appears when there is no step to move to.
        int idx = view.getId();
        SlimBodyEditActivity editActivity = activity;
        if (idx == R.id.save_button) {
            editActivity.applyToolResult(sourceBitmap);
        } else {
            ArrayList h = warpHistory;
            String msg;

            if (idx != R.id.redo_button) {
                // Reverts the record at undoIndex, then steps back.
                if (idx == R.id.undo_button && undoIndex > -1) {
                    WarpRecord place = (WarpRecord) h.get(undoIndex);
                    warpMesh(
                            place.left, place.top, place.right, place.bottom, place.offsets, -1
                    );
                    undoIndex--;
                    return;
                } else {
                    msg = "Nothing to undo";
                }
            } else {
                // Steps forward only if a record exists past undoIndex, then re-applies it.
                if (undoIndex + 1 < h.size()) {
                    WarpRecord place = (WarpRecord) h.get(undoIndex + 1);
                    undoIndex++;
                    warpMesh(
                            place.left, place.top, place.right, place.bottom, place.offsets, 1
                    );
                    return;
                }
                msg = "Nothing to redo";
            }
            Toast.makeText(editActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
