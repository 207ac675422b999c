/*
 * Each broadcast builds one notification titled with the app's name and posts it under a fixed id.
 * A new reminder therefore replaces one still showing instead of adding a second. On Android 8 and
 * later the channel is created first. Tapping the notification fires a PendingIntent that starts
 * SplashActivity.
 */
package com.mitero.slimbodyshape.Util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SplashActivity;

/**
 * Receives the daily reminder alarm that SplashActivity sets and posts a notification that opens
 * the app when tapped.
 */
public class SlimNotificationReceiver extends BroadcastReceiver {

    /**
     * Creating a channel whose id already exists makes no second channel, so this can run on every
     * receive.
     */
    public static final String CHANNEL_ID = "slim_reminder";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        Notification.Builder builder;
        // Android 8 (O) and later post only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP closes
        // any activities above an existing SplashActivity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later require each PendingIntent to state its mutability, and earlier
        // versions use SplashActivity.DEFAULT_FLAGS in its place.
        final int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : SplashActivity.DEFAULT_FLAGS;
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and refreshes it instead
        // of making another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, immutable | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(appName)
                .setContentText("Reshape your photos today")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
