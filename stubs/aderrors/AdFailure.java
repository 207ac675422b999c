// Stands in for the ad SDK (no ad is served here).
package aderrors;

/** Why a full-screen ad failed to show. No ad is shown here, so none is ever made. */
public final class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
