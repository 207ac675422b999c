// Stand-in for Material's PasswordToggleEndIconDelegate: the eye icon of a password field.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIconDelegate {
    public final EditText editText;
    public final View icon;

    public PasswordToggleEndIconDelegate(EditText field, View icon) {
        this.editText = field;
        this.icon = icon;
    }

    /** The icon is activated while the password shows as plain text. */
    public void updateIcon() {
        icon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
