// Stand-in for WorkManager's PackageManagerHelper:
// enables or disables one of the app's components.
package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import work.WorkLogger;

public final class PackageManagerHelper {
    private static final String TAG = WorkLogger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        // An exception from the package manager propagates here, while WorkManager's helper
        // catches and logs it.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component.getName()),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        WorkLogger.get().debug(TAG, String.format("%s %s", component.getName(), enabled ? "enabled" : "disabled"));
    }
}
