// Stand-in for WorkManager's ConstraintProxyUpdateReceiver (androidx.work.impl.background.systemalarm):
// hands the intent's four flags to TaskRunnable kind 2, which toggles the ConstraintProxy receivers.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.TaskRunnable;
import work.WorkLogger;

public class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    public static final String a = WorkLogger.tagWithPrefix("ConstrntProxyUpdtRecvr");

    @Override
    public void onReceive(Context context, Intent intent) {
        new TaskRunnable(null, intent, context, goAsync(), 2).run();
    }
}
