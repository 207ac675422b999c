// Stand-in for AndroidX ComponentActivity/AppCompatActivity as the app's activity base: the back
// dispatcher, activity results and permission requests, on android.app.Activity.
package base;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import permissions.PermissionCallback;
import result.ResultCallback;
import result.ResultData;
import result.ResultLauncher;

public class BaseActivity extends AppCompatActivity {
    /** Request codes of launchers start here; permission requests use their own codes. */
    private static final int FIRST_RESULT_CODE = 0x100, FIRST_PERMISSION_CODE = 0x200;

    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(this::finish);
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();
    private final HashMap<Integer, PermissionCallback> permissionCallbacks = new HashMap<>();
    private int nextPermissionCode = FIRST_PERMISSION_CODE;

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    public ResultLauncher registerForResult(ResultCallback callback) {
        // The request code is 0x100 plus the launcher's registration index, while AndroidX's
        // result registry keys each launcher by a string and picks its own request codes.
        ResultLauncher launcher = new ResultLauncher(this, FIRST_RESULT_CODE + launchers.size(), callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_RESULT_CODE;
        if (index >= 0 && index < launchers.size()) {
            launchers.get(index).callback.onActivityResult(new ResultData(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Asks the system for permissions; the outcome (all granted or not) goes to callback. */
    public void requestPermissionsFor(String[] permissions, PermissionCallback callback) {
        int code = nextPermissionCode++;
        permissionCallbacks.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = permissionCallbacks.remove(requestCode);
        if (callback == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty grantResults, as on a cancelled request, counts as denied; AndroidX's
        // multiple-permissions contract reports a per-permission map instead of one boolean.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onPermissionResult(granted);
    }
}
