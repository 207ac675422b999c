// Stand-in for Glide's DownsampleStrategy: how far a decoded image may be scaled down for its target.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {
    /** FIT_CENTER and CENTER_INSIDE: the whole image fits inside the target. */
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(false);
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy(false);
    /** CENTER_OUTSIDE: the image covers the whole target. */
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(true);

    private final boolean cover;

    private DownsampleStrategy(boolean cover) {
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
