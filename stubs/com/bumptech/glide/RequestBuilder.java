// Stand-in for Glide's RequestBuilder: loads an image file into an ImageView target, decoded at a
// power-of-two sample size so it is no larger than the target needs.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

public final class RequestBuilder extends BaseRequestOptions {
    /** The type the image is handed to the target as (Bitmap or a Drawable). */
    public final Class<?> transcodeClass;
    private String model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
    }

    /** Loads the file at path. */
    public RequestBuilder load(String path) {
        model = path;
        return this;
    }

    /**
     * Decodes the file into target at once (on the calling main thread). The target size is the
     * view's laid-out size, else its layout params, else the screen's.
     */
    public void into(ImageViewTarget target, BaseRequestOptions options) {
        ImageView view = target.view;
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = side(view.getWidth(), params == null ? 0 : params.width, metrics.widthPixels);
        int height = side(view.getHeight(), params == null ? 0 : params.height, metrics.heightPixels);

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(model, decode);
        Bitmap bitmap = null;
        if (decode.outWidth > 0 && decode.outHeight > 0) {
            DownsampleStrategy strategy = options.downsample != null ? options.downsample : DownsampleStrategy.CENTER_OUTSIDE;
            decode.inSampleSize = strategy.sampleSize(decode.outWidth, decode.outHeight, width, height);
            decode.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(model, decode);
        }
        target.setResource(bitmap);
    }

    private static int side(int laidOut, int param, int screen) {
        return laidOut > 0 ? laidOut : param > 0 ? param : screen;
    }
}
