// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

/** A native ad: its assets and icon. None is ever made here. */
public final class yp {
    public final bl a;
    public final xp c;

    public yp(bl a, xp c) {
        this.a = a;
        this.c = c;
    }
}
