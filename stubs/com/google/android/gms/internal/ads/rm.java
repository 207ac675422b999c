// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.LoadError;
import client.RequestData;
import executors.AdExecutors;

/** Loads interstitial ads. It has none to serve: every load is answered "no fill". */
public final class rm {
    public rm(Context context, String adUnitId) {
    }

    public void d(RequestData request, InterstitialAdLoadCallback callback) {
        AdExecutors.noFill(callback, () -> callback.onAdFailedToLoad(new LoadError()));
    }
}
