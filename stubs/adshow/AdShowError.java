// Stands in for the ad SDK (no ad is served here).
package adshow;

/** Why an interstitial failed to show. No ad is shown here, so none is ever made. */
public final class AdShowError {
}
