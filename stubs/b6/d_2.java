// Stand-in for Material's ClearTextEndIconDelegate: the clear icon of a text field.
package b6;

import android.view.View;
import android.widget.EditText;

public final class d_2 {
    public final EditText i;
    public final View icon;

    public d_2(EditText field, View icon) {
        this.i = field;
        this.icon = icon;
    }

    /** The clear icon shows only while the field holds text. */
    public void q() {
        icon.setVisibility(i.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
