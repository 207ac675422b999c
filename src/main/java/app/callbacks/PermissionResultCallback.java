/*
 * Receives the outcome of the notification-permission request made by HomeMenuClickListener and
 * continues the action that asked for it. A refusal shows a dialog whose buttons are
 * AppSettingsDialogListener modes 1 (open settings) and 0 (do nothing). A grant runs the action
 * named by the request code: 0 opens the camera, 1 the gallery, and any other value the saved
 * photos screen.
 */
package app.callbacks;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import com.mitero.slimbodyshape.HomeActivity;
import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.R;

import compat.DialogParams;
import permissions.PermissionCallback;

public final class PermissionResultCallback implements PermissionCallback {
    public final int requestCode;
    public final HomeActivity activity;

    public PermissionResultCallback(HomeActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        // A refusal never goes on to the camera, gallery or photos screen, whatever the request
        // code.
        if (!granted) {
            // Refused: offer the app's settings page, where the permission can still be given.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DimAlertDialog);
            DialogParams alert = builder.params;
            alert.message = "Notifications are off. Allow them in the app's settings.";
            alert.positiveText = "Settings";
            alert.positiveListener = new AppSettingsDialogListener(activity, 1);
            alert.negativeText = "Cancel";
            alert.negativeListener = new AppSettingsDialogListener(activity, 0);
            builder.create().show();
        } else if (requestCode == 0) {
            activity.launchCamera();
        } else if (requestCode == 1) {
            activity.launchGallery();
        } else {
            activity.startActivity(new Intent(activity, MyBodyPhotosActivity.class));
        }
    }
}
