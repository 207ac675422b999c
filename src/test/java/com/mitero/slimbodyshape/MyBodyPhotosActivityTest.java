/*
 * Writes three one-colour 90x120 PNGs into the app's photo folder, then reaches the photo grid the
 * way a user does: Splash, Home and the my-photos button. next() builds whichever activity the
 * given one started and checks its type, so each step begins from a real intent. The tests check
 * the grid's order and colours, selection and bulk delete, and the preview screen's share and
 * delete. Checks read the activity's photoPaths, selectedPositions and view binding alongside the
 * files on disk.
 */
package com.mitero.slimbodyshape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** Saved photos from the app's start: Splash, Home's photos button, the grid and the preview. */
@RunWith(RobolectricTestRunner.class)
public class MyBodyPhotosActivityTest {
    /**
     * COLORS[i] is the solid colour of photos[i].
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Filled by savePhotos before each test; the tests compare paths and file existence against
     * it.
     */
    private final File[] photos = new File[3];

    /** Three photos of one colour each in the photo folder, photos[0] the newest. */
    @Before
    public void savePhotos() throws Exception {
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            // Written straight into the folder the grid reads, so the grid can only list them if
            // it scans that folder.
            photos[i] = new File(MyBodyPhotosActivity.getPhotoDir(RuntimeEnvironment.getApplication()), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Times step back one second per index (p0 at 1_700_000_000_000, p2 two seconds
            // earlier), so photos[0] is the newest, the order the tests expect in photoPaths.
            photos[i].setLastModified(1_700_000_000_000L - i * 1000L);
        }
        // Granted so Home's buttons are not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new activity posted during setup, such as loading its photos.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MyBodyPhotosActivity openGrid() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets Splash's three-second delay start Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeActivity home = next(splash, HomeActivity.class);
        home.findViewById(R.id.btn_my_photos).performClick();
        return next(home, MyBodyPhotosActivity.class);
    }

    /** The grid's shown items, in position order. */
    private static ViewGroup grid(MyBodyPhotosActivity activity) {
        // Runs pending main-looper work so the adapter's items are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The recycler's first child holds the item views, one per photo in list order.
        return (ViewGroup) activity.binding.photosRecycler.getChildAt(0);
    }

    private static int shownColor(View item) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.mainbg)).getDrawable()).getBitmap();
        // The photos are a single colour, so the centre pixel gives the colour at any scale.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static void click(View item, int id) {
        item.findViewById(id).performClick();
    }

    /**
     * Clicks a button of the latest alert dialog, then runs the work it posts.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BodyPhotoPreviewActivity openPreview(MyBodyPhotosActivity grid, int index) {
        // Tapping a photo's image closes the grid and opens the preview on that photo's path.
        click(grid(grid).getChildAt(index), R.id.mainbg);
        assertTrue(grid.isFinishing());
        BodyPhotoPreviewActivity preview = next(grid, BodyPhotoPreviewActivity.class);
        assertEquals(photos[index].getAbsolutePath(), preview.imagePath);
        return preview;
    }

    @Test
    public void gridShowsEverySavedPhotoAndOpensItInThePreview() {
        MyBodyPhotosActivity activity = openGrid();
        ViewGroup items = grid(activity);
        // One item for each of the three saved photos.
        assertEquals(3, items.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(photos[i].getAbsolutePath(), activity.photoPaths.get(i));
            assertEquals(COLORS[i], shownColor(items.getChildAt(i)));
        }
        BodyPhotoPreviewActivity preview = openPreview(activity, 1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.previewPhoto)).getDrawable()).getBitmap();
        // (45, 60) is the centre of a 90x120 photo.
        assertEquals(COLORS[1], shown.getPixel(45, 60));
    }

    @Test
    public void selectAllTogglesAndDeleteRemovesExactlyTheSelection() {
        MyBodyPhotosActivity activity = openGrid();
        // Select all picks positions 0, 1 and 2; a second tap clears the selection and hides the
        // delete button.
        activity.binding.selectAllButton.performClick();
        assertEquals(Arrays.asList(0, 1, 2), activity.selectedPositions);
        activity.binding.selectAllButton.performClick();
        assertTrue(activity.selectedPositions.isEmpty());
        assertEquals(View.GONE, activity.binding.selectionModeButton.getVisibility());

        // Picks items 0 and 2 through their selection icons, which brings the delete button back.
        click(grid(activity).getChildAt(0), R.id.selectionimg);
        click(grid(activity).getChildAt(2), R.id.selectionimg);
        assertEquals(View.VISIBLE, activity.binding.selectionModeButton.getVisibility());
        activity.binding.selectionModeButton.performClick();
        // Answering no keeps every file.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(photos[0].exists() && photos[1].exists() && photos[2].exists());

        activity.binding.selectionModeButton.performClick();
        // Answering yes deletes only the two picked files; the list and the grid shrink to
        // photos[1].
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(photos[0].exists() || photos[2].exists());
        assertTrue(photos[1].exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(photos[1].getAbsolutePath()), activity.photoPaths);
        assertEquals(1, grid(activity).getChildCount());
        assertEquals(COLORS[1], shownColor(grid(activity).getChildAt(0)));
        assertEquals(View.GONE, activity.binding.selectionModeButton.getVisibility());
    }

    @Test
    public void previewSharesThePhotoThroughTheFileProvider() throws Exception {
        // The preview of photos[2], the oldest.
        BodyPhotoPreviewActivity preview = openPreview(openGrid(), 2);
        preview.findViewById(R.id.previewShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The photo is shared as a content Uri from the app's provider, and its bytes must match
        // the file's.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(preview.getPackageName() + ".provider", uri.getAuthority());
        try (InputStream in = preview.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(photos[2].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void previewDeleteRemovesThePhotoAndOpensTheGridWithoutIt() {
        // Deleting from the preview removes photos[0], closes the preview and opens a fresh grid
        // holding the other two in their old order.
        BodyPhotoPreviewActivity preview = openPreview(openGrid(), 0);
        preview.findViewById(R.id.previewDelete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(photos[0].exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        MyBodyPhotosActivity activity = next(preview, MyBodyPhotosActivity.class);
        assertEquals(Arrays.asList(photos[1].getAbsolutePath(), photos[2].getAbsolutePath()), activity.photoPaths);
        assertEquals(2, grid(activity).getChildCount());
    }
}
