package tasks;

import android.app.Activity;
import android.content.Intent;

import com.mitero.slimbodyshape.HomeActivity;

/**
 * Posted by SplashActivity once its delay has passed; kind 7 opens HomeActivity and closes the
 * splash.
 */
public final class DelayedNavigation implements Runnable {
    public final int kind;
    public final Activity activity;

    public DelayedNavigation(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
