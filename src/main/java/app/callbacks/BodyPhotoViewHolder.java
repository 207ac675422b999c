/*
 * Holds an item's photo and check-icon views and, once at creation, sets the photo's height from
 * the screen width so every item keeps the same height-to-width ratio.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitero.slimbodyshape.R;

public final class BodyPhotoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView mainImage;
    public final ImageView selectionImage;

    public BodyPhotoViewHolder(BodyPhotoAdapter adapter, View itemView) {
        super(itemView);
        mainImage = itemView.findViewById(R.id.mainbg);
        selectionImage = itemView.findViewById(R.id.selectionimg);

        int deviceWidth = adapter.activity.getResources().getDisplayMetrics().widthPixels;
        int dpRes = adapter.activity.getResources().getDisplayMetrics().densityDpi;

        // half the screen width minus a 12dp margin, kept at a 720x800 aspect ratio
        float layoutMargin = (float) dpRes / 160f * 12F;
        int itemWidth = (int) (deviceWidth / 2 - layoutMargin);
        // For example, 1080 px wide at 480 dpi gives a 36 px margin, a width of 540 - 36 = 504 and
        // a height of 504 * 800 / 720 = 560; only the height is applied to the view.
        int itemHeight = itemWidth * 800 / 720;
        mainImage.getLayoutParams().height = itemHeight;
    }
}
