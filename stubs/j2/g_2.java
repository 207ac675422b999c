// Stand-in for WorkManager's PackageManagerHelper (androidx.work.impl.utils.PackageManagerHelper):
// enables or disables one of the app's components.
package j2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import work.WorkLogger;

public final class g_2 {
    private static final String TAG = WorkLogger.tagWithPrefix("PackageManagerHelper");

    public static void a(Context context, Class<?> component, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component.getName()),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        WorkLogger.get().debug(TAG, String.format("%s %s", component.getName(), enabled ? "enabled" : "disabled"));
    }
}
