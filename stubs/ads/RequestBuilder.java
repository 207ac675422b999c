// Stands in for the ad SDK (no ad is served here).
package ads;

/** Builds an ad request; the app sets nothing on it. */
public final class RequestBuilder {
}
