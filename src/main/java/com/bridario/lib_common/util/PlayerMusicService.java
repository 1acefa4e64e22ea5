/*
 * Runs as a foreground service with one low-importance ongoing notification, titled with the app's
 * label. The notification is built and promoted in onCreate. START_STICKY asks the system to
 * recreate the service after it is killed, and onDestroy takes the notification down.
 */
package com.bridario.lib_common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Keep-alive foreground service: a low-priority ongoing notification while location sharing runs;
 * restarted by the system after it is killed.
 */
public class PlayerMusicService extends Service {
    private static final String CHANNEL_ID = "keep_alive";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // From Android 8 a notification needs a channel, which must be created before the builder
        // that names it; earlier versions use the priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "位置共享",
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this).setPriority(Notification.PRIORITY_LOW);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("正在为家人共享位置")
                .setOngoing(true)
                .build();
        // Called in onCreate, so each service instance becomes foreground once, before any start
        // command is handled.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
