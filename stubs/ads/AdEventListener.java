// Stands in for the ad SDK (no ad is served here).
package ads;

/** Hears ad events; the stand-in only ever reports a failed load. */
public abstract class AdEventListener {
    public void onAdFailedToLoad(LoadError error) {
    }
}
