// Stands in for the ad SDK (no ad is served here).
package aderror;

import ads.LoadError;

/** A failed interstitial load: the same "no fill" error. */
public final class AdLoadError extends LoadError {
}
