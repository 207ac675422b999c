package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.mitero.slimbodyshape.HomeActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionBackTest {

    /** The option screen's back button reaches its BackPressCallback, whose xo0 dialog asks first. */
    @Test
    public void backButtonAsksThroughDialog() {
        HomeActivity.capturedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        SlimEditOptionActivity activity = Robolectric.buildActivity(SlimEditOptionActivity.class).setup().get();
        activity.binding.forwardback.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to discard this photo?", shadowOf(dialog).getMessage().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(activity.isFinishing());
        HomeActivity.capturedBitmap = null;
    }
}
