// Stands in for the ad SDK (no ad is served here).
package client;

import android.content.Context;

import androidx.appcompat.widget.j3_2;

import com.google.android.gms.internal.ads.zn;

/** Makes the loader for one ad unit and format. */
public final class AdLoaderCall {
    public AdLoaderCall(j3_2 factory, Context context, AdSizeSpec size, String adUnitId, zn adapters) {
    }

    public Object create(Context context, boolean unused) {
        return new AdLoaderBinder();
    }
}
