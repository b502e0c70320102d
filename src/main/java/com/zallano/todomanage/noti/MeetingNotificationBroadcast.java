/*
 * Turns a meeting alarm broadcast into a posted notification and hands the meeting on to be
 * scheduled again. onReceive copies the intent extras into fields and records a "meeting" history
 * entry through NotificationScheduler. It then calls goAsync and starts loadMeeting, which looks
 * the meeting up by notyId on a worker thread. Back on the main thread, loadMeeting stores the
 * result, calls buildNotification and finishes the pending result. buildNotification reads the
 * fields set in onReceive, so onReceive must run first, and it calls scheduleNextMeeting after
 * posting.
 */
package com.zallano.todomanage.noti;

import app.calendar.CalendarUtils;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Notification;
import app.calendar.db.ReminderEntity;
import app.notification.NotificationScheduler;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.ViewMeetingActivity;

import com.google.gson.Gson;

public class MeetingNotificationBroadcast extends BroadcastReceiver {
    public Context context;
    /**
     * Meeting id from the "noty_id" int extra, default 1. It is the lookup key, the notification
     * id and the PendingIntent request code.
     */
    public int notyId;
    public String meetingName;
    /**
     * Start time as a string of epoch millis. buildNotification parses it with Long.parseLong, so
     * a null or non-numeric extra throws there.
     */
    public String meetingTime;
    public ReminderEntity meeting;
    public NotificationScheduler notificationHelper;
    public NotificationManager notificationManager;
    public String channelId = "channel_id";
    /**
     * Stays null until buildNotification sets it, which happens before createChannel reads it.
     */
    public android.net.Uri ringtoneUri;
    /**
     * Copied from the "position" extra (default 1) and passed unchanged to scheduleNextMeeting.
     */
    public int position = 1;
    /** Keeps the broadcast, and so the process, alive until the notification is posted. */
    public PendingResult pendingResult;

    public MeetingNotificationBroadcast() {
        this.notificationHelper = new NotificationScheduler();
    }

    /**
     * Has no version check of its own, and NotificationChannel exists only from API 26, so it is
     * called only inside the SDK_INT >= O branch. Every receiver here uses the id "channel_id";
     * once that channel exists, creating it again does not change its sound.
     */
    public android.app.NotificationChannel createChannel(String channelId) {
        android.media.AudioAttributes att = new android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                .build();
        android.app.NotificationChannel channel = new android.app.NotificationChannel(channelId,
                "notification", android.app.NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(
                "this private chanel");
        channel.enableLights(true);
        channel.setSound(ringtoneUri, att);
        channel.setLightColor(android.graphics.Color.YELLOW);
        return channel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.notyId = intent.getIntExtra("noty_id", 1);
        this.position = intent.getIntExtra("position", 1);
        this.meetingName = intent.getStringExtra("meetingName");
        this.meetingTime = intent.getStringExtra("meetingTime");
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);


        this.meeting = new ReminderEntity();
        this.notificationHelper = new NotificationScheduler();

        Notification model = new Notification();
        model.setNotiId(notyId);
        model.setNotiName(meetingName);
        model.setNotiTime(meetingTime);
        model.setNotiType("meeting");
        // Saved synchronously before the lookup, so the entry is kept even when no meeting with
        // this id is found.
        notificationHelper.saveNewNotification(this.context, model);
        // goAsync is valid only inside onReceive; the returned PendingResult is finished in
        // onPostExecute.
        pendingResult = goAsync();
        loadMeeting();
    }

    public final void loadMeeting() {
        final PendingResult result = pendingResult;
        AsyncTask<Void, Void, ReminderEntity> task = new AsyncTask<Void, Void, ReminderEntity>() {
            @Override
            public ReminderEntity doInBackground(Void... params) {
                // Runs on the AsyncTask worker thread. context and notyId were written in
                // onReceive before execute, so they are visible here.
                ReminderEntity meeting = CalendarDbHolder.getInstance(MeetingNotificationBroadcast.this.context).getDatabase()
                        .getMeetingDao().findById(notyId);
                return meeting;
            }

            @Override
            public void onPostExecute(ReminderEntity ent) {
                super.onPostExecute(ent);
                MeetingNotificationBroadcast.this.meeting = ent;
                // meeting here is the outer field; a failed lookup leaves an empty ReminderEntity,
                // so Gson and scheduleNextMeeting get an object rather than null.
                if (meeting == null) {
                    meeting = new ReminderEntity();
                }
                // Runs on the main thread after the lookup; by then onReceive has returned, and
                // the broadcast ends once the notification is posted.
                buildNotification(MeetingNotificationBroadcast.this.context);
                result.finish();
            }
        };
        task.execute();
    }

    public final void buildNotification(Context context) {
        Intent notificationIntent = new Intent(context, ViewMeetingActivity.class);
        // Add the new flags to the intent
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The meeting travels as Gson JSON in the "meeting" extra; when no row is found, this is
        // the JSON of an empty ReminderEntity.
        notificationIntent.putExtra("meeting", new Gson().toJson(meeting));
        notificationManager = (android.app.NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        ringtoneUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifier;
        // Both branches build the same builder; before API 26 NotificationCompat ignores the
        // channel id.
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


        // The pattern turns the millis into weekday, day, month and a 12-hour time with AM/PM,
        // which becomes the content text under the meeting name.
        String time = CalendarUtils.formatDate(this.context, "EEE, dd MMM  hh:mm a", Long.parseLong(meetingTime));
        // The vibration array alternates wait and buzz in ms: wait 100, buzz 200, pause 400, buzz
        // 600, pause 800, buzz 1000. From API 26 the channel's settings govern sound and vibration
        // instead. Request code notyId gives each meeting its own PendingIntent.
        notifier.setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(meetingName)
                .setDefaults(NotificationCompat.DEFAULT_SOUND).setContentText(time)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{100, 200, 400, 600, 800, 1000})
                .setSound(ringtoneUri)
                .setOngoing(false)
                .setContentIntent(PendingIntent.getActivity(context, notyId /* Request code */, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);


        if (notificationManager != null) {
            // Posting again under an id already shown replaces that notification, so each meeting
            // id shows at most one notification.
            notificationManager.notify(notyId, notifier.build());
        }
        // Runs after the notify step whether or not a NotificationManager was obtained.
        notificationHelper.scheduleNextMeeting(context, position,meeting);
    }
}
