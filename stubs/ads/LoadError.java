// Stands in for the ad SDK (no ad is served here).
package ads;

/** Why a load failed. The stand-in never fills a request, so every error it makes is "no fill". */
public class LoadError {
    /** The SDK's code for a valid request that got no ad. */
    public static final int NO_FILL = 3;

    public final int code = NO_FILL;
    public final String message = "No fill.";
    public final String domain = "com.google.android.gms.ads";
}
