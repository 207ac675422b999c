/*
 * Tests the option screen, built with no intent, which takes its photo from
 * HomeActivity.capturedBitmap or SlimBodyEditActivity.resultBitmap. Before each test
 * capturedBitmap holds a 40x20 photo, red on the left and blue on the right; both fields are
 * cleared after each test. start() gives the screen 600 ms of looper time so its delayed work
 * runs, such as writing testimage.png. The tests cover which photo and save button show, rotation,
 * each tool's button and static flags, a tool tapped before that delayed work, saving once or
 * failing, and leaving.
 */
package com.mitero.slimbodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The option screen: show, rotate, choose a tool, save, leave. */
@RunWith(RobolectricTestRunner.class)
public class SlimEditOptionActivityTest {

    /** 40x20 photo: left half red, right half blue. */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Columns 20 to 39 are repainted blue, leaving 0 to 19 red.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) b.setPixel(x, y, Color.BLUE);
        return b;
    }

    Bitmap shown(SlimEditOptionActivity a) {
        return ((BitmapDrawable) a.binding.previewImage.getDrawable()).getBitmap();
    }

    SlimEditOptionActivity start() {
        SlimEditOptionActivity a = Robolectric.buildActivity(SlimEditOptionActivity.class).setup().get();
        // 600 ms of looper time lets the screen's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    @Before
    public void photoFromHome() {
        HomeActivity.capturedBitmap = photo();
    }

    @After
    public void clear() {
        HomeActivity.capturedBitmap = null;
        SlimBodyEditActivity.resultBitmap = null;
    }

    @Test
    public void showsHomePhotoWithoutSaveThenEditedPhotoWithSave() {
        SlimEditOptionActivity a = start();
        // A photo from Home shows with save hidden, and the screen writes testimage.png to the
        // files dir.
        assertEquals(View.GONE, a.binding.bodysaveImg.getVisibility());
        assertTrue(shown(a).sameAs(HomeActivity.capturedBitmap));
        assertTrue(new File(a.getFilesDir(), "testimage.png").exists());

        // With only resultBitmap set, the edited photo shows and save is offered.
        HomeActivity.capturedBitmap = null;
        SlimBodyEditActivity.resultBitmap = photo();
        a = start();
        assertEquals(View.VISIBLE, a.binding.bodysaveImg.getVisibility());
        assertTrue(shown(a).sameAs(SlimBodyEditActivity.resultBitmap));
    }

    @Test
    public void rotateTurnsAQuarterPerTapBackToUpright() {
        SlimEditOptionActivity a = start();
        // Each tap adds 90 degrees, and at 360 the photo is back to the one Home passed.
        int[] angles = {90, 180, 270, 360};
        for (int angle : angles) {
            a.binding.bodyrotateImg.performClick();
            assertEquals(angle, a.rotationAngle);
            Bitmap b = shown(a);
            // At 90 and 270 the sides swap, so the width is 20; otherwise 40.
            assertEquals(angle % 180 != 0 ? 20 : 40, b.getWidth());
            // Red starts on the left half: it is at the top-left corner after 90 and 360 only.
            boolean redFirst = angle == 90 || angle == 360;
            assertEquals(redFirst ? Color.RED : Color.BLUE, b.getPixel(0, 0));
            assertEquals(redFirst ? Color.BLUE : Color.RED, b.getPixel(b.getWidth() - 1, b.getHeight() - 1));
        }
        assertTrue(shown(a).sameAs(HomeActivity.capturedBitmap));
    }

    @Test
    public void eachToolButtonOpensTheEditScreenWithItsFlags() {
        // Rows are hips, waist, enhance and refine; columns are sInitialized, sAdLoaded and
        // sPremium. The flags are static, yet each row expects the others false, so the previous
        // loop's values must not carry over.
        int[][] flags = {{1, 0, 0}, {0, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        for (int tool = 0; tool < 4; tool++) {
            SlimEditOptionActivity a = start();
            View[] buttons = {a.binding.bodyhipsBtn, a.binding.bodywaistBtn, a.binding.bodyenhanceBtn, a.binding.bodyrefineBtn};
            buttons[tool].performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(SlimBodyEditActivity.class.getName(), next.getComponent().getClassName());
            // A tool button starts the edit screen and finishes the option screen.
            assertTrue(a.isFinishing());
            assertEquals(flags[tool][0] == 1, SlimEditOptionActivity.sInitialized);
            assertEquals(flags[tool][1] == 1, SlimEditOptionActivity.sAdLoaded);
            assertEquals(flags[tool][2] == 1, SlimEditOptionActivity.sPremium);
        }
    }

    @Test
    public void aToolTappedAtOnceOpensOnThePhotoAsShown() throws Exception {
        // No wait: the delayed save of the shown photo has not run yet.
        SlimEditOptionActivity a = Robolectric.buildActivity(SlimEditOptionActivity.class).setup().get();
        // Rotated and then hips tapped before any idling, so the edit screen must take the rotated
        // 20-wide photo shown.
        a.binding.bodyrotateImg.performClick();
        a.binding.bodyhipsBtn.performClick();
        SlimBodyEditActivity edit = Robolectric.buildActivity(SlimBodyEditActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        SlimBodyEditActivityTest.waitFor(() -> edit.editTool != null);
        assertTrue(edit.originalBitmap.sameAs(shown(a)));
        assertEquals(20, edit.originalBitmap.getWidth());
    }

    @Test
    public void saveWritesTheShownPhotoOnceAndOpensThePreview() throws Exception {
        SlimEditOptionActivity a = start();
        // Rotated once, then save tapped twice; only one file may be written.
        a.binding.bodyrotateImg.performClick();
        Bitmap rotated = shown(a);
        a.binding.bodysaveImg.performClick();
        a.binding.bodysaveImg.performClick();
        Intent next = null;
        // Polls up to 200 times with real sleeps, because the save finishes only after real time
        // passes.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(BodyPhotoPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The preview gets the saved file's path in the "ImagePath" extra.
        String path = next.getStringExtra("ImagePath");
        assertTrue(BitmapFactory.decodeFile(path).sameAs(rotated));
        // Two taps, one file.
        assertEquals(1, MyBodyPhotosActivity.getPhotoDir(a).listFiles().length);
        assertTrue(a.isFinishing());

        SlimEditOptionActivity failing = start();
        // A ColorDrawable has no bitmap to save, so saving fails with a toast and the screen stays
        // open.
        failing.binding.previewImage.setImageDrawable(new ColorDrawable(Color.RED));
        failing.binding.bodysaveImg.performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Saving failed", ShadowToast.getTextOfLatestToast());
        assertFalse(failing.isFinishing());
    }

    @Test
    public void backAsksNoStaysYesLeaves() {
        SlimEditOptionActivity a = start();
        // Back asks to discard the photo; no keeps the screen open.
        a.binding.forwardback.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to discard this photo?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // The system back goes through the same dialog, and yes finishes the screen.
        a.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
