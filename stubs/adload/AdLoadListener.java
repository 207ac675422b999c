// Stands in for the ad SDK (no ad is served here).
package adload;

import aderror.AdLoadError;

/** Hears how an interstitial load ended. */
public abstract class AdLoadListener {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
