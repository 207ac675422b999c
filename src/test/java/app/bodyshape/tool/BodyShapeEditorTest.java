package app.bodyshape.tool;

import static com.mitero.slimbodyshape.SlimBodyEditActivityTest.slide;
import static com.mitero.slimbodyshape.SlimBodyEditActivityTest.start;
import static com.mitero.slimbodyshape.SlimBodyEditActivityTest.touch;
import static com.mitero.slimbodyshape.SlimBodyEditActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mitero.slimbodyshape.SlimBodyEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hips and waist tools: the slider reshapes the framed region, undo and redo, the frame's handles. */
@RunWith(RobolectricTestRunner.class)
public class BodyShapeEditorTest {

    /** Slider on the framed region, then undo and redo, from option button 1 (hips) or 2 (waist). */
    static void sliderUndoRedo(int option) throws Exception {
        SlimBodyEditActivity a = start(option);
        BodyShapeEditor tool = (BodyShapeEditor) a.editTool;
        View frame = option == 1 ? tool.mainLayout : tool.controlLayout;
        Bitmap work = option == 1 ? tool.workBitmap : tool.originalBitmap;
        Bitmap original = work.copy(Bitmap.Config.ARGB_8888, false);
        slide(a);
        // The frame in bitmap pixels, through the photo view's matrix.
        RectF r = new RectF(frame.getTranslationX(), frame.getTranslationY(),
                frame.getTranslationX() + frame.getWidth(), frame.getTranslationY() + frame.getHeight());
        Matrix inverse = new Matrix();
        a.binding.photoView.getImageMatrix().invert(inverse);
        inverse.mapRect(r);
        int changed = 0;
        for (int y = 0; y < 300; y++) for (int x = 0; x < 200; x++) {
            if (work.getPixel(x, y) != original.getPixel(x, y)) {
                changed++;
                assertTrue(x >= r.left - 1 && x <= r.right + 1 && y >= r.top - 1 && y <= r.bottom + 1);
            }
        }
        assertTrue(changed > 500);
        Bitmap edited = work.copy(Bitmap.Config.ARGB_8888, false);
        a.binding.undoButton.performClick();
        Thread.sleep(300); // undo first records the edit: tool_1.png is written on its own thread
        waitFor(() -> work.sameAs(original));
        a.binding.redoButton.performClick();
        waitFor(() -> work.sameAs(edited));
    }

    @Test
    public void hipsSliderReshapesTheFrameThenUndoRedo() throws Exception {
        sliderUndoRedo(1);
    }

    @Test
    public void waistSliderReshapesTheFrameThenUndoRedo() throws Exception {
        sliderUndoRedo(2);
    }

    @Test
    public void handlesResizeAndMoveTheFrameInsideThePhotoView() throws Exception {
        SlimBodyEditActivity a = start(1);
        BodyShapeEditor tool = (BodyShapeEditor) a.editTool;
        View frame = tool.mainLayout;
        int h = frame.getHeight();
        float x = frame.getTranslationX(), y = frame.getTranslationY();
        // Bottom edge down by 30 px; a drag past the view's bottom is dropped.
        touch(tool.handleY, MotionEvent.ACTION_DOWN, 50, 50);
        touch(tool.handleY, MotionEvent.ACTION_MOVE, 50, 80);
        touch(tool.handleY, MotionEvent.ACTION_MOVE, 50, 5000);
        touch(tool.handleY, MotionEvent.ACTION_UP, 50, 5000);
        assertEquals(h + 30, frame.getHeight());
        // Move: x out of the view is refused, y moves up by 20.
        touch(tool.cornerHandle, MotionEvent.ACTION_DOWN, 50, 50);
        touch(tool.cornerHandle, MotionEvent.ACTION_MOVE, -5000, 30);
        touch(tool.cornerHandle, MotionEvent.ACTION_UP, -5000, 30);
        assertEquals(x, frame.getTranslationX(), 0.01);
        assertEquals(y - 20, frame.getTranslationY(), 0.01);
        assertEquals(View.VISIBLE, tool.controlLayout.getVisibility());
    }
}
