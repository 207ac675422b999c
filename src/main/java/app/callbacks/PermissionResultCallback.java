package app.callbacks;

import com.mitero.slimbodyshape.HomeActivity;

import permissions.PermissionCallback;

/**
 * Holds the activity and the request code, 0, 1 or 2, that HomeMenuClickListener passes in.
 */
public final class PermissionResultCallback implements PermissionCallback {
    public final int requestCode;
    public final HomeActivity activity;

    public PermissionResultCallback(HomeActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }
}
