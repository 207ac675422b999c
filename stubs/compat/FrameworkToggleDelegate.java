// Stand-in for AppCompat's framework-action-bar drawer toggle delegate (ActionBarDrawerToggle's
// fallback for a plain Activity); kind is kept as given.
package compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

public final class FrameworkToggleDelegate implements ToggleDelegate {
    public final int kind;
    public final CompatDelegate framework;

    public FrameworkToggleDelegate(int kind, Activity activity) {
        this.kind = kind;
        this.framework = new CompatDelegate(activity);
    }

    @Override
    public Context getActionBarContext() {
        return framework.getActionBarContext();
    }

    @Override
    public Drawable getUpIndicator() {
        return framework.getUpIndicator();
    }
}
