// Stand-in for Material's ClearTextEndIconDelegate: the clear icon of a text field.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate {
    public final EditText editText;
    public final View icon;

    public ClearTextEndIconDelegate(EditText field, View icon) {
        this.editText = field;
        this.icon = icon;
    }

    /** The clear icon shows only while the field holds text. */
    public void updateIcon() {
        icon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
