/*
 * Posts a notification for a goal alarm straight from onReceive, with no database lookup and no
 * goAsync. onReceive copies the id, title and time extras, saves a "goal" history entry through
 * NotificationScheduler and then calls showNotification. showNotification builds a
 * ViewGoalActivity intent that carries the goal id as a long extra. It posts the notification
 * under the same id, with the app name as title and the goal title as text.
 */
package com.zallano.todomanage.noti;

import app.calendar.db.Notification;
import app.notification.NotificationScheduler;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.ViewGoalActivity;

public class NotificationGoalBroadcast extends BroadcastReceiver {
    public Context context;
    /**
     * Id string from "noty_id", parsed with both Long.parseLong and Integer.parseInt. A null
     * value, or one outside the int range, throws NumberFormatException.
     */
    public String notyId;
    public String goalTitle;
    /**
     * Written only to the history entry; the notification does not show it.
     */
    public String goalTime;
    public NotificationScheduler notificationHelper;

    public String channelId = "channel_id";
    public android.app.NotificationManager notificationManager;
    public android.net.Uri ringtoneUri;

    public NotificationGoalBroadcast() {
        this.notificationHelper = new NotificationScheduler();
    }

    /**
     * Returns null below API 26. It is called only on API 26 and later, after showNotification has
     * set ringtoneUri, so the channel takes the default notification sound.
     */
    public android.app.NotificationChannel createChannel(String channelId) {
        android.app.NotificationChannel channel = null;
        android.media.AudioAttributes att = new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                .build();
        if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.O) {
            channel = new android.app.NotificationChannel(channelId,
                    "notification", android.app.NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(
                    "this private chanel");
            channel.enableLights(true);
            channel.setSound(ringtoneUri, att);
            channel.setLightColor(android.graphics.Color.YELLOW);
        }
        return channel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.notyId = intent.getStringExtra("noty_id");
        this.goalTitle = intent.getStringExtra("goalTitle");
        this.goalTime = intent.getStringExtra("goalTime");
        this.context = context;
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);


        this.notificationHelper = new NotificationScheduler();

        Notification model = new Notification();
        model.setNotiId(Integer.parseInt(notyId));
        model.setNotiName(goalTitle);
        model.setNotiTime(goalTime);
        model.setNotiType("goal");
        notificationHelper.saveNewNotification(this.context, model);
        // The history entry is saved before posting is attempted.
        showNotification(context);
    }

    public final void showNotification(Context context) {
        Intent notificationIntent = new Intent(context, ViewGoalActivity.class);
        // Add the new flags to the intent
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Unlike the other receivers here, the goal is passed only as a long id, with no
        // serialized object.
        notificationIntent.putExtra("goalId", Long.parseLong(notyId));
        notificationManager = (android.app.NotificationManager)
                context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        ringtoneUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifier;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(createChannel(channelId));
            }
            notifier = new NotificationCompat.Builder(context,
                    channelId);
        } else {
            notifier = new NotificationCompat.Builder(context,
                    channelId);
        }
        // The vibration array in ms alternates wait and buzz: 100 wait, 200 on, 400 off, 600 on,
        // 800 off, 1000 on; from API 26 the channel settings apply instead. The request code
        // notyId keeps each goal's PendingIntent separate, and FLAG_UPDATE_CURRENT writes the
        // newest goalId into an existing one with the same code.
        notifier.setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(context.getString(R.string.app_name))
                .setDefaults(NotificationCompat.DEFAULT_SOUND).setContentText(goalTitle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{100, 200, 400, 600, 800, 1000})
                .setSound(ringtoneUri)
                .setOngoing(false)
                .setContentIntent(PendingIntent.getActivity(context, Integer.parseInt(notyId) /* Request code */, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);


        if (notificationManager != null) {
            // Uses the same id as the request code; an earlier notification with this id and no
            // tag is replaced.
            notificationManager.notify(Integer.parseInt(notyId), notifier.build());
        }
    }

}
