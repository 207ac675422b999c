// Stand-in for AndroidX activity's ActivityResultLauncher (StartActivityForResult contract).
package result;

import android.app.Activity;
import android.content.Intent;

public final class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /** Starts the intent for a result; the activity hands the result to the callback. */
    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
