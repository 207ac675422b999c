/*
 * Handles clicks on MyBodyPhotosActivity's controls; the action number fixed at construction
 * selects the response. Action 0 goes back through the back-pressed dispatcher. Action 1 switches
 * between selecting every photo and selecting none, updating the select-all icon and the selection
 * mode button and refreshing the whole list. Any other action asks for confirmation before
 * deleting, with DialogConfirmListener handling Yes and DialogDismissListener handling No.
 */
package app.callbacks;

import android.view.View;

import com.mitero.slimbodyshape.MyBodyPhotosActivity;
import com.mitero.slimbodyshape.R;
import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

import java.util.ArrayList;

public final class MyBodyPhotosClickListener implements View.OnClickListener {
    public final int action;
    public final MyBodyPhotosActivity activity;

    public MyBodyPhotosClickListener(MyBodyPhotosActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                // Everything counts as selected exactly when the sizes match. Three selected of
                // three photos clears the selection, while two of three selects positions 0, 1 and
                // 2. An empty photo list also matches, so it takes the clearing branch.
                if (activity.selectedPositions.size() == activity.photoPaths.size()) {
                    // A new list is assigned rather than the old one cleared, so the field is
                    // replaced in both branches.
                    activity.selectedPositions = new ArrayList<>();
                    activity.binding.selectAllButton.setImageResource(R.drawable.ic_unselection);
                    activity.binding.selectionModeButton.setVisibility(View.GONE);
                } else {
                    activity.selectedPositions = new ArrayList<>();
                    for (int i = 0; i < activity.photoPaths.size(); i++) {
                        activity.selectedPositions.add(i);
                    }
                    activity.binding.selectionModeButton.setVisibility(View.VISIBLE);
                    activity.binding.selectAllButton.setImageResource(R.drawable.ic_selection);
                }
                activity.binding.photosRecycler.getAdapter().notifyDataSetChanged();
                break;
            }
            default: {
                String confirm;
                // Only exactly one selection gets the singular wording; zero or several get the
                // plural.
                if (activity.selectedPositions.size() == 1) {
                    confirm = "Do you want to delete selected image?";
                } else {
                    confirm = "Do you want to delete selected images?";
                }
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DimAlertDialog);
                    DialogParams alert = builder.params;

                    alert.message = confirm;
                    alert.positiveText = "Yes";
                    alert.positiveListener = new DialogConfirmListener(1, activity);
                    alert.negativeText = "No";
                    alert.negativeListener = new DialogDismissListener(1);
                    builder.create().show();

                }
                break;
            }
        }
    }
}
