// Stands in for the ad SDK (no ad is served here).
package client;

/** The format of the ad a loader asks for. */
public final class AdSizeSpec {
    public static AdSizeSpec appOpen() {
        return new AdSizeSpec();
    }
}
