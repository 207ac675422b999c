// Stands in for the ad SDK (no ad is served here).
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

/** A native ad's icon. */
public final class xp {
    public final Drawable b;

    public xp(Drawable b) {
        this.b = b;
    }
}
