// Stand-in for Material's PasswordToggleEndIconDelegate: the eye icon of a password field.
package b6;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class v_2 {
    public final EditText f;
    public final View icon;

    public v_2(EditText field, View icon) {
        this.f = field;
        this.icon = icon;
    }

    /** The icon is activated while the password shows as plain text. */
    public void q() {
        icon.setActivated(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
