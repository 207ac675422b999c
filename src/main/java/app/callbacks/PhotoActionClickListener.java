/*
 * Handles the three buttons on the photo preview screen by id: 0 goes back through the back-press
 * dispatcher, 1 shares the shown image, and any other id asks before deleting it. Sharing builds a
 * content URI through a FileProvider whose authority is the package name plus ".provider", so the
 * declared provider must use that authority. Deletion shows a dialog whose Yes button runs
 * DialogConfirmListener id 0 and whose No button runs DialogDismissListener id 0.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.R;

import java.io.File;

public final class PhotoActionClickListener implements View.OnClickListener {
    public final int id;
    public final BodyPhotoPreviewActivity activity;

    public PhotoActionClickListener(BodyPhotoPreviewActivity bodyPhotoPreviewActivity, int id) {
        this.activity = bodyPhotoPreviewActivity;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder stringBuilder;
        AlertDialog.Builder builder;
        Intent intent;
        BodyPhotoPreviewActivity bodyPhotoPreviewActivity;
        int index;
        switch (this.id) {
            case 0:
                bodyPhotoPreviewActivity = this.activity;
                index = BodyPhotoPreviewActivity.defaultIndex;
                // Routing through the dispatcher lets any registered back callbacks run in place
                // of the default finish.
                bodyPhotoPreviewActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                bodyPhotoPreviewActivity = this.activity;
                index = BodyPhotoPreviewActivity.defaultIndex;
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for the provider.
                Uri uri = FileProvider.getUriForFile(bodyPhotoPreviewActivity.getApplicationContext(), bodyPhotoPreviewActivity.getPackageName() + ".provider", new File(bodyPhotoPreviewActivity.imagePath));
                String string = bodyPhotoPreviewActivity.getResources().getString(R.string.app_name);
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, string);
                intent.setType("image/*");
                // The share text names the app from R.string.app_name and ends with a store link
                // built from the package name, so the link follows the installed package id.
                stringBuilder = new StringBuilder("I changed my body shape using this ");
                stringBuilder.append(bodyPhotoPreviewActivity.getString(R.string.app_name));
                stringBuilder.append(" app. Click on link to download now : http://play.google.com/store/apps/details?id=");
                stringBuilder.append(bodyPhotoPreviewActivity.getPackageName());
                intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                // The flag grants the receiving app read access to the content URI. Without it the
                // shared image cannot be opened.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                bodyPhotoPreviewActivity.startActivity(Intent.createChooser(intent, "Share Image"));
                return;
            default:
                bodyPhotoPreviewActivity = this.activity;
                index = BodyPhotoPreviewActivity.defaultIndex;
                // Both listeners use id 0. DialogConfirmListener reads that id as the
                // preview-delete case, so it needs this activity as its target.
                builder = new AlertDialog.Builder(bodyPhotoPreviewActivity, R.style.DimAlertDialog).setMessage("Do you want to delete this image?");
                builder.setPositiveButton("Yes", new DialogConfirmListener(0, bodyPhotoPreviewActivity)).setNegativeButton("No", new DialogDismissListener(0)).create().show();
                return;
        }
    }
}
