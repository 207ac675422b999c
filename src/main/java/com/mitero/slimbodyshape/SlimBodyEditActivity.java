package com.mitero.slimbodyshape;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.callbacks.BodyEditTool;
import app.callbacks.EditActivityTask;
import backpress.BackPressCallback;
import base.BaseActivity;
import common.AppUtils;
import databinding.ActivitySlimBodyEditBinding;
import editor.EditorState;

/**
 * Edit screen: one tool (chosen by SlimEditOptionActivity's flags) works on the photo the option
 * screen wrote to testimage.png. While no tool holds them, the activity answers undo, redo, save
 * and compare itself.
 */
public class SlimBodyEditActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    public static ActivitySlimBodyEditBinding binding;
    /** The photo the tools start from; currentBitmap is what the screen shows with no tool open. */
    public static Bitmap sourceBitmap, currentBitmap, resultBitmap;
    public static EditorState editorState;
    /** The unedited photo: compare shows it, and EditActivityTask 0 writes it to original.png. */
    public Bitmap originalBitmap;
    public ImageView instructionImage;
    public AlertDialog instructionDialog;
    public BodyEditTool editTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySlimBodyEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, true, 2));
        try (FileInputStream in = new FileInputStream(new File(getFilesDir(), "testimage.png"))) {
            sourceBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            sourceBitmap = null;
        }
        currentBitmap = sourceBitmap;
        originalBitmap = sourceBitmap;
        // Set before the first layout, which sizes the photo view to the fitted photo.
        binding.photoView.setImageBitmap(sourceBitmap);
        new Thread(new EditActivityTask(this, 0)).start();
        // The tools size their frames from the photo view, so they are set up once it has a size.
        binding.photoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r > l && b > t) {
                    v.removeOnLayoutChangeListener(this);
                    v.post(new EditActivityTask(SlimBodyEditActivity.this, 1));
                }
            }
        });
    }

    /** True the first time it is asked for a key (one per tool), false from then on. */
    public boolean shouldShowInstruction(String key) {
        SharedPreferences prefs = AppUtils.prefs;
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).apply();
        return true;
    }

    /**
     * Apply: the tool's result goes to the option screen. It is copied first because releasing
     * the tool recycles the tool's bitmaps.
     */
    public void applyToolResult(Bitmap bitmap) {
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        currentBitmap = resultBitmap;
        HomeActivity.capturedBitmap = null;
        if (editTool != null) {
            editTool.release();
            editTool = null;
        }
        startActivity(new Intent(this, SlimEditOptionActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.undo_button) {
            Toast.makeText(this, "Nothing to undo", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.redo_button) {
            Toast.makeText(this, "Nothing to redo", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.save_button) {
            applyToolResult(currentBitmap);
        }
    }

    /** Compare with no tool open: the original while pressed, the current photo on release. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            binding.photoView.setImageBitmap(originalBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            binding.photoView.setImageBitmap(currentBitmap);
        }
        return true;
    }
}
