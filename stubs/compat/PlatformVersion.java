// Stand-in for AndroidX's platform version check (androidx.core.os.BuildCompat): is this Android 12 (S) or later?
package compat;

import android.os.Build;

public final class PlatformVersion {
    public static boolean isRecent() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
