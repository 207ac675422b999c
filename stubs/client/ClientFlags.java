// Stands in for the ad SDK (no ad is served here).
package client;

import com.google.android.gms.internal.ads.gh;

/** The SDK's flag store. */
public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();

    public final Store store = new Store();

    public static final class Store {
        /** Every flag answers its own (off) value. */
        public Object a(gh flag) {
            return flag.l();
        }
    }
}
