/*
 * Tests the body edit screen for the hips and waist tools, each reached the way the app reaches
 * it. start() hands a striped 200x300 photo to the option screen through
 * HomeActivity.capturedBitmap, clicks the hips or waist button, builds SlimBodyEditActivity from
 * the started intent and waits until its editTool exists. waitFor, touch and slide are public
 * static so other tests can reuse them, and SlimEditOptionActivityTest calls waitFor. The tests
 * cover compare, apply, the instruction dialog and back.
 */
package com.mitero.slimbodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bodyshape.tool.BodyShapeEditor;

/** The edit screen with the hips and waist tools: compare, apply, instructions, back. */
@RunWith(RobolectricTestRunner.class)
public class SlimBodyEditActivityTest {

    /** From the option screen showing a 200x300 photo of stripes, opens hips (option 1) or waist (2). */
    public static SlimBodyEditActivity start(int option) throws Exception {
        // Pixel (x, y) is rgb(x*7 % 256, x, y % 256); for example (10, 5) gives rgb(70, 10, 5).
        // Every column differs, so a reshaping tool changes pixels.
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 200; x++) photo.setPixel(x, y, Color.rgb(x * 7 % 256, x, y % 256));
        HomeActivity.capturedBitmap = photo;
        SlimEditOptionActivity o = Robolectric.buildActivity(SlimEditOptionActivity.class).setup().get();
        // Runs the option screen's delayed work before a tool is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        HomeActivity.capturedBitmap = null; // read; later tests start without it
        (option == 1 ? o.binding.bodyhipsBtn : o.binding.bodywaistBtn).performClick();
        SlimBodyEditActivity a = Robolectric.buildActivity(SlimBodyEditActivity.class, shadowOf(o).getNextStartedActivity()).setup().get();
        // editTool is set some time after setup, so the test waits for it.
        waitFor(() -> a.editTool != null);
        return a;
    }

    /**
     * Up to 100 rounds, each with 20 ms of real time for other threads and 100 ms of main-looper
     * time; fails if the condition is still false after that.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the slider to 80 of 100 by a touch on the bar. */
    public static void slide(SlimBodyEditActivity a) {
        View bar = a.findViewById(R.id.SWTI_seekbar);
        // y = 1 lands inside the bar; down and up at the same x leave the slider at 80%.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, 1);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, 1);
    }

    static Bitmap shown(SlimBodyEditActivity a) {
        return ((BitmapDrawable) a.binding.photoView.getDrawable()).getBitmap();
    }

    @Test
    public void compareShowsTheOriginalWhilePressed() throws Exception {
        SlimBodyEditActivity a = start(1);
        BodyShapeEditor tool = (BodyShapeEditor) a.editTool;
        slide(a);
        // A slide must change the tool's working bitmap.
        assertFalse(tool.workBitmap.sameAs(a.originalBitmap));
        // While compare is held, the view shows the original bitmap itself; on release, the
        // working bitmap instance.
        touch(a.binding.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(a.originalBitmap, shown(a));
        touch(a.binding.compareButton, MotionEvent.ACTION_UP, 1, 1);
        assertSame(tool.workBitmap, shown(a));
    }

    @Test
    public void applyOpensTheOptionScreenWithTheEditedPhoto() throws Exception {
        SlimBodyEditActivity a = start(2);
        slide(a);
        // The tool's original is copied and placed in capturedBitmap, so the check below shows
        // that saving clears the field and that the option screen shows the edited photo.
        Bitmap edited = ((BodyShapeEditor) a.editTool).originalBitmap.copy(Bitmap.Config.ARGB_8888, false);
        HomeActivity.capturedBitmap = edited;
        a.binding.saveButton.performClick();
        assertNull(HomeActivity.capturedBitmap);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        SlimEditOptionActivity option = Robolectric.buildActivity(SlimEditOptionActivity.class, next).setup().get();
        assertTrue(option.editedBitmap.sameAs(edited));
    }

    @Test
    public void instructionShowsOnFirstUseOnlyAndOnInfo() throws Exception {
        SlimBodyEditActivity a = start(1);
        // The first use of a tool shows its instructions.
        assertTrue(a.instructionDialog.isShowing());
        a.instructionDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.instructionDialog.isShowing());
        // A new activity for the same tool no longer shows them, so the first use is remembered
        // beyond one activity; the info button still shows them.
        SlimBodyEditActivity again = start(1);
        assertFalse(again.instructionDialog.isShowing());
        again.binding.infoButton.performClick();
        assertTrue(again.instructionDialog.isShowing());
        // The waist tool is a first use of its own.
        assertTrue(start(2).instructionDialog.isShowing());
    }

    @Test
    public void backAsksAndYesReturnsToTheOptionScreen() throws Exception {
        SlimBodyEditActivity a = start(2);
        a.binding.backButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The back dialog is a new dialog, not the instruction dialog.
        assertTrue(dialog.isShowing() && dialog != a.instructionDialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SlimEditOptionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
