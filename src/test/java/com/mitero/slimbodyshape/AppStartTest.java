/*
 * Runs the app's start as a phone would, under Robolectric, from the launcher splash to the home
 * screen. The first test checks the daily reminder alarm the splash sets, advances the main looper
 * past the splash delay, then opens the started home intent and saves screenshots; the others
 * cover a pending result skipping the delay and the reminder receiver posting a notification.
 * screenshot renders an activity's decor view off screen into a PNG.
 */
package com.mitero.slimbodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.mitero.slimbodyshape.Util.SlimNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

/**
 * The app's start as a phone runs it: MyApplication, then the launcher SplashActivity, which
 * lands on HomeActivity after 3 s. `mvn test -Dtest=AppStartTest` is the README's start command;
 * it writes a screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static void screenshot(Activity activity, String name) throws Exception {
        android.view.View root = activity.getWindow().getDecorView();
        // Exact 1080 x 1920 measure specs give every screenshot the same size, whatever the
        // default display is.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory, so under Maven it ends up in the project's target
        // folder.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void splashSetsTomorrowsReminderAndOpensHomeAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "1-splash");

        AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm must fall on tomorrow's day of the year at 09:30.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
        // The alarm's pending intent is aimed at the reminder receiver.
        assertEquals(SlimNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Nothing is started before the delay passes.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Advancing looper time by 3 s runs the navigation the splash posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the same intent the splash started, as the system would do.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        screenshot(home, "2-home");
    }

    @Test
    public void pendingResultOpensHomeAtOnce() {
        // Static flag, reset in finally so a failing assert cannot leak it into other tests.
        HomeActivity.hasPendingResult = true;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // With a pending result, home opens during setup without waiting for the delay.
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            HomeActivity.hasPendingResult = false;
        }
    }

    @Test
    public void reminderPostsNotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        // Called directly with an empty intent; the receiver needs no extras.
        new SlimNotificationReceiver().onReceive(context, new Intent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(SlimNotificationReceiver.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        // The notification channel is created along with the notification.
        assertNotNull(manager.getNotificationChannel(SlimNotificationReceiver.CHANNEL_ID));
        // Tapping the notification opens the splash, so the app starts the normal way.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }
}
