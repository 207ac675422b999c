// Stand-in for Glide's DownsampleStrategy: how far a decoded image may be scaled down for its target.
package x2;

public final class n_2 {
    /** FIT_CENTER and CENTER_INSIDE: the whole image fits inside the target. */
    public static final n_2 a = new n_2(false);
    public static final n_2 b = new n_2(false);
    /** CENTER_OUTSIDE: the image covers the whole target. */
    public static final n_2 c = new n_2(true);

    private final boolean cover;

    private n_2(boolean cover) {
        this.cover = cover;
    }

    /**
     * The largest power-of-two sample size that keeps a width x height image at least as large as
     * it is shown in a targetWidth x targetHeight target.
     */
    public int sampleSize(int width, int height, int targetWidth, int targetHeight) {
        float sx = (float) targetWidth / width, sy = (float) targetHeight / height;
        float scale = cover ? Math.max(sx, sy) : Math.min(sx, sy);
        int sample = 1;
        while (scale * sample * 2 <= 1f) {
            sample *= 2;
        }
        return sample;
    }
}
