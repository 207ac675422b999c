// Stand-in for Material's DropdownMenuEndIconDelegate: the dropdown arrow of an exposed menu.
package b6;

import android.widget.AutoCompleteTextView;

public final class k_2 {
    public final AutoCompleteTextView field;

    public k_2(AutoCompleteTextView field) {
        this.field = field;
    }

    /** Shows the dropdown, or hides it when it shows. */
    public void u() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
