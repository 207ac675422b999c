// Stand-in for AppCompat's ActionBarDrawerToggle.Delegate.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Lacks the real Delegate's indicator and description setters and isNavigationVisible.
 */
public interface ToggleDelegate {
    Context getActionBarContext();

    Drawable getUpIndicator();
}
