// Stand-in for AppCompat's AlertController.AlertParams: what AlertDialog.Builder collects.
package compat;

import android.content.DialogInterface;
import android.view.View;

/**
 * Unlike AlertParams, has no title, icon or item list.
 */
public final class DialogParams {
    public CharSequence message;
    public View view;
    public CharSequence positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;
}
