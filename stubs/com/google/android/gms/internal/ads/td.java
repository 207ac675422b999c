// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import appopen.OpenAdLoadCallback;

/** Carries an app-open load's callback to the loader. */
public final class td {
    public final OpenAdLoadCallback callback;

    public td(OpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }
}
