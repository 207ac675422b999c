// Stand-in for AppCompat's AlertDialog.Builder (obfuscated under this package in the app): collects
// DialogParams in r and builds an android.app.AlertDialog with the given theme.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import compat.DialogParams;

public final class xo0 {
    public final DialogParams r = new DialogParams();
    public final Context context;
    public final int themeResId;

    public xo0(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    /** Builds the dialog from r; parts left null are left out. */
    public AlertDialog e() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        if (r.message != null) {
            builder.setMessage(r.message);
        }
        if (r.view != null) {
            builder.setView(r.view);
        }
        if (r.positiveText != null) {
            builder.setPositiveButton(r.positiveText, r.positiveListener);
        }
        if (r.negativeText != null) {
            builder.setNegativeButton(r.negativeText, r.negativeListener);
        }
        return builder.create();
    }
}
