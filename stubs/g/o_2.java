// Stand-in for AppCompat's AppCompatActivity as the tools hold it; base.BaseActivity extends it.
package g;

import compat.CompatActivity;

public class o_2 extends CompatActivity {
}
