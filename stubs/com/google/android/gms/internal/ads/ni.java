// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

/** The SDK's settings. */
public final class ni {
    /** Whether background loading is on at all. */
    public static final gh b = new gh(Boolean.FALSE);
}
