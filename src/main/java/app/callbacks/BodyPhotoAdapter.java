package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.R;

/**
 * Binds one item per entry of activity.photoPaths. Selection state is read back from the activity
 * on every bind, so a rebind always reflects the current selection.
 */
public final class BodyPhotoAdapter extends RecyclerView.Adapter<BodyPhotoViewHolder> {

    public final MyBodyPhotosActivity activity;

    public BodyPhotoAdapter(MyBodyPhotosActivity activity_) {
        activity = activity_;
    }

    @Override
    public final BodyPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item's layout params from the XML
        // but leaves attaching to the list.
        View rootview = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_item, parent, false);
        return new BodyPhotoViewHolder(this, rootview);
    }

    @Override
    public final void onBindViewHolder(BodyPhotoViewHolder holder, final int position) {
        MyBodyPhotosActivity activity_ = activity;
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.d(activity_.getBaseContext());
        String path = activity_.photoPaths.get(position);
        com.bumptech.glide.m_2 requestBuilder = new com.bumptech.glide.m_2(requestManager.p, requestManager, Drawable.class, requestManager.q).v(path);
        h3.m_2.a();
        ImageView mainImage = holder.mainImage;
        com.bumptech.glide.d_2.e(mainImage);

        // pick the default transformation from the image view's scale type
        d3.a_2 requestOptions;
        if (!d3.a_2.f(requestBuilder.p, 2048) && requestBuilder.C && mainImage.getScaleType() != null) {
            switch (mainImage.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = requestBuilder.clone().g(x2.n_2.c, new x2.h_2());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    requestOptions = requestBuilder.clone().g(x2.n_2.b, new x2.i_2());
                    requestOptions.N = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.clone().g(x2.n_2.a, new x2.t_2());
                    requestOptions.N = true;
                    break;
                default:
                    requestOptions = requestBuilder;
                    break;
            }
        } else {
            requestOptions = requestBuilder;
        }

        Class<?> transcodeClass = requestBuilder.transcodeClass;
        e3.b_2 imageTarget;
        if (Bitmap.class.equals(transcodeClass)) {
            imageTarget = new e3.b_2(mainImage, 0);
        } else {
            // Any transcode class that is neither Bitmap nor a Drawable type is rejected before
            // the load starts.
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            imageTarget = new e3.b_2(mainImage, 1);
        }
        requestBuilder.u(imageTarget, requestOptions);

        // A non-empty selectedPositions means selection mode. The mode button is set on every bind
        // so it follows the selection after any refresh.
        if (activity_.selectedPositions.size() > 0) {
            activity_.binding.selectionModeButton.setVisibility(View.VISIBLE);
            // Both branches set the check image, so a reused holder never keeps the previous
            // item's check state.
            if (activity_.selectedPositions.contains(position))
                holder.selectionImage.setImageResource(R.drawable.ic_check_select);
            else
                holder.selectionImage.setImageResource(R.drawable.ic_check_unselect);
        } else {
            activity_.binding.selectionModeButton.setVisibility(View.GONE);
            holder.selectionImage.setImageResource(R.drawable.ic_check_unselect);
        }

        // Compares counts only, so selectedPositions must hold no duplicates and no positions past
        // the end of photoPaths.
        if (activity.selectedPositions.size() == activity.photoPaths.size())
            activity.binding.selectAllButton.setImageResource(R.drawable.ic_selection);
        else
            activity.binding.selectAllButton.setImageResource(R.drawable.ic_unselection);

        // Both listeners capture the position at bind time. If items move without a rebind, clicks
        // refer to the old index.
        holder.selectionImage.setOnClickListener(new PhotoItemClickListener(this, position, 0));
        holder.mainImage.setOnClickListener(new PhotoItemClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return activity.photoPaths.size();
    }
}
