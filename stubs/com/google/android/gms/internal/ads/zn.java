// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

/** Makes mediation adapters; the stand-in uses none. */
public final class zn {
}
