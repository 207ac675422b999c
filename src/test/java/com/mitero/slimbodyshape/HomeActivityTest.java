/*
 * Starts the app at SplashActivity, lets its three-second delay pass, then builds HomeActivity
 * from the intent Splash started and drives the home screen's buttons. HomeActivity.capturedBitmap
 * and hasPendingResult are static, so they carry over between tests and are reset in startApp.
 * answer() clicks a button, answers the screen it opened and checks that the pending-result flag
 * is set while a result is awaited and cleared once it arrives. optionScreenPhoto() then builds
 * the option screen from Home's next intent to read the photo it shows. The RealGetBitmap shadow
 * makes the gallery test decode real pixels, and FileProvider's static root cache is emptied
 * around every test.
 */
package com.mitero.slimbodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import common.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

/** Home screen jobs, each from the app's start: drawer, gallery photo, camera photo, refused permission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeActivityTest.RealGetBitmap.class)
public class HomeActivityTest {
    /** Robolectric answers MediaStore's getBitmap with a blank 100x100; this runs the real decode. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        /**
         * Replaces MediaStore.Images.Media.getBitmap for every call made under this test class and
         * hands the call to the framework's own method through the reflector, so the bitmap is
         * decoded from whatever the resolver's stream holds.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static @Direct Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    /**
     * The app's package name, from which the tests build the provider authority, the store links
     * and the settings Uri.
     */
    static final String ID = "com.mitero.slimbodyshape";
    HomeActivity home;

    /** FileProvider keeps each authority's roots in a static map, but every test has its own dirs. */
    @After
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Before
    public void startApp() {
        // Also cleared before each test, so no test meets roots cached by code that ran before
        // this class's first @After.
        forgetFileProviderRoots();
        // Both fields are static and outlive each test's activities, so they are reset before the
        // app starts.
        HomeActivity.capturedBitmap = null;
        HomeActivity.hasPendingResult = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time runs Splash's delayed work, which starts HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Home gets the very intent Splash started, extras included.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Pops Home's most recently started intent; null once none are left.
     */
    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /** Clicks a button and answers the screen it started for a result; returns what opened next. */
    Intent answer(int button, int resultCode, Intent data) {
        // The request intent is kept so its result can be routed back to Home.
        home.findViewById(button).performClick();
        Intent request = next();
        assertTrue(HomeActivity.hasPendingResult);
        shadowOf(home).receiveResult(request, resultCode, data);
        assertFalse(HomeActivity.hasPendingResult);
        return next();
    }

    /** The screen opened next must be the option screen, showing capturedBitmap. */
    Bitmap optionScreenPhoto(Intent intent) {
        assertEquals(SlimEditOptionActivity.class.getName(), intent.getComponent().getClassName());
        SlimEditOptionActivity option = Robolectric.buildActivity(SlimEditOptionActivity.class, intent).setup().get();
        assertEquals(HomeActivity.capturedBitmap, option.editedBitmap);
        return option.editedBitmap;
    }

    /**
     * Blue fill, then a clip to x < width/2 painted red; for 2600x40, columns 0 to 1299 are red
     * and 1300 to 2599 blue.
     */
    static Bitmap photo(int width, int height) {
        // Left half red, right half blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        return bitmap;
    }

    @Test
    public void drawerItemsCloseTheDrawerAndAct() {
        // The drawer is taken to be the parent of its policy item.
        View drawer = (View) home.findViewById(R.id.nav_policy).getParent();
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        // The menu button reopens the drawer before each item, because every item closes it.
        for (int item : new int[]{R.id.nav_policy, R.id.nav_rate, R.id.nav_share}) {
            home.findViewById(R.id.btn_menu).performClick();
            assertEquals(View.VISIBLE, drawer.getVisibility());
            home.findViewById(item).performClick();
            assertEquals(View.INVISIBLE, drawer.getVisibility());
        }
        // Started screens come back newest first.
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the store web link built from ID.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=" + ID));

        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + ID, rate.getDataString());

        Intent policyIntent = next();
        assertEquals(PolicyActivity.class.getName(), policyIntent.getComponent().getClassName());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, policyIntent).setup().get();
        policy.findViewById(R.id.policy_back).performClick();
        // Its back button finishes the policy screen.
        assertTrue(policy.isFinishing());
    }

    @Test
    public void galleryPhotoIsTurnedUprightAndHalved() throws Exception {
        // When this permission is refused, a camera tap asks for it instead (see the last test);
        // it is granted here so each tap goes straight to its screen.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        File file = new File(home.getFilesDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // A wide 2600x40 strip saved as JPEG at quality 95, so its colours come back close but
            // not exact.
            photo(2600, 40).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Tags the file with rotate-90, so a loader that honours EXIF must turn the photo a
        // quarter clockwise.
        ExifInterface exif = new ExifInterface(file);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // A cancelled pick opens nothing and shows no toast.
        assertNull(answer(R.id.btn_gallery, Activity.RESULT_CANCELED, null));
        assertEquals(0, ShadowToast.shownToastCount());

        Uri missing = Uri.fromFile(new File(home.getFilesDir(), "missing.jpg"));
        // An OK result whose Uri names a file that does not exist opens nothing and shows this
        // toast.
        assertNull(answer(R.id.btn_gallery, Activity.RESULT_OK, new Intent().setData(missing)));
        assertEquals("This photo is not valid select another", ShadowToast.getTextOfLatestToast());

        // A content Uri served by the app's own provider, authority ID + ".provider".
        Uri picked = FileProvider.getUriForFile(home, ID + ".provider", file);
        Bitmap shown = optionScreenPhoto(answer(R.id.btn_gallery, Activity.RESULT_OK, new Intent().setData(picked)));
        // Turned a quarter clockwise (the left half is now on top), then halved.
        assertEquals(20, shown.getWidth());
        // 2600x40 turned becomes 40x2600, and halving gives 20x1300; the red half, now on top,
        // covers rows 0 to 649.
        assertEquals(1300, shown.getHeight());
        // Row 300 falls in the red top and row 1000 in the blue bottom; the loose thresholds allow
        // for JPEG loss.
        assertTrue(Color.red(shown.getPixel(10, 300)) > 200 && Color.blue(shown.getPixel(10, 300)) < 50);
        assertTrue(Color.blue(shown.getPixel(10, 1000)) > 200 && Color.red(shown.getPixel(10, 1000)) < 50);
    }

    @Test
    public void cameraPhotoIsHalvedAndItsFileDeleted() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted, the camera button starts a capture intent right away.
        home.findViewById(R.id.btn_camera).performClick();
        Intent capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app writes its photo through the Uri it was handed.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera app: a 400x300 photo is written through the Uri Home handed it.
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            photo(400, 300).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The output Uri points at temp<name>.jpg in the files dir, where <name> is the value Home
        // stored under "setCamFileName".
        File temp = new File(home.getFilesDir(), "temp" + AppUtils.prefs.getString("setCamFileName", null) + ".jpg");
        assertTrue(temp.exists());
        // The result carries no data, so Home must read the photo from the file.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertFalse(HomeActivity.hasPendingResult);
        Bitmap shown = optionScreenPhoto(next());
        // 400x300 halved is 200x150.
        assertEquals(200, shown.getWidth());
        assertEquals(150, shown.getHeight());
        // Home deletes the temporary file once it has read it.
        assertFalse(temp.exists());
    }

    @Test
    public void refusedNotificationsOfferTheAppSettings() {
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Answers the request as the system would when the user refuses.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The only started intent is the permission request itself, so no camera screen was
        // opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertNull(next());
        // Instead, a dialog offers the app's settings.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + ID, settings.getDataString());
        // Home waits for a result from the settings screen.
        assertTrue(HomeActivity.hasPendingResult);
    }
}
