/*
 * Turns a reminder alarm into a notification after reading the reminder row from the database.
 * onReceive copies the extras, saves a "reminder" history entry and sets an empty Event
 * placeholder. It then calls goAsync before loadReminder. loadReminder fetches the Event by id on
 * an AsyncTask worker thread, and onPostExecute stores it, calls buildNotification on the main
 * thread and finishes the pending result. buildNotification relies on notyId, reminderName and
 * context being set by onReceive first.
 */
package com.zallano.todomanage.noti;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event;
import app.calendar.db.Notification;
import app.notification.NotificationScheduler;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.ViewReminderActivity;

import com.google.gson.Gson;

public class NotificationReminderBroadcast extends BroadcastReceiver {
    public Context context;
    /**
     * Id string from "noty_id", parsed with Integer.parseInt for the history entry, the lookup,
     * the request code and the notification id. It must be a decimal int; null throws
     * NumberFormatException in onReceive.
     */
    public String notyId;
    public String reminderName;
    /**
     * Stored only in the history entry; the notification does not display it.
     */
    public String reminderTime;
    public Event reminder;
    public NotificationScheduler notificationHelper;
    public NotificationManager notificationManager;
    public String channelId = "channel_id";
    public Uri ringtoneUri;
    /** Keeps the broadcast, and so the process, alive until the notification is posted. */
    public PendingResult pendingResult;

    public NotificationReminderBroadcast() {
        this.notificationHelper = new NotificationScheduler();
    }

    /**
     * Returns null below API 26. buildNotification calls it only on API 26 and later, after
     * setting ringtoneUri, so the channel uses the default notification sound. The id "channel_id"
     * is shared with the other receivers, so creating it again leaves its existing sound in place.
     */
    public NotificationChannel createChannel(String channelId) {
        NotificationChannel channel = null;
        AudioAttributes att = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId,
                    "notification", NotificationManager.IMPORTANCE_HIGH);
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
        this.reminderName = intent.getStringExtra("reminderName");
        this.reminderTime = intent.getStringExtra("reminderTime");
        this.context = context;
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);


        this.notificationHelper = new NotificationScheduler();


        Notification model = new Notification();
        model.setNotiId(Integer.parseInt(notyId));
        model.setNotiName(reminderName);
        model.setNotiTime(reminderTime);
        model.setNotiType("reminder");
        // Saved before the database read, so the entry exists even if no reminder with this id is
        // found.
        notificationHelper.saveNewNotification(this.context, model);


        // A placeholder that keeps the field non-null until onPostExecute replaces it.
        this.reminder = new Event();
        // goAsync is valid only inside onReceive, so it must come before loadReminder hands work
        // to another thread.
        pendingResult = goAsync();
        loadReminder();
    }

    public final void loadReminder() {
        final PendingResult result = pendingResult;
        AsyncTask<Void, Void, Event> task = new AsyncTask<Void, Void, Event>() {
            @Override
            public Event doInBackground(Void... params) {
                // Runs on the worker thread. context and notyId are written in onReceive before
                // execute, which makes them visible here.
                Event reminder = CalendarDbHolder.getInstance(NotificationReminderBroadcast.this.context).getDatabase()
                        .getReminderDao().getById(Integer.parseInt(notyId));
                return reminder;
            }

            @Override
            public void onPostExecute(Event ent) {
                super.onPostExecute(ent);
                NotificationReminderBroadcast.this.reminder = ent;
                // reminder is the outer field here; a missing row becomes an empty Event, so Gson
                // always serializes an object.
                if (reminder == null) {
                    reminder = new Event();
                }
                // The receiver has already returned from onReceive when this runs; the broadcast
                // ends once the notification is posted.
                buildNotification(NotificationReminderBroadcast.this.context);
                result.finish();
            }
        };
        task.execute();
    }

    public final void buildNotification(Context context) {
        Intent notificationIntent = new Intent(context, ViewReminderActivity.class);
        // Add the new flags to the intent
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The reminder travels as Gson JSON in the "reminder" extra; an empty Event yields the
        // JSON of its default fields.
        notificationIntent.putExtra("reminder", new Gson().toJson(reminder));
        notificationManager = (NotificationManager)
                context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifier;
        // Both branches build alike; NotificationCompat ignores the channel id before API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(createChannel(channelId));
            }
            notifier = new NotificationCompat.Builder(context,
                    channelId);
        } else {
            notifier = new NotificationCompat.Builder(context,
                    channelId);
        }
        // The title comes from R.string.title_task, the same resource the task receiver uses, and
        // the text is reminderName. The vibration array in ms alternates wait and buzz: 100 wait,
        // 200 on, 400 off, 600 on, 800 off, 1000 on. The request code is the reminder id;
        // FLAG_UPDATE_CURRENT makes a repeat alarm refresh the extras of the existing
        // PendingIntent, and FLAG_IMMUTABLE keeps its intent from being altered by the sender's
        // holder.
        notifier.setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(context.getString(R.string.title_task))
                .setDefaults(NotificationCompat.DEFAULT_SOUND).setContentText(reminderName)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{100, 200, 400, 600, 800, 1000})
                .setSound(ringtoneUri)
                .setOngoing(false)
                .setContentIntent(PendingIntent.getActivity(context, Integer.parseInt(notyId) /* Request code */, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);


        if (notificationManager != null) {
            // Reposting under the same id replaces the earlier notification for this reminder.
            notificationManager.notify(Integer.parseInt(notyId), notifier.build());
        }
    }
}
