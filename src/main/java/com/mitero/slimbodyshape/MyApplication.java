package com.mitero.slimbodyshape;

import android.app.Application;

import app.callbacks.AppOpenAdManager;
import common.AppUtils;

/**
 * Sets up the shared preferences before any screen reads them and holds the app open ad manager.
 */
public class MyApplication extends Application {

    public AppOpenAdManager adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.prefs = getSharedPreferences("slim_body_shape", MODE_PRIVATE);
        adManager = new AppOpenAdManager(this);
    }
}
