/*
 * Checks two of TaskRunnable's background kinds. Kind 2 reads constraint-proxy flags from an
 * intent, enables or disables each proxy receiver to match, and finishes the broadcast's
 * PendingResult. Kind 3 stores progress for a work id through WorkProgressUpdater only when that
 * work is running, and completes the given future either way or fails it if the id is unknown.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.*;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import base.AppTaskExecutor;
import futures.ResultFuture;
import work.WorkState;
import work.internal.WorkProgressUpdater;
import workmodel.WorkDefinition;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableWorkTest {
    @Test
    public void kind2TogglesEachConstraintProxyAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the battery-not-low and storage-not-low flags are set; the missing charging and
        // network flags count as false.
        Intent intent = new Intent().putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true)
                .putExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", true);
        // An unregistered pending result whose finishing can be seen through its shadow's future.
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null,
                BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0);
        new TaskRunnable(null, intent, context, result, 2).run();
        Class<?>[] proxies = {ConstraintProxy$BatteryNotLowProxy.class, ConstraintProxy$BatteryChargingProxy.class,
                ConstraintProxy$StorageNotLowProxy.class, ConstraintProxy$NetworkStateProxy.class};
        // 1 and 2 are PackageManager's COMPONENT_ENABLED_STATE_ENABLED and
        // COMPONENT_ENABLED_STATE_DISABLED.
        int[] expected = {1, 2, 1, 2}; // enabled, disabled
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, proxies[i])));
        }
        // The broadcast is finished once the proxies are set.
        assertTrue(shadowOf(result).getFuture().isDone());
    }

    @Test
    public void kind3StoresProgressOnlyForRunningWork() throws Exception {
        WorkDatabase db = new WorkDatabase();
        WorkProgressUpdater updater = new WorkProgressUpdater(db, new AppTaskExecutor());
        // ids[0] is running, ids[1] is stored in its initial state, and ids[2] is never stored at
        // all.
        UUID[] ids = {UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()};
        WorkDefinition running = new WorkDefinition("W", false);
        running.state = WorkState.RUNNING;
        db.workSpecDao().workSpecs.put(ids[0].toString(), running);
        db.workSpecDao().workSpecs.put(ids[1].toString(), new WorkDefinition("W", false));
        Data progress = new Data(Map.of("percent", 50));
        ResultFuture[] futures = new ResultFuture[3];
        for (int i = 0; i < 3; i++) {
            futures[i] = new ResultFuture();
            new TaskRunnable(updater, ids[i], progress, futures[i], 3).run();
        }
        // Only the running work's progress is stored; the other known work is skipped without an
        // error.
        assertEquals(Map.of(ids[0].toString(), progress), db.workProgressDao().progress);
        assertNull(futures[0].get());
        assertNull(futures[1].get());
        // An id with no stored work fails the future, with the IllegalStateException as its cause.
        try {
            futures[2].get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
