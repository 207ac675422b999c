// Stands in for the ad SDK (no ad is served here).
package nativeads;

import com.google.android.gms.internal.ads.yp;

/** Hears a loaded native ad. */
public interface NativeAdLoadedListener {
    void onNativeAdLoaded(yp nativeAd);
}
