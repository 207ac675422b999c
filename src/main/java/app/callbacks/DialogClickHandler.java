package app.callbacks;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.mitero.slimbodyshape.PolicyActivity;

/**
 * One listener class serves several views. action picks the branch and also the type target must
 * have. A mismatched pair fails with a ClassCastException on click.
 */
public final class DialogClickHandler implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PolicyActivity policyActivity = (PolicyActivity) target;
                policyActivity.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 1:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;

            case 2:
                com.google.android.material.datepicker.n_2 picker = (com.google.android.material.datepicker.n_2) target;
                picker.M();
                throw null;

            case 3:
                b6.d_2 clearDelegate = (b6.d_2) target;
                // Does nothing when no text field is attached. q() runs only after the text has
                // been cleared.
                if (clearDelegate.i != null) {
                    Editable text = clearDelegate.i.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                }
                break;

            case 4:
                b6.k_2 iconDelegate = (b6.k_2) target;
                iconDelegate.u();
                break;

            // Every action other than 0 to 4 lands here, so an unknown action is treated as a
            // password toggle.
            default:
                b6.v_2 passwordDelegate = (b6.v_2) target;
                if (passwordDelegate.f != null) {
                    // Read before the transformation changes so the cursor can be put back
                    // afterwards. A negative value means no selection and is not restored.
                    int selectionEnd = passwordDelegate.f.getSelectionEnd();
                    PasswordTransformationMethod tm;
                    // Toggles masking: a masked field becomes plain text, anything else becomes
                    // masked.
                    if (passwordDelegate.f != null && passwordDelegate.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        tm = null;
                    } else {
                        tm = PasswordTransformationMethod.getInstance();
                    }
                    passwordDelegate.f.setTransformationMethod(tm);
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                }
                break;
        }
    }
}
