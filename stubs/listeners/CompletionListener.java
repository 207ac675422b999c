// Stands in for the ad SDK (no ad is served here).
package listeners;

/** Told when an app-open ad is done (shown and closed, or none to show). */
public interface CompletionListener {
    void onShowAdComplete();
}
