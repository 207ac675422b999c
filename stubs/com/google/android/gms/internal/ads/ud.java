// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.app.Activity;

/** An app-open ad. None is ever made here. */
public abstract class ud {
    /** Sets the callback that hears the full-screen ad shown and closed. */
    public abstract void b(qd callback);

    /** Shows the ad over the activity. */
    public abstract void c(Activity activity);
}
