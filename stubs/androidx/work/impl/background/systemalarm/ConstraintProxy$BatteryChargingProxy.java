// Stand-in for WorkManager's ConstraintProxy.BatteryChargingProxy receiver (androidx.work.impl.background.systemalarm):
// a receiver that ConstraintProxyUpdateReceiver enables or disables; the change it hears is only logged.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import work.WorkLogger;

public class ConstraintProxy$BatteryChargingProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WorkLogger.get().debug(WorkLogger.tagWithPrefix("ConstraintProxy"), "onReceive : " + intent);
    }
}
