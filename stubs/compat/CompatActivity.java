// Stand-in for AppCompat's AppCompatActivity (its delegate access), on android.app.Activity.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity implements DelegateProvider {

    private CompatDelegate compatDelegate;

    /** The delegate that answers for this activity's action bar, made on first use. */
    public CompatDelegate getCompatDelegate() {
        if (compatDelegate == null) {
            compatDelegate = new CompatDelegate(this);
        }
        return compatDelegate;
    }
}
