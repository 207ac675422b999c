// Stands in for the ad SDK (no ad is served here).
package client;

import androidx.appcompat.widget.j3_2;

/** Holds the factory that ad loaders are made with. */
public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final j3_2 clientFactory = new j3_2();
}
