/*
 * Reports the result of an app open ad load back to AppOpenAdManager. Success stores the ad and
 * stamps loadTime, which drives the four-hour age check in isAdAvailable. Success or failure
 * clears isLoading, so loadAd can request again.
 */
package app.callbacks;

import android.util.Log;

import ads.LoadError;
import appopen.OpenAdLoadCallback;
import com.google.android.gms.internal.ads.ud;

import java.util.Date;

public final class AppOpenLoadCallback extends OpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        ud ad = (ud) loaded;
        manager.appOpenAd = ad;
        manager.isLoading = false;
        manager.loadTime = (new Date()).getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadAdError) {
        // Handle the error.
        manager.isLoading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
    }
}
