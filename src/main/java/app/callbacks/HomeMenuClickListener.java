/*
 * Handles clicks for HomeActivity; the action number fixed at construction selects the response.
 * Actions 0 to 2 call c(false) on the drawer, then open the policy screen, the store page, or a
 * share chooser carrying a download link. Action 3 calls q() on the drawer. Action 4, action 5 and
 * any other value open the camera, the gallery or the saved photos screen. On Android 13 and later
 * they first request the notification permission and leave the launch to PermissionResultCallback
 * with request codes 0, 1 and 2.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.mitero.slimbodyshape.HomeActivity;
import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.PolicyActivity;
import com.mitero.slimbodyshape.R;

import permissions.PermissionRequester;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;


    public HomeMenuClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.drawerLayout.c(false);
                Intent intent1 = new Intent(activity,
                        PolicyActivity.class);
                activity.startActivity(intent1);
                break;
            case 1:
                activity.drawerLayout.c(false);
                StorePage.open(activity);
                break;
            case 2:
                activity.drawerLayout.c(false);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The link is built from the running package name, so it points at whatever
                // application id is installed.
                String string = "Try this awesome application "
                        + activity.getResources().getString(R.string.app_name) +
                        " .click the link to download now http://play.google.com/store/apps/details?id=" +
                        activity.getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, string);
                activity.startActivity(Intent.createChooser(sendIntent, "Share using"));
                break;
            case 3:
                activity.drawerLayout.q();
                break;
            case 4: {
                // TIRAMISU is API 33, where POST_NOTIFICATIONS became a runtime permission. Below
                // it no request is made and the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Request code 0 makes PermissionResultCallback call launchCamera once the
                    // permission is granted; a refusal shows its settings dialog instead.
                    PermissionRequester.request(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new PermissionResultCallback(activity, 0));
                } else {
                    activity.launchCamera();
                }
                break;
            }
            case 5: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionRequester.request(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new PermissionResultCallback(activity, 1));
                } else {
                    activity.launchGallery();
                }
                break;
            }
            default: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionRequester.request(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new PermissionResultCallback(activity, 2));
                } else {
                    activity.startActivity(new Intent(activity, MyBodyPhotosActivity.class));
                }
                break;
            }
        }
    }
}
