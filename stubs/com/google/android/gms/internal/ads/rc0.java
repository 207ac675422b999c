// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

/** Where queued ad events come from. */
public final class rc0 {
}
