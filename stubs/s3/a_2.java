// Stands in for the ad SDK (no ad is served here).
package s3;

import ads.LoadError;

/** Hears how an interstitial load ended. */
public abstract class a_2 {
    public abstract void onAdFailedToLoad(LoadError error);
}
