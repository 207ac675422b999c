/*
 * Checks that DialogClickHandler runs the action given by its number on the Material end-icon
 * delegate it holds: 3 clears text, 4 toggles a dropdown and 5 toggles password masking. Each test
 * builds plain views in a set-up activity and calls onClick directly, so no real layout or text
 * field wrapper is needed.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogClickHandlerTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void action3ClearsTextThenHidesClearIcon() {
        EditText field = new EditText(activity);
        field.setText("abc");
        View icon = new View(activity);
        new DialogClickHandler(3, new ClearTextEndIconDelegate(field, icon)).onClick(icon);
        // After the field is cleared, the clear icon is hidden as well.
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void action4TogglesDropdown() {
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // The field is attached to a window so its dropdown popup can actually show.
        activity.setContentView(field);
        DialogClickHandler handler = new DialogClickHandler(4, new DropdownMenuEndIconDelegate(field));
        // The same handler opens the list on the first click and closes it on the second.
        handler.onClick(field);
        assertTrue(field.isPopupShowing());
        handler.onClick(field);
        assertFalse(field.isPopupShowing());
    }

    @Test
    public void action5TogglesMaskingAndKeepsCursor() {
        EditText field = new EditText(activity);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor is set to 3 to check that toggling the masking does not move it.
        field.setSelection(3);
        View icon = new View(activity);
        DialogClickHandler handler = new DialogClickHandler(5, new PasswordToggleEndIconDelegate(field, icon));
        handler.onClick(icon);
        // Unmasking removes the transformation and marks the icon activated; the second click puts
        // the password masking back and clears that mark.
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isActivated());
        handler.onClick(icon);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertFalse(icon.isActivated());
    }
}
