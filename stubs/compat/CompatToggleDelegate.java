// Stand-in for AppCompat's AppCompatDelegate-backed drawer toggle delegate.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class CompatToggleDelegate implements ToggleDelegate {
    public final CompatDelegate compatDelegate;

    public CompatToggleDelegate(CompatDelegate compatDelegate) {
        this.compatDelegate = compatDelegate;
    }

    @Override
    public Context getActionBarContext() {
        return compatDelegate.getActionBarContext();
    }

    @Override
    public Drawable getUpIndicator() {
        return compatDelegate.getUpIndicator();
    }
}
