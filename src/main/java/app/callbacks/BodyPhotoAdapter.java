/*
 * Shows the photos listed in the activity's photoPaths, one item per path, and on each bind loads
 * the path through Glide into the item's main image, choosing a crop or fit transformation from
 * that image's scale type. The activity's selectedPositions drives the item's check icon and also
 * the activity-wide selection-mode and select-all buttons, which every bind rewrites. Clicks on
 * the check icon and on the photo go to PhotoItemClickListener with the bound position and mode 0
 * or 1. The adapter keeps no list of its own, so photoPaths and selectedPositions are read from
 * the activity on every call.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.R;

public final class BodyPhotoAdapter extends RecyclerView.Adapter<BodyPhotoViewHolder> {

    public final MyBodyPhotosActivity activity;

    public BodyPhotoAdapter(MyBodyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final BodyPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates background_item without attaching it, because RecyclerView attaches item views
        // itself; the holder sizes the photo view as it is built.
        View rootview = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_item, parent, false);
        return new BodyPhotoViewHolder(this, rootview);
    }

    @Override
    public final void onBindViewHolder(BodyPhotoViewHolder holder, final int position) {
        RequestManager requestManager = Glide.with(activity.getBaseContext());
        // Throws IndexOutOfBoundsException if photoPaths shrank without the adapter being told,
        // since getItemCount reads the same list.
        String path = activity.photoPaths.get(position);
        // The builder is made for Drawable.class, so the Drawable branch further down is the one
        // this method takes.
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(path);
        Util.assertMainThread();
        ImageView mainImage = holder.mainImage;
        Preconditions.checkNotNull(mainImage);

        // pick the default transformation from the image view's scale type
        BaseRequestOptions requestOptions;
        // A default is added only when no transformation is already set on the builder,
        // transformations are allowed and the view reports a scale type; otherwise the builder's
        // own options are used unchanged.
        if (!BaseRequestOptions.isSet(requestBuilder.fields, BaseRequestOptions.TRANSFORMATION) && requestBuilder.isTransformationAllowed && mainImage.getScaleType() != null) {
            switch (mainImage.getScaleType()) {
                case CENTER_CROP:
                    // Cloning leaves requestBuilder's options as they were; the clone is passed to
                    // into() as the options, e.g. CENTER_CROP gets CENTER_OUTSIDE downsampling
                    // with a CenterCrop.
                    requestOptions = requestBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    requestOptions = requestBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                    requestOptions.isScaleOnlyOrNoTransform = true;
                    break;
                default:
                    // CENTER, MATRIX and any other scale type get no default transformation.
                    requestOptions = requestBuilder;
                    break;
            }
        } else {
            requestOptions = requestBuilder;
        }

        Class<?> transcodeClass = requestBuilder.transcodeClass;
        ImageViewTarget imageTarget;
        // Bitmap results use target kind 0, any Drawable subtype kind 1, and any other transcode
        // class throws.
        if (Bitmap.class.equals(transcodeClass)) {
            imageTarget = new ImageViewTarget(mainImage, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            imageTarget = new ImageViewTarget(mainImage, 1);
        }
        requestBuilder.into(imageTarget, requestOptions);

        // With at least one photo selected, the selection-mode button is shown and this item's
        // icon reflects whether its position is in the set; with none, the button is hidden and
        // the icon shows unselected.
        if (activity.selectedPositions.size() > 0) {
            activity.binding.selectionModeButton.setVisibility(View.VISIBLE);
            if (activity.selectedPositions.contains(position))
                holder.selectionImage.setImageResource(R.drawable.ic_check_select);
            else
                holder.selectionImage.setImageResource(R.drawable.ic_check_unselect);
        } else {
            activity.binding.selectionModeButton.setVisibility(View.GONE);
            holder.selectionImage.setImageResource(R.drawable.ic_check_unselect);
        }

        // The select-all icon shows selected only when the counts match, e.g. 5 of 5 selected
        // gives ic_selection while 3 of 5 gives ic_unselection.
        if (activity.selectedPositions.size() == activity.photoPaths.size())
            activity.binding.selectAllButton.setImageResource(R.drawable.ic_selection);
        else
            activity.binding.selectAllButton.setImageResource(R.drawable.ic_unselection);

        // Listeners are replaced on each bind, so a recycled view does not keep the previous
        // item's position.
        holder.selectionImage.setOnClickListener(new PhotoItemClickListener(this, position, 0));
        holder.mainImage.setOnClickListener(new PhotoItemClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return activity.photoPaths.size();
    }
}
