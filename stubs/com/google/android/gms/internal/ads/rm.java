// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.LoadError;
import client.RequestData;
import executors.AdExecutors;

/** Loads interstitial ads. It has none to serve: every load is answered "no fill". */
public final class rm {
    public rm(Context context, String adUnitId) {
    }

    public void d(RequestData request, s3.a_2 callback) {
        AdExecutors.noFill(callback, () -> callback.onAdFailedToLoad(new LoadError()));
    }
}
