// Stands in for the ad SDK (no ad is served here).
package client;

/** What an ad request carries to the loader: the time it was started. */
public final class RequestData {
    public long requestTime;
}
