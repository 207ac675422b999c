// Stand-in for AppCompat's AppCompatActivity as the tools hold it; base.BaseActivity extends it.
package androidx.appcompat.app;

import compat.CompatActivity;

public class AppCompatActivity extends CompatActivity {
}
