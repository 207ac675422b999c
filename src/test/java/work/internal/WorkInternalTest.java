/*
 * Robolectric tests for the work-internal helpers, each run against a WorkProcessor whose
 * stoppedWork set and foregroundWorkMap the assertions read. The timer test takes queued tasks
 * from timerTasks and runs them by hand, so no real time passes. The stop test seeds an in-memory
 * WorkDatabase and marks one id as foreground work by adding its key to foregroundWorkMap. The
 * foreground test sets SDK_INT to 30, then idles the main looper so that posted work can finish,
 * and puts SDK_INT back in finally.
 */
package work.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkDatabase;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import base.AppTaskExecutor;
import futures.ResultFuture;
import systemalarm.DelayMetHandler;
import work.ForegroundDetails;
import work.WorkState;
import workimpl.WorkManagerCore;
import workimpl.WorkProcessor;
import workmodel.WorkDefinition;

@RunWith(RobolectricTestRunner.class)
public class WorkInternalTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so every test starts with its own
     * processor and an empty stoppedWork.
     */
    private final WorkProcessor processor = new WorkProcessor(context);

    @Test
    public void workTimerFiresTheLatestStartOnlyAndNotAfterStop() {
        WorkTimer timer = new WorkTimer();
        WorkProcessor replaced = new WorkProcessor(context);
        timer.startTimer("a", new DelayMetHandler("a", replaced));
        // The second start for "a" must replace the first handler, so only processor, and never
        // replaced, should see "a" stopped.
        timer.startTimer("a", new DelayMetHandler("a", processor));
        ((Runnable) timer.timerTasks.get("a")).run();
        timer.startTimer("b", new DelayMetHandler("b", processor));
        // The task is taken before stopTimer so that it can still be run after its timer is
        // removed; running it must not stop "b".
        Runnable stopped = (Runnable) timer.timerTasks.get("b");
        timer.stopTimer("b");
        stopped.run();
        assertEquals(Set.of("a"), processor.stoppedWork);
        assertTrue(replaced.stoppedWork.isEmpty());
        // Started again before the stopped task fires: that task leaves the new timer alone.
        timer.startTimer("b", new DelayMetHandler("b", processor));
        stopped.run();
        assertTrue(timer.timerTasks.containsKey("b"));
        assertEquals(Set.of("a"), processor.stoppedWork);
    }

    @Test
    public void stopWorkRunnableRequeuesOrStopsForegroundWork() {
        WorkDatabase db = new WorkDatabase();
        // Both specs share the name W and both start RUNNING; only their keys in the store tell
        // them apart.
        WorkDefinition background = new WorkDefinition("W", false), foreground = new WorkDefinition("W", false);
        background.state = foreground.state = WorkState.RUNNING;
        db.workSpecDao().workSpecs.put("bg", background);
        db.workSpecDao().workSpecs.put("fg", foreground);
        // Only the key matters here: with "fg" in the map, an unforced stop must leave that work
        // RUNNING.
        processor.foregroundWorkMap.put("fg", null);
        WorkManagerCore core = new WorkManagerCore(db, processor);
        // The ENQUEUED check on background is made only after the forced call, so it also shows
        // that the later calls left it requeued.
        new StopWorkRunnable(core, "bg", false).run();
        new StopWorkRunnable(core, "fg", false).run();
        assertEquals(WorkState.RUNNING, foreground.state);
        // The forced stop must remove "fg" from foregroundWorkMap. stoppedWork is a set, so a
        // second stop of "fg" would not change the last check.
        new StopWorkRunnable(core, "fg", true).run();
        assertEquals(WorkState.ENQUEUED, background.state);
        assertTrue(processor.foregroundWorkMap.isEmpty());
        assertEquals(Set.of("bg", "fg"), processor.stoppedWork);
    }

    @Test
    public void acquireWakeLockMakesATaggedPartialLock() {
        PowerManager.WakeLock lock = WakeLocks.acquireWakeLock(context, "job");
        assertEquals("WorkManager: job", shadowOf(lock).getTag());
        // The flags are read by reflection from the lock's mFlags field. PARTIAL_WAKE_LOCK keeps
        // the CPU running while the screen may turn off.
        assertEquals(PowerManager.PARTIAL_WAKE_LOCK, (int) ReflectionHelpers.getField(lock, "mFlags"));
        // WakeLocks is also expected to record each lock it makes, keyed by the lock, with the
        // full tag as the value.
        assertEquals("WorkManager: job", WakeLocks.wakeLockTags.get(lock));
    }

    @Test
    public void foregroundRunnableMovesImportantWorkToTheForegroundBeforeS() throws Exception {
        AppTaskExecutor executor = new AppTaskExecutor();
        WorkManagerForegroundUpdater updater = new WorkManagerForegroundUpdater(new WorkDatabase(), processor, executor);
        UUID id = UUID.randomUUID();
        ForegroundDetails info = new ForegroundDetails(7, new Notification());
        // This worker answers at once with info for notification id 7.
        ListenableWorker worker = new ListenableWorker(id) {
            @Override
            public ResultFuture getForegroundInfoAsync() {
                ResultFuture future = new ResultFuture();
                future.set(info);
                return future;
            }
        };
        WorkForegroundRunnable ordinary = new WorkForegroundRunnable(context, new WorkDefinition("W", false), worker, updater, executor);
        ordinary.run();
        // With false as the second WorkDefinition argument, the future must already be done when
        // run() returns, with no looper idling.
        assertTrue(ordinary.future.isDone());
        // SDK_INT is a static field shared by the whole test process, so its value is saved here
        // and restored in finally.
        int sdk = Build.VERSION.SDK_INT;
        // 30 is below API 31 (Android S), the range the test's name covers.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            WorkForegroundRunnable important = new WorkForegroundRunnable(context, new WorkDefinition("W", true), worker, updater, executor);
            // This worker keeps the default getForegroundInfoAsync, which gives null info, so its
            // run is expected to fail.
            WorkForegroundRunnable none = new WorkForegroundRunnable(context, new WorkDefinition("W", true), new ListenableWorker(id) {}, updater, executor);
            important.run();
            none.run();
            // Important work finishes through a task posted to the main looper, so its future
            // stays pending until the looper is idled.
            assertFalse(important.future.isDone());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(important.future.get());
            assertSame(info, processor.foregroundWorkMap.get(id.toString()));
            assertNotNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7));
            try {
                // Null foreground info must fail the future; get wraps the IllegalStateException
                // in an ExecutionException.
                none.future.get();
                fail();
            } catch (ExecutionException e) {
                assertTrue(e.getCause() instanceof IllegalStateException);
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
