/*
 * Runs the confirmed action of a yes/no dialog, chosen by id: 0 deletes the previewed image and
 * returns to the photo list, 1 deletes each selected photo and refreshes the list, 2 leaves the
 * body editor for the edit-option screen, and any other id closes the edit-option screen. The
 * target must fit the id: the activity itself for 0 and 1, and an ActivityRef wrapping the
 * activity otherwise. Any other target makes the cast throw.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;

import java.io.File;

import ui.ActivityRef;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int id;

    public DialogConfirmListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                BodyPhotoPreviewActivity bodyPhotoPreviewActivity = (BodyPhotoPreviewActivity) this.target;
                i = BodyPhotoPreviewActivity.defaultIndex;
                // An exception here, such as one from a null path, skips the toast but not the
                // navigation below.
                try {
                    String s = bodyPhotoPreviewActivity.imagePath;
                    new File(s).delete();
                    Toast.makeText(bodyPhotoPreviewActivity.getApplicationContext(), "Image Deleted", Toast.LENGTH_SHORT).show();
                } catch (Exception unused) {
                }
                // Finishing after starting the list keeps the preview off the back stack.
                bodyPhotoPreviewActivity.startActivity(new Intent(bodyPhotoPreviewActivity, MyBodyPhotosActivity.class));
                bodyPhotoPreviewActivity.finish();
                return;
            case 1:
                MyBodyPhotosActivity myBodyPhotosActivity = (MyBodyPhotosActivity) this.target;
                i = 0;
                // selectedPositions holds indexes into photoPaths, and the file at each index is
                // deleted. An empty selection deletes nothing but still shows the toast and
                // refreshes the list.
                while (i < myBodyPhotosActivity.selectedPositions.size()) {
                    new File(myBodyPhotosActivity.photoPaths.get(myBodyPhotosActivity.selectedPositions.get(i))).delete();
                    i++;
                }
                Toast.makeText(myBodyPhotosActivity, "Deleted", Toast.LENGTH_SHORT).show();
                myBodyPhotosActivity.refreshPhotos();
                return;
            case 2:
                SlimBodyEditActivity slimBodyEditActivity = (SlimBodyEditActivity) ((ActivityRef) this.target).activity;
                slimBodyEditActivity.startActivity(new Intent(slimBodyEditActivity, SlimEditOptionActivity.class));
                slimBodyEditActivity.finish();
                return;
            default:
                ((SlimEditOptionActivity) ((ActivityRef) this.target).activity).finish();
                return;
        }
    }
}
