// Stand-in for AndroidX activity's RequestPermission(s) contract launched from a ComponentActivity.
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import base.BaseActivity;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    /**
     * Answers true at once when every permission is held; otherwise asks the system, and the
     * activity (a BaseActivity) hands the outcome to callback.
     */
    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        boolean all = true;
        for (String permission : permissions) {
            all &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            callback.onPermissionResult(true);
        } else {
            ((BaseActivity) activity).requestPermissionsFor(permissions, callback);
        }
    }
}
