/*
 * Posts a same-day notification for a calendar event when its alarm fires, and logs every firing.
 * onReceive reads the id, name and time extras, loads the event synchronously through
 * CalendarUtils, and saves an "event" history entry before any date check. Only when the event's
 * millis fall on today's date does it call showNotification. showNotification packs the event as
 * JSON into a ViewEventActivity intent and posts the notification under the same id. Unlike the
 * meeting, reminder and task receivers, everything here runs inside onReceive without goAsync.
 */
package com.zallano.todomanage.noti;

import app.calendar.CalendarUtils;
import app.calendar.db.Notification;
import app.calendar.db.TodoItem;
import app.notification.NotificationScheduler;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.ViewEventActivity;

import com.google.gson.Gson;

public class NotificationBroadcast extends BroadcastReceiver {
    public Context context = null;
    /**
     * Decimal id string from "noty_id". Integer.parseInt is applied in onReceive and
     * showNotification, so it must fit an int; a null value throws NumberFormatException.
     */
    public String notyId;
    public String eventName;
    /**
     * Holds epoch millis when read. onReceive overwrites it with a label before showNotification,
     * which uses it as the content text.
     */
    public String eventTime;
    public TodoItem event;
    public NotificationScheduler notificationHelper;

    public String channelId = "channel_id";
    public android.app.NotificationManager notificationManager;
    public android.net.Uri ringtoneUri;

    public NotificationBroadcast() {
        this.notificationHelper = new NotificationScheduler();
    }


    /**
     * Returns null below API 26, where the channel class does not exist. showNotification calls it
     * only on API 26 and later, after setting ringtoneUri, so the channel gets the default
     * notification sound.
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

    public final void showNotification(Context context) {
        Intent notificationIntent = new Intent(context, ViewEventActivity.class);
        // Add the new flags to the intent
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Gson turns the event loaded in onReceive into JSON under the "event" extra.
        notificationIntent.putExtra("event", new Gson().toJson(event));
        notificationManager = (android.app.NotificationManager)
                context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        ringtoneUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifier;
        // Same builder on both branches; older versions ignore the channel id.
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

        // Each event has its own request code, so a tap opens that event; a later alarm of the
        // same event replaces the extras with the event as it is now.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(notyId) /* Request code */, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The vibration array in ms alternates wait and buzz: 100 wait, 200 buzz, 400 pause, 600
        // buzz, 800 pause, 1000 buzz. On API 26 and later the channel's settings apply instead.
        notifier.setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(eventName)
                .setDefaults(NotificationCompat.DEFAULT_SOUND).setContentText(eventTime)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{100, 200, 400, 600, 800, 1000})
                .setSound(ringtoneUri)
                .setOngoing(false)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);


        if (notificationManager != null) {
            // Reposting under the same id replaces an earlier notification for this event.
            notificationManager.notify(Integer.parseInt(notyId), notifier.build());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.notyId = intent.getStringExtra("noty_id");
        this.eventName = intent.getStringExtra("event_name");
        this.eventTime = intent.getStringExtra("event_time");
        this.context = context;
        // Loaded on the main thread before the date check, so the lookup runs even on days when
        // nothing is shown.
        this.event = CalendarUtils.loadEventInfo(context, Integer.parseInt(notyId));
        this.notificationHelper = new NotificationScheduler();
        Notification model = new Notification();
        model.setNotiId(Integer.parseInt(notyId));
        model.setNotiName(eventName);
        model.setNotiTime(eventTime);
        model.setNotiType("event");
        notificationHelper.saveNewNotification(context, model);
        String checkDate = CalendarUtils.formatDate(context, "EEE, dd MMM", System.currentTimeMillis());
        // eventTime is the event's millis, compared by its day in checkDate's format; on any other
        // day only the history entry is saved. A null event_time throws here.
        if (CalendarUtils.formatDate(context, "EEE, dd MMM", Long.parseLong(eventTime)).equalsIgnoreCase(checkDate)) {
            // The history model was filled before this rewrite, so history keeps the millis string
            // while the notification shows the label.
            eventTime = "Today at";
            showNotification(context);
        }
    }
}
