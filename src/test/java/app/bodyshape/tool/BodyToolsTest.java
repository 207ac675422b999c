/*
 * Drives the edit screen under Robolectric to check the enhance and refine tools from first touch
 * to save. start writes a generated photo to testimage.png in the app's files directory, sets the
 * option screen's static flags that pick the tool, launches SlimBodyEditActivity and waits until
 * its tool exists and the progress view is gone. Each test sends touches through touch, converts
 * between view and bitmap pixels with the photo view's image matrix, then checks undo, redo and,
 * through assertApplied, that save passes the edited bitmap on. clearFlags resets the shared
 * static state after every test so one test's flags or result never reach the next.
 */
package app.bodyshape.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The enhance (BodyShapeTool) and refine (MeshWarpTool) tools on the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class BodyToolsTest {

    /** Starts the edit screen on a w x h photo: a colour ramp with a red band at x 98..102. */
    static SlimBodyEditActivity start(int w, int h, boolean enhance) throws Exception {
        // ARGB_8888 keeps exact colours, so getPixel comparisons against a copy detect any change
        // at all.
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++)
            photo.setPixel(x, y, x >= 98 && x <= 102 ? Color.RED : Color.rgb(0, x % 256, y % 256));
        // The file is written before the activity is built, so it is already on disk when the
        // screen starts.
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getFilesDir() + "/testimage.png")) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Reset before each launch so a previous activity's setup does not carry over.
        SlimEditOptionActivity.sInitialized = false;
        // enhance true gives sAdLoaded true and sPremium false, and the tests then cast to
        // BodyShapeTool; enhance false gives the premium path, cast to MeshWarpTool.
        SlimEditOptionActivity.sAdLoaded = enhance;
        SlimEditOptionActivity.sPremium = !enhance;
        SlimBodyEditActivity a = Robolectric.buildActivity(SlimBodyEditActivity.class).setup().get();
        // Setup may finish on a worker thread, so the tool and the hidden progress view are polled
        // instead of checked once.
        waitFor(() -> a.editTool != null && SlimBodyEditActivity.binding.progressView.getVisibility() == View.GONE);
        return a;
    }

    @After
    public void clearFlags() {
        // These are static fields and outlive the activity, so they are cleared here after every
        // test.
        SlimBodyEditActivity.resultBitmap = null;
        SlimEditOptionActivity.sAdLoaded = SlimEditOptionActivity.sPremium = false;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds. Each one sleeps 10 ms of real time so background threads can
        // progress, then advances the paused main looper by 100 ms so anything they posted gets
        // delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked one last time, so a condition that never came true fails the test, after about 2
        // s of real time at worst.
        assertTrue(done.getAsBoolean());
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state is 0; one event per call, with no
        // history.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void click(View v) {
        v.performClick();
        // 600 ms of looper time lets delayed work started by the click, such as a toast or a
        // posted reload, run before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void assertApplied(SlimBodyEditActivity a, Bitmap edited) {
        // Save is expected to put the tool's result in the static resultBitmap and then start the
        // option screen, which both asserts check.
        a.binding.saveButton.performClick();
        assertTrue(SlimBodyEditActivity.resultBitmap.sameAs(edited));
        assertEquals(SlimEditOptionActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enhanceSliderWarpsOnlyTheCircleThenUndoRedoAndApply() throws Exception {
        SlimBodyEditActivity a = start(200, 150, true);
        BodyShapeTool tool = (BodyShapeTool) a.editTool;
        // With no edits yet, undo only shows a toast; the original is copied after this so it is
        // the true starting image.
        click(a.binding.undoButton);
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
        Bitmap original = tool.workingBitmap.copy(Bitmap.Config.ARGB_8888, false);

        View bar = a.findViewById(com.mitero.slimbodyshape.R.id.SWTI_seekbar);
        // A down and up at 80% of the bar's width sets the slider directly, and the release starts
        // the warp.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, 1);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, 1);
        assertTrue(tool.busy);
        // The circle in bitmap pixels, through the photo view's matrix.
        float[] m = new float[9];
        // m[0] and m[4] are the x and y scales and m[2] and m[5] the translations, so a bitmap
        // coordinate is (view coordinate - translation) / scale.
        a.binding.photoView.getImageMatrix().getValues(m);
        float r = tool.currentSize / 2f;
        // The circle's view is square with side currentSize, so its centre is its translation plus
        // r. With translation 40, r 50, m[2] 10 and m[0] 2, cx = (40+50-10)/2 = 40.
        float cx = (tool.containerLayout.getTranslationX() + r - m[2]) / m[0];
        float cy = (tool.containerLayout.getTranslationY() + r - m[5]) / m[4];
        int changed = 0;
        for (int y = 0; y < 150; y++) for (int x = 0; x < 200; x++) {
            if (tool.workingBitmap.getPixel(x, y) != original.getPixel(x, y)) {
                changed++;
                // The distance is taken from each pixel's centre, and the radius is converted to
                // bitmap pixels with 1 px of slack for edge blending.
                assertTrue(Math.hypot(x + 0.5 - cx, y + 0.5 - cy) <= r / m[0] + 1);
            }
        }
        // A floor on the count proves the warp really changed the image, not only that nothing
        // outside the circle moved.
        assertTrue(changed > 100);
        Bitmap edited = tool.workingBitmap.copy(Bitmap.Config.ARGB_8888, false);

        click(a.binding.undoButton);
        Thread.sleep(300); // undo first records the edit: tool_1.png is written on its own thread
        assertTrue(tool.workingBitmap.sameAs(original));
        // Undo also puts the slider back to 0.
        assertEquals(0, tool.seekBar.getProgress());
        click(a.binding.redoButton);
        // Redo is polled, not checked at once, so work it finishes later on the main looper is
        // counted.
        waitFor(() -> tool.workingBitmap.sameAs(edited));
        assertApplied(a, edited);
    }

    @Test
    public void circleDragAndResizeStayInsideThePhoto() throws Exception {
        SlimBodyEditActivity a = start(200, 150, true);
        BodyShapeTool tool = (BodyShapeTool) a.editTool;
        View circle = tool.containerLayout;
        float x0 = circle.getTranslationX();
        touch(circle, MotionEvent.ACTION_DOWN, 100, 100);
        // A move of (+10, -5) from the down point shifts the circle by 10 in x.
        touch(circle, MotionEvent.ACTION_MOVE, 110, 95);
        assertEquals(x0 + 10, circle.getTranslationX(), 0.01);
        // A move that would leave the photo is refused as a whole, so x stays at x0 + 10.
        touch(circle, MotionEvent.ACTION_MOVE, 5000, -5000);
        touch(circle, MotionEvent.ACTION_UP, 5000, -5000);
        assertEquals(x0 + 10, circle.getTranslationX(), 0.01);
        // Growing past the photo stops at its shorter side, kept inside the view.
        touch(tool.arrowsView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(tool.arrowsView, MotionEvent.ACTION_MOVE, 3000, 3000);
        touch(tool.arrowsView, MotionEvent.ACTION_UP, 3000, 3000);
        // Growing past the photo stops at circleSize, which the comment above ties to the photo's
        // shorter side.
        assertEquals(tool.circleSize, tool.currentSize);
        float[] m = new float[9];
        a.binding.photoView.getImageMatrix().getValues(m);
        // The photo covers view x m[2] to m[2] + 200*m[0] and y m[5] to m[5] + 150*m[4]; each side
        // gets 1 px of tolerance.
        assertTrue(circle.getTranslationX() >= m[2] - 1 && circle.getTranslationY() >= m[5] - 1);
        assertTrue(circle.getTranslationX() + tool.currentSize <= m[2] + 200 * m[0] + 1);
        assertTrue(circle.getTranslationY() + tool.currentSize <= m[5] + 150 * m[4] + 1);
    }

    /** Fingers at (100, 50 + dy) and (200, 50 + dy). */
    static MotionEvent twoFingers(int action, float dy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 100 * i;
            coords[i].y = 50 + dy;
        }
        long t = SystemClock.uptimeMillis();
        // Pointer count 2, button state 0, x and y precision 1, with device, edge, source and
        // flags all 0.
        return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Mean x of the red pixels of row y. */
    static float redX(Bitmap b, int y) {
        float sum = 0, n = 0;
        // A row with no red pixels gives 0/0, which is NaN.
        for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.RED) { sum += x; n++; }
        return sum / n;
    }

    @Test
    public void refineDragMovesPixelsAlongItThenUndoRedoAndApply() throws Exception {
        SlimBodyEditActivity a = start(200, 100, false);
        MeshWarpTool tool = (MeshWarpTool) a.editTool;
        View photo = a.binding.photoView;
        // Bitmap points (100, 50) and (112, 50) are mapped to view coordinates, so the drag is 12
        // bitmap pixels to the right along the red band's middle row.
        float[] p = {100, 50, 112, 50};
        a.binding.photoView.getImageMatrix().mapPoints(p);
        Bitmap original = tool.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
        touch(photo, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(photo, MotionEvent.ACTION_MOVE, p[2], p[3]);
        touch(photo, MotionEvent.ACTION_UP, p[2], p[3]);
        // The band's centre on row 50 must move right by 6 to 14 px, about the 12 px dragged.
        float moved = redX(tool.sourceBitmap, 50) - 100;
        assertTrue("moved " + moved, moved > 6 && moved < 14);
        // Row 10 is 40 px above the drag and must stay at 100, which keeps the effect local.
        assertEquals(100, redX(tool.sourceBitmap, 10), 0.5);
        Bitmap warped = tool.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Two fingers pan the photo 100 px down; a drag starting in the area above it, farther
        // than the brush from the photo, records nothing.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 50);
        // Combining with 0x100 puts pointer index 1 into the action, because Android keeps the
        // pointer index in bits 8 and up, so this is the second finger coming down.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 0x100, 0));
        // Both fingers move 100 px down together, which pans the photo instead of warping it.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | 0x100, 100));
        touch(photo, MotionEvent.ACTION_UP, 100, 150);
        float[] m = new float[9];
        a.binding.photoView.getImageMatrix().getValues(m);
        // View y 5 maps to bitmap y (5 - m[5]) / m[4]. After the pan this is more than brushRadius
        // above the photo, so the next drag touches no pixels.
        assertTrue((5 - m[5]) / m[4] < -tool.brushRadius);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 5);
        touch(photo, MotionEvent.ACTION_MOVE, 120, 5);
        touch(photo, MotionEvent.ACTION_UP, 120, 5);
        // Only the first, real drag is in the history, and the image still matches warped.
        assertEquals(1, tool.warpHistory.size());
        assertTrue(tool.sourceBitmap.sameAs(warped));

        click(a.binding.undoButton);
        assertTrue(tool.sourceBitmap.sameAs(original));
        // One undo emptied the history, so the second one only toasts.
        click(a.binding.undoButton);
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
        click(a.binding.redoButton);
        assertTrue(tool.sourceBitmap.sameAs(warped));
        assertApplied(a, warped);
    }
}
