/*
 * Wraps the activity_my_body_photos tree so the screen reads four views as fields. The static
 * inflate is the only way to build one, and getRoot returns the tree for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitero.slimbodyshape.R;

/**
 * Views of the activity_my_body_photos layout, looked up once after inflation.
 */
public final class ActivityMyBodyPhotosBinding {
    public final View root;
    public final Button backButton;
    public final ImageView selectAllButton;
    public final ImageView selectionModeButton;
    public final RecyclerView photosRecycler;

    /**
     * findViewById returns null for an id missing from the layout, so a field can be null rather
     * than the lookup throwing.
     */
    private ActivityMyBodyPhotosBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.photosBackButton);
        selectAllButton = root.findViewById(R.id.selectAllButton);
        selectionModeButton = root.findViewById(R.id.selectionModeButton);
        photosRecycler = root.findViewById(R.id.photosRecycler);
    }

    public static ActivityMyBodyPhotosBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params are not applied until it is added to a
        // parent.
        return new ActivityMyBodyPhotosBinding(inflater.inflate(R.layout.activity_my_body_photos, null, false));
    }

    public View getRoot() {
        return root;
    }
}
