// Stand-in for Glide's FitCenter transformation; the fitting itself is left to the ImageView's scale type.
package com.bumptech.glide.load.resource.bitmap;

public final class FitCenter {
}
