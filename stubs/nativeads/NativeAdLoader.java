// Stands in for the ad SDK (no ad is served here).
package nativeads;

import android.content.Context;

import ads.AdEventListener;
import ads.LoadError;
import ads.Request;
import executors.AdExecutors;

/** Loads native ads. It has none to serve: every load is answered "no fill" to the event listener. */
public final class NativeAdLoader {
    public static void load(Context context, String adUnitId, Request request,
            NativeAdLoadedListener loaded, AdEventListener events) {
        AdExecutors.noFill(events, () -> events.onAdFailedToLoad(new LoadError()));
    }
}
