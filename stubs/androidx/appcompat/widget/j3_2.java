// Stands in for the ad SDK (no ad is served here).
package androidx.appcompat.widget;

/** The factory the SDK makes its ad loaders with; the stand-in's loaders need nothing from it. */
public final class j3_2 {
}
