// Stands in for the ad SDK (no ad is served here).
package client;

import android.os.Bundle;
import android.os.RemoteException;

import ads.LoadError;
import com.google.android.gms.internal.ads.td;
import executors.AdExecutors;

/** An app-open ad loader. It has no ads to serve: every request is answered "no fill". */
public final class AdLoaderBinder {
    public td callback;

    public void setLoadCallback(td callback) throws RemoteException {
        this.callback = callback;
    }

    public void loadAd(Bundle request) throws RemoteException {
        td target = callback;
        AdExecutors.noFill(target.callback, () -> target.callback.onAdFailedToLoad(new LoadError()));
    }
}
