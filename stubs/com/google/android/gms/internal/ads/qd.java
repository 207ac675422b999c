// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import aderrors.AdFailure;
import adshow.AdShowError;

/** Hears a full-screen ad: l dismissed, m failed to show (under either error name), n shown. */
public abstract class qd {
    public abstract void l();

    public void m(AdFailure error) {
    }

    public void m(AdShowError error) {
    }

    public abstract void n();
}
