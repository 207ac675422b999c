// Stands in for the ad SDK (no ad is served here).
package ads;

import client.RequestData;

/** An ad request: its data is what a loader sends. */
public final class Request {
    public final RequestData data = new RequestData();

    public Request(RequestBuilder builder) {
    }
}
