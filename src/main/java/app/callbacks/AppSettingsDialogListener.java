/*
 * Handles a button press in the notification-permission dialog that PermissionResultCallback
 * builds. Mode 0 (Cancel) does nothing. Any other mode opens the system's app details settings
 * screen for this package through the activity's permissionLauncher.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mitero.slimbodyshape.HomeActivity;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final HomeActivity activity;

    public AppSettingsDialogListener(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
            }
            break;
            default: {
                // Uri.fromParts yields a package: URI holding this app's package name, the data
                // form the app details settings action reads.
                Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(uri);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.permissionLauncher.launch(settingsIntent);
                break;
            }
        }
    }
}
