/*
 * Wraps the slim_edit_option tree and keeps its preview image and seven buttons in fields, found
 * once in the private constructor. The static inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mitero.slimbodyshape.R;

/**
 * Views of the slim_edit_option layout, looked up once after inflation.
 */
public final class SlimEditOptionBinding {
    public final View root;
    public final Button forwardback;
    public final Button bodysaveImg;
    public final ImageView previewImage;
    public final Button bodyhipsBtn;
    public final Button bodywaistBtn;
    public final Button bodyenhanceBtn;
    public final Button bodyrefineBtn;
    /**
     * Typed Button, so the view with this id must be a Button or subclass, or the assignment
     * throws a ClassCastException.
     */
    public final Button bodyrotateImg;

    private SlimEditOptionBinding(View root) {
        this.root = root;
        forwardback = root.findViewById(R.id.forwardback);
        bodysaveImg = root.findViewById(R.id.bodysaveImg);
        previewImage = root.findViewById(R.id.previewImage);
        bodyhipsBtn = root.findViewById(R.id.bodyhipsBtn);
        bodywaistBtn = root.findViewById(R.id.bodywaistBtn);
        bodyenhanceBtn = root.findViewById(R.id.bodyenhanceBtn);
        bodyrefineBtn = root.findViewById(R.id.bodyrefineBtn);
        bodyrotateImg = root.findViewById(R.id.bodyrotateImg);
    }

    public static SlimEditOptionBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned tree belongs to no parent until
        // the caller adds it.
        return new SlimEditOptionBinding(inflater.inflate(R.layout.slim_edit_option, null, false));
    }

    public View getRoot() {
        return root;
    }
}
