// Stand-in for AppCompat's AppCompatDelegate: the action bar context and the theme's up arrow,
// read from the framework action bar and theme.
package compat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class CompatDelegate {
    public final Activity activity;

    public CompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The action bar's themed context, or the activity when it has no action bar. */
    public Context getActionBarContext() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : activity;
    }

    /** The theme's home-as-up indicator (null when the theme sets none). */
    public Drawable getUpIndicator() {
        TypedArray a = getActionBarContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable d = a.getDrawable(0);
        a.recycle();
        return d;
    }
}
