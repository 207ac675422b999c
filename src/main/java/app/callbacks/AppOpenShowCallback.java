package app.callbacks;

import android.app.Activity;
import android.util.Log;

import aderrors.AdFailure;
import com.google.android.gms.internal.ads.qd;
import listeners.CompletionListener;

public final class AppOpenShowCallback extends qd {
    public final CompletionListener listener;
    public final AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenShowCallback(AppOpenAdManager manager, CompletionListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void l() {
        // Called when fullscreen content is dismissed.
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        // Both ending paths clear the ad before calling loadAd. loadAd returns early while
        // isAdAvailable is true.
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // A null listener makes this throw before the next load is requested.
        listener.getClass();
        manager.loadAd(activity);
    }

    @Override
    public final void m(AdFailure adError) {
        // Called when fullscreen content failed to show.
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.message);
        // Same order as on dismissal: clear state, check the listener, then request the next ad.
        listener.getClass();
        manager.loadAd(activity);
    }

    @Override
    public final void n() {
        // Called when fullscreen content is shown.
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
