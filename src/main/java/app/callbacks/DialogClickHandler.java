/*
 * Routes one click to one UI target chosen by the action code given at construction: going back in
 * a PolicyActivity, dismissing a dialog, clearing a text field, toggling a dropdown or flipping
 * password visibility. The target is stored as a plain Object and cast inside onClick, so the
 * action code and the target's type must be paired when the handler is built; a mismatch fails
 * with ClassCastException only when the click happens.
 */
package app.callbacks;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.mitero.slimbodyshape.PolicyActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class DialogClickHandler implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every code outside 0 to 4 is treated as the password toggle, so the target must then be
        // a PasswordToggleEndIconDelegate.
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
                MaterialDatePicker picker = (MaterialDatePicker) target;
                picker.requireDateSelector();
                throw null;

            case 3:
                ClearTextEndIconDelegate clearDelegate = (ClearTextEndIconDelegate) target;
                // Does nothing when no text field is attached. updateIcon() runs only after the text has
                // been cleared.
                if (clearDelegate.editText != null) {
                    Editable text = clearDelegate.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.updateIcon();
                }
                break;

            case 4:
                DropdownMenuEndIconDelegate iconDelegate = (DropdownMenuEndIconDelegate) target;
                iconDelegate.toggleDropdown();
                break;

            default:
                PasswordToggleEndIconDelegate passwordDelegate = (PasswordToggleEndIconDelegate) target;
                if (passwordDelegate.editText != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // put back after it, so the cursor ends where it was; a negative value means
                    // no selection and is not restored.
                    int selectionEnd = passwordDelegate.editText.getSelectionEnd();
                    PasswordTransformationMethod tm;
                    // If the text is currently masked, clearing the method reveals it; otherwise
                    // the shared PasswordTransformationMethod instance masks it again.
                    if (passwordDelegate.editText != null && passwordDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        tm = null;
                    } else {
                        tm = PasswordTransformationMethod.getInstance();
                    }
                    passwordDelegate.editText.setTransformationMethod(tm);
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordDelegate.updateIcon();
                }
                break;
        }
    }
}
