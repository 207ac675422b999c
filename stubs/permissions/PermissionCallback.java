// Stand-in for AndroidX activity's ActivityResultCallback<Boolean> of RequestPermission.
package permissions;

public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
