/*
 * Starts the ad load and a frame animation, schedules a one-off notification alarm, then moves on:
 * straight to HomeActivity when HomeActivity.hasPendingResult is set, otherwise through
 * DelayedNavigation after three seconds.
 */
package com.mitero.slimbodyshape;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import tasks.DelayedNavigation;

import com.mitero.slimbodyshape.Util.SlimNotificationReceiver;

import base.BaseActivity;

import java.util.Calendar;

public class SplashActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash);
        final MyApplication app = (MyApplication) getApplication();
        app.adManager.loadAd(this);
        ImageView adsRemove = findViewById(R.id.load_splash);

        adsRemove.setBackgroundResource(R.drawable.splashanimation);

        AnimationDrawable animationDrawable = (AnimationDrawable) adsRemove.getBackground();

        animationDrawable.start();
        // Moves to 9:30:00 today; the current milliseconds are kept.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(this, SlimNotificationReceiver.class);
        // FLAG_IMMUTABLE is required from Android 12 on; older versions get no extra flag.
        final int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : DEFAULT_FLAGS;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each launch
        // replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, immutable | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // A full day is added unconditionally, so the alarm is for the next day's 9:30 even when
        // today's is still ahead.
        long firstNotificationTime = calendar.getTimeInMillis() + (24 * 60 * 60 * 1000);

        alarmManager.set(AlarmManager.RTC_WAKEUP, firstNotificationTime, pendingIntent);
        if(!HomeActivity.hasPendingResult){
            new Handler().postDelayed(new DelayedNavigation(7,this), 3000);
        }
    else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();

        }

    }
}
