/*
 * Shows the photo being edited, starts loading an interstitial ad and wires each button to
 * OptionClickListener with its own action code. The bitmap comes from HomeActivity.capturedBitmap
 * when set, otherwise from SlimBodyEditActivity.resultBitmap, and the save button is shown only in
 * the second case. A SaveResultTask runs half a second after creation.
 */
package com.mitero.slimbodyshape;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import base.BaseActivity;

import app.callbacks.OptionClickListener;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.SaveResultTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import databinding.SlimEditOptionBinding;

import ads.Request;
import ads.RequestBuilder;

import backpress.BackPressCallback;

public class SlimEditOptionActivity extends BaseActivity{

    /**
     * Static, so these flags are shared by every instance of the screen for the life of the
     * process.
     */
    public static Boolean sInitialized = false;
    public static Boolean sAdLoaded = false;
    public static Boolean sPremium = false;
    public long startTime = 0;
    public boolean loaded = false;
    public ProgressDialog progressDialog;
    public String imagePath;

    public  InterstitialAd loadedAd;
    public boolean saving;
    public int rotationAngle = 360;
    public Bitmap editedBitmap;
    public final BackPressCallback backCallback = new BackPressCallback(this,true,6);
    public SlimEditOptionBinding binding;
    /**
     * Encodes to PNG in memory, then writes one fixed file in app-private storage, replacing its
     * contents each time. The quality 100 is ignored for lossless PNG; I/O failures reach the
     * caller.
     */
    public final void saveBitmapToFile(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        File file = new File(getFilesDir() + File.separator + "testimage.png");
        file.createNewFile();

        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(stream.toByteArray());
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SlimEditOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        RequestBuilder config = new RequestBuilder();

        Request request = new Request(config);
        // Loading is asynchronous; the outcome arrives through InterstitialLoadCallback, not from
        // this call.
        InterstitialAd.load(this, getString(R.string.full_id), request, new InterstitialLoadCallback(this,1));

      getOnBackPressedDispatcher().addCallback(backCallback);
        binding.forwardback.setOnClickListener(new OptionClickListener(this,0));
        if(HomeActivity.capturedBitmap!=null)
        {
            binding.bodysaveImg.setVisibility(View.GONE);
            editedBitmap = HomeActivity.capturedBitmap;
        }
        else
        {
            binding.bodysaveImg.setVisibility(View.VISIBLE);
            editedBitmap  = SlimBodyEditActivity.resultBitmap;
        }
        binding.previewImage.setImageBitmap(editedBitmap);
        binding.bodyhipsBtn.setOnClickListener(new OptionClickListener(this,1));
        binding.bodywaistBtn.setOnClickListener(new OptionClickListener(this,2));
        final Handler handler = new Handler();
        // Posted on the main thread's looper after the bitmap above has been chosen.
        handler.postDelayed(new SaveResultTask(this, 0), 500);
        binding.bodyenhanceBtn.setOnClickListener(new OptionClickListener(this,3));
        binding.bodyrefineBtn.setOnClickListener(new OptionClickListener(this,4));
        binding.bodyrotateImg.setOnClickListener(new OptionClickListener(this,5));
        binding.bodysaveImg.setOnClickListener(new OptionClickListener(this,6));

    }

}
