/*
 * Back opens a dim-themed confirm dialog instead of leaving at once, and the callback itself never
 * finishes the activity. Yes goes to DialogConfirmListener with the activity wrapped in an
 * ActivityRef, and No goes to DialogDismissListener, both under the same kind.
 */
package backpress;

import android.app.Activity;

import app.callbacks.DialogConfirmListener;
import app.callbacks.DialogDismissListener;
import base.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import com.mitero.slimbodyshape.R;

import compat.DialogParams;

import ui.ActivityRef;

/**
 * Back on an editing screen asks before leaving. The kind is also the id of the dialog's
 * listeners: 2 for SlimBodyEditActivity, 6 (DialogConfirmListener's default) for
 * SlimEditOptionActivity.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressCallback(Activity activity, boolean enabled, int kind) {
        super(enabled);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DimAlertDialog);
        DialogParams alert = builder.params;
        // Any kind other than 2 gets the photo message, not only 6.
        alert.message = kind == 2 ? "Do you want to discard your changes?" : "Do you want to discard this photo?";
        alert.positiveText = "Yes";
        // Whatever happens on Yes, leaving included, is up to this listener and its kind.
        alert.positiveListener = new DialogConfirmListener(kind, new ActivityRef(activity));
        alert.negativeText = "No";
        alert.negativeListener = new DialogDismissListener(kind);
        builder.create().show();
    }
}
