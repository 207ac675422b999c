// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The SDK's flags. */
public final class lh {
    /** Whether app-open loads may move to a background thread. */
    public static final gh ia = new gh(Boolean.FALSE);

    /** Loads the flags for a context; the stand-in's flags are fixed, so there is nothing to load. */
    public static void a(Context context) {
    }
}
