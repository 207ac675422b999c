// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

/** An SDK flag. The stand-in's flags all hold their off value. */
public final class gh {
    public final Object value;

    public gh(Object value) {
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
