// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ads.Request;
import adload.AdLoadListener;
import aderror.AdLoadError;
import com.google.android.gms.internal.ads.qd;
import executors.AdExecutors;

/** An interstitial ad. None is ever made: every load is answered "no fill". */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, Request request, AdLoadListener callback) {
        AdExecutors.noFill(callback, () -> callback.onAdFailedToLoad(new AdLoadError()));
    }

    /** Sets the callback that hears the full-screen ad shown and closed. */
    public abstract void setFullScreenContentCallback(qd callback);

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);
}
