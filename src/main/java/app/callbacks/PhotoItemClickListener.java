/*
 * Handles taps on one photo in the body photos list, holding the adapter and that photo's
 * position. Selection changes go into the activity's shared selectedPositions list, followed by a
 * full adapter refresh.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.MyBodyPhotosActivity;

// Mode 0 toggles the selection of a photo; other modes open it in the preview screen.
public final class PhotoItemClickListener implements View.OnClickListener {
    public final int mode;
    public final BodyPhotoAdapter adapter;
    public final int position;

    public PhotoItemClickListener(BodyPhotoAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MyBodyPhotosActivity activity = adapter.activity;
                if (activity.selectedPositions.contains(position)) {
                    // Integer.valueOf makes this remove(Object), which drops the value;
                    // remove(int) would drop by index instead, so removing 5 from [2, 5] would
                    // fail.
                    activity.selectedPositions.remove(Integer.valueOf(position));
                } else {
                    activity.selectedPositions.add(position);
                }
                // The selection mode button is shown only while at least one photo is selected.
                activity.binding.selectionModeButton.setVisibility(activity.selectedPositions.size() > 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                {
                    MyBodyPhotosActivity activity = adapter.activity;
                    activity.startActivity(new Intent(activity, BodyPhotoPreviewActivity.class)
                            .putExtra("ImagePath", activity.photoPaths.get(position)));
                    // The list screen finishes after starting the preview, so it does not stay
                    // behind it.
                    activity.finish();
                }
                break;
            }
        }
    }
}
