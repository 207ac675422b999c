// Stands in for the ad SDK (no ad is served here).
package client;

/** The media (image or video) of a native ad. */
public final class AdMediaContent {
    public final Object content;

    public AdMediaContent(Object content) {
        this.content = content;
    }
}
