/*
 * Wraps the activity_slim_body_edit tree and keeps eleven of its views in fields.
 * SlimBodyEditActivity stores the binding in its static field after inflate and passes getRoot to
 * setContentView, so the rest of that screen reaches these views through that field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.customview.SizeCustomImageView;

/**
 * Views of the activity_slim_body_edit layout, looked up once after inflation. The tools find the
 * panel views (bottom_lay, main_save_layout, the slider bar) by id themselves.
 */
public final class ActivitySlimBodyEditBinding {
    public final View root;
    public final Button backButton;
    /**
     * The assignment casts to SizeCustomImageView, so photo_view in the layout must be that class
     * or a subclass, or a ClassCastException is thrown here.
     */
    public final SizeCustomImageView photoView;
    public final ProgressBar loadingView;
    /**
     * save_button is held as a FrameLayout, and SlimBodyEditActivity.onClick matches it by this
     * same id.
     */
    public final FrameLayout saveButton;
    public final Button compareButton;
    public final Button infoButton;
    public final TextView titleText;
    public final TextView adjustLabel;
    public final Button undoButton;
    public final Button redoButton;
    public final ProgressBar progressView;

    private ActivitySlimBodyEditBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        photoView = root.findViewById(R.id.photo_view);
        loadingView = root.findViewById(R.id.loading_view);
        saveButton = root.findViewById(R.id.save_button);
        compareButton = root.findViewById(R.id.compare_button);
        infoButton = root.findViewById(R.id.info_button);
        titleText = root.findViewById(R.id.title_text);
        adjustLabel = root.findViewById(R.id.adjust_label);
        undoButton = root.findViewById(R.id.undo_button);
        redoButton = root.findViewById(R.id.redo_button);
        progressView = root.findViewById(R.id.progress_view);
    }

    public static ActivitySlimBodyEditBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root unattached until setContentView adds it.
        return new ActivitySlimBodyEditBinding(inflater.inflate(R.layout.activity_slim_body_edit, null, false));
    }

    public View getRoot() {
        return root;
    }
}
