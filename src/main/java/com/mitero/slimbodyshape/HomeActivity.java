package com.mitero.slimbodyshape;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.Request;
import ads.RequestBuilder;
import app.callbacks.AdErrorLogger;
import app.callbacks.DrawerToggleHelper;
import app.callbacks.HomeCallbacks;
import app.callbacks.HomeMenuClickListener;
import base.BaseActivity;
import common.AppUtils;
import nativeads.NativeAdLoader;
import result.ResultLauncher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Home screen: camera, gallery and my photos buttons, a start drawer with privacy policy, rate
 * and share, and the native ad placeholder. Each button gets its HomeMenuClickListener action.
 */
public class HomeActivity extends BaseActivity {

    /** The photo handed to SlimEditOptionActivity. */
    public static Bitmap capturedBitmap;
    /** True while a camera, gallery or settings result is awaited (the splash then skips its wait). */
    public static boolean hasPendingResult;
    public Object nativeAd;
    public View adLoadingView;
    public DrawerLayout drawerLayout;
    public final ResultLauncher galleryLauncher = registerForResult(new HomeCallbacks(this, 0));
    public final ResultLauncher cameraLauncher = registerForResult(new HomeCallbacks(this, 1));
    // Nothing is read from the settings page; coming back only clears hasPendingResult.
    public final ResultLauncher permissionLauncher = registerForResult(result -> { });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new DrawerToggleHelper(this, drawerLayout));
        findViewById(R.id.nav_policy).setOnClickListener(new HomeMenuClickListener(this, 0));
        findViewById(R.id.nav_rate).setOnClickListener(new HomeMenuClickListener(this, 1));
        findViewById(R.id.nav_share).setOnClickListener(new HomeMenuClickListener(this, 2));
        findViewById(R.id.btn_menu).setOnClickListener(new HomeMenuClickListener(this, 3));
        findViewById(R.id.btn_camera).setOnClickListener(new HomeMenuClickListener(this, 4));
        findViewById(R.id.btn_gallery).setOnClickListener(new HomeMenuClickListener(this, 5));
        findViewById(R.id.btn_my_photos).setOnClickListener(new HomeMenuClickListener(this, 6));
        adLoadingView = findViewById(R.id.ad_loading);
        // The native ad for fl_adplaceholder is requested below.
        // HomeCallbacks' mode only matters to photo results.
        NativeAdLoader.load(this, getString(R.string.native_id), new Request(new RequestBuilder()),
                new HomeCallbacks(this, 2), new AdErrorLogger());
    }

    /** Every launcher starts its screen here; a request code of -1 is a plain startActivity. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (requestCode >= 0) {
            hasPendingResult = true;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        hasPendingResult = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Opens an image picker; the picked Uri goes to HomeCallbacks mode 0. */
    public final void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        galleryLauncher.launch(intent);
    }

    /**
     * Opens the camera writing to temp&lt;name&gt;.jpg in the files dir; the name is kept under
     * "setCamFileName" for HomeCallbacks mode 1, which reads and deletes the file.
     */
    public final void launchCamera() {
        String name = String.valueOf(System.currentTimeMillis());
        AppUtils.prefs.edit().putString("setCamFileName", name).apply();
        File file = new File(getFilesDir(), "temp" + name + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraLauncher.launch(intent);
    }

    /** Degrees (0, 90, 180 or 270) the photo at uri must turn by its EXIF orientation to be upright. */
    public static int getImageOrientation(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }
}
