package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.widget.j3_2;

import ads.Request;
import ads.RequestBuilder;
import app.task.TaskRunnable;
import client.AdLoaderBinder;
import client.AdLoaderCall;
import client.AdSizeSpec;
import client.ClientFlags;
import client.ClientRegistry;
import client.RequestData;
import com.mitero.slimbodyshape.MyApplication;
import com.mitero.slimbodyshape.R;
import com.google.android.gms.internal.ads.gh;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.td;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.zn;
import common.AppUtils;
import executors.AdExecutors;
import helpers.Utils;
import listeners.CompletionListener;
import logging.AdLogger;

import java.util.Date;

/**
 * Loads app open ads and keeps track of the loaded one.
 */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    public final MyApplication application;
    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    public long loadTime;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        appOpenAd = null;
        isLoading = false;
        isShowingAd = false;
        loadTime = 0;
        application.registerActivityLifecycleCallbacks(this);
    }
    /**
     * The loaded ad, if any.
     */
    public ud appOpenAd;
    public boolean isLoading;
    public boolean isShowingAd;


    /**
     * Check if an ad is loaded and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        // Four hours is 4 x 3,600,000 = 14,400,000 ms, which fits in an int. An ad exactly that
        // old is no longer available.
        return appOpenAd != null && (new Date().getTime() - loadTime < 3600000 * 4);
    }

    /**
     * Request an ad.
     */
    public final void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable()) {
            return;
        }

        // Set before the request is built, so a call made during the load returns at the check
        // above. Both load callbacks clear it.
        isLoading = true;
        RequestBuilder builder = new RequestBuilder();
        Request adRequest = new Request(builder);
        String adUnitId = application.getString(R.string.app_open_id);
        AppOpenLoadCallback callback = new AppOpenLoadCallback(this);
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        Utils.checkNotNull(adUnitId, "adUnitId cannot be null.");
        // Must run on the main thread. The string is the message used when the check fails.
        Utils.checkMainThread("#008 Must be called on the main UI thread.");
        lh.a(context);
        // Optionally hand the load over to a background executor.
        if ((Boolean) ni.b.l()) {
            gh flag = lh.ia;
            if ((Boolean) ClientFlags.instance.store.a(flag)) {
                AdExecutors.background.execute(new TaskRunnable(context, adUnitId, adRequest, callback, 8, 0));
                return;
            }
        }
        RequestData requestData = adRequest.data;
        zn adapterCreator = new zn();
        try {
            // The time is taken before the loader is created but stored on the request only if a
            // loader was obtained. A null loader sends no request, so no callback clears the flag.
            long currentTimeMillis = System.currentTimeMillis();
            AdSizeSpec adSize = AdSizeSpec.appOpen();
            j3_2 clientFactory = ClientRegistry.instance.clientFactory;
            AdLoaderBinder adLoader = (AdLoaderBinder) new AdLoaderCall(clientFactory, context, adSize, adUnitId, adapterCreator).create(context, false);
            if (adLoader != null) {
                requestData.requestTime = currentTimeMillis;
                adLoader.setLoadCallback(new td(callback, adUnitId));
                adLoader.loadAd(AppUtils.buildRequest(context, requestData));
            } else {
                isLoading = false;
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
            isLoading = false;
        }
    }

    /**
     * Shows the loaded ad over the activity; with none, tells the listener at once and loads one.
     */
    public final void showAdIfAvailable(Activity activity, CompletionListener listener) {
        if (isShowingAd) {
            return;
        }
        if (!isAdAvailable()) {
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.b(new AppOpenShowCallback(this, listener, activity));
        isShowingAd = true;
        appOpenAd.c(activity);
    }

    /** Activities started and not stopped: an ad is offered when the app comes to the front. */
    public int startedActivities;

    @Override
    public final void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            showAdIfAvailable(activity, () -> { });
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

}
