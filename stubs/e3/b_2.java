// Stand-in for Glide's ImageViewTarget: kind 0 sets a Bitmap, kind 1 a Drawable on the view.
package e3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public final class b_2 {
    public final ImageView view;
    public final int kind;

    public b_2(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /** Shows the loaded image, or clears the view when it failed to load (null). */
    public void setResource(Bitmap bitmap) {
        if (bitmap == null) {
            view.setImageDrawable(null);
        } else if (kind == 0) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
