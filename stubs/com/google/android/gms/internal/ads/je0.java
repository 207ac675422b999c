// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import ads.LoadError;

/** Hears how a rewarded (or rewarded interstitial) load ended. */
public abstract class je0 {
    public abstract void onAdFailedToLoad(LoadError error);
}
