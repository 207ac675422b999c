// Stand-in for AppCompat's AlertDialog.Builder: collects DialogParams in params and builds an
// android.app.AlertDialog with the given theme.
package androidx.appcompat.app;

import android.content.Context;

import compat.DialogParams;

public final class AlertDialog {
    private AlertDialog() {
    }

    public static final class Builder {
        public final DialogParams params = new DialogParams();
        public final Context context;
        public final int themeResId;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /** Builds the dialog from params; parts left null are left out. */
        public android.app.AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, themeResId);
            if (params.message != null) {
                builder.setMessage(params.message);
            }
            if (params.view != null) {
                builder.setView(params.view);
            }
            if (params.positiveText != null) {
                builder.setPositiveButton(params.positiveText, params.positiveListener);
            }
            if (params.negativeText != null) {
                builder.setNegativeButton(params.negativeText, params.negativeListener);
            }
            return builder.create();
        }
    }
}
