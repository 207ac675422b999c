// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.ads.interstitial;

import ads.LoadError;

/** Hears how an interstitial load ended. */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadError error);
}
