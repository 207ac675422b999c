package com.mitero.slimbodyshape;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.callbacks.BodyPhotoAdapter;
import app.callbacks.MyBodyPhotosClickListener;

import base.BaseActivity;

import databinding.ActivityMyBodyPhotosBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the photos in the app's photo folder. A photo opens in the preview; a non-empty
 * selectedPositions is selection mode, whose delete button removes the selected files.
 */
public final class MyBodyPhotosActivity extends BaseActivity {

    public static int defaultIndex;
    public ActivityMyBodyPhotosBinding binding;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<Integer> selectedPositions = new ArrayList<>();

    /** The folder saved photos go to, under the app's external files dir; made when missing. */
    public static File getPhotoDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "photos");
        dir.mkdirs();
        return dir;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyBodyPhotosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        photoPaths = readPhotoPaths();
        binding.photosRecycler.setAdapter(new BodyPhotoAdapter(this));
        binding.backButton.setOnClickListener(new MyBodyPhotosClickListener(this, 0));
        binding.selectAllButton.setOnClickListener(new MyBodyPhotosClickListener(this, 1));
        binding.selectionModeButton.setOnClickListener(new MyBodyPhotosClickListener(this, 2));
    }

    /** Reads the folder again, clears the selection and redraws the grid. */
    public final void refreshPhotos() {
        photoPaths = readPhotoPaths();
        selectedPositions = new ArrayList<>();
        // With no items left nothing is rebound, so the buttons are reset here.
        binding.selectionModeButton.setVisibility(View.GONE);
        binding.selectAllButton.setImageResource(R.drawable.ic_unselection);
        binding.photosRecycler.getAdapter().notifyDataSetChanged();
    }

    /** The files in the photo folder, newest first (then by name). */
    private ArrayList<String> readPhotoPaths() {
        File[] files = getPhotoDir(this).listFiles(File::isFile);
        ArrayList<String> paths = new ArrayList<>();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (f1, f2) -> f1.lastModified() != f2.lastModified()
                ? Long.compare(f2.lastModified(), f1.lastModified()) : f1.getName().compareTo(f2.getName()));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
