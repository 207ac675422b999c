package ui;

import android.app.Activity;

/**
 * Carries the activity that a dialog button acts on.
 */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
