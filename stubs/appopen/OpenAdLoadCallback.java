// Stands in for the ad SDK (no ad is served here).
package appopen;

import ads.LoadError;

/** Hears how an app-open load ended. */
public abstract class OpenAdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadError error);
}
