/*
 * Decodes the file at the path in the "ImagePath" extra straight into the preview view. It also
 * starts an interstitial load whose result InterstitialLoadCallback id 0 stores in loadedAd. Back
 * shows that ad if one has arrived, then finishes either way.
 */
package com.mitero.slimbodyshape;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.Request;
import ads.RequestBuilder;

import app.callbacks.AdCallbackAdapter;
import app.callbacks.PhotoActionClickListener;
import app.callbacks.InterstitialLoadCallback;

import base.BaseActivity;
import base.OnBackPressedCallback;


/**
 * Shows one saved photo (the "ImagePath" extra) with back, share and delete buttons
 * (PhotoActionClickListener 0, 1 and 2).
 */
public final class BodyPhotoPreviewActivity extends BaseActivity {

    public static int defaultIndex;
    public String imagePath;
    /**
     * Written by InterstitialLoadCallback id 0: the ad on load, null on failure. It stays null
     * until the load finishes.
     */
    public InterstitialAd loadedAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_photo_preview);
        imagePath = getIntent().getStringExtra("ImagePath");

        // Leaving shows a loaded interstitial over the preview, as a save does over the option screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A back press before the load finishes, or after it failed, shows no ad and only
                // finishes.
                if (loadedAd != null) {
                    loadedAd.show(BodyPhotoPreviewActivity.this);
                    loadedAd.setFullScreenContentCallback(new AdCallbackAdapter(BodyPhotoPreviewActivity.this, 0));
                }
                // Runs whether or not an ad was shown, so the screen closes beneath the ad.
                finish();
            }
        });
        // Asynchronous: the result lands in loadedAd later through the callback, never here.
        InterstitialAd.load(this, getString(R.string.full_id), new Request(new RequestBuilder()), new InterstitialLoadCallback(this, 0));

        ((ImageView) findViewById(R.id.previewPhoto)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.previewBack).setOnClickListener(new PhotoActionClickListener(this, 0));
        findViewById(R.id.previewShare).setOnClickListener(new PhotoActionClickListener(this, 1));
        findViewById(R.id.previewDelete).setOnClickListener(new PhotoActionClickListener(this, 2));
    }
}
