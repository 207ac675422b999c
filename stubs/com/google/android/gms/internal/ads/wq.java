// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** The SDK's crash reporter. */
public final class wq {
    public static wq a(Context context) {
        return new wq();
    }

    /** Reports an exception thrown inside the named call. */
    public void e(String call, Throwable error) {
        Log.e("Ads", call, error);
    }
}
