/*
 * Shows a task's notification once its row has been read from the database. onReceive copies the
 * "noty_id", "task_name" and "task_time" extras, records a "task" history entry through
 * NotificationScheduler, and calls goAsync before starting loadTask. loadTask looks the Event2 up
 * by id on an AsyncTask worker thread. onPostExecute, on the main thread, stores it, builds and
 * posts the notification and then finishes the pending result. buildNotification depends on the
 * fields filled in onReceive, so that order must hold.
 */
package com.zallano.todomanage.noti;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event2;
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
import com.zallano.todomanage.activity.ViewTaskActivity;

import com.google.gson.Gson;

public class NotificationTaskBroadcast extends BroadcastReceiver {
    public Context context;
    /**
     * Must be a decimal int string. Integer.parseInt is applied to it four times, and a null or
     * non-numeric value throws NumberFormatException in onReceive before goAsync.
     */
    public String notyId;
    public String taskName;
    /**
     * Stored only in the history entry; the notification shows taskName instead.
     */
    public String taskTime;
    /**
     * Null from construction until onPostExecute assigns the lookup result or an empty Event2.
     */
    public Event2 task;
    public NotificationScheduler notificationHelper;
    public NotificationManager notificationManager;
    public String channelId = "channel_id";
    public Uri ringtoneUri;
    /** Keeps the broadcast, and so the process, alive until the notification is posted. */
    public PendingResult pendingResult;

    public NotificationTaskBroadcast() {
        this.notificationHelper = new NotificationScheduler();
    }

    /**
     * Returns null below API 26. buildNotification calls it only on API 26 and later, after
     * setting ringtoneUri, so the channel picks up the default notification sound. All receivers
     * here create "channel_id", so the one that creates it first fixes its sound.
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
        this.taskName = intent.getStringExtra("task_name");
        this.taskTime = intent.getStringExtra("task_time");
        this.context = context;
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);


        this.notificationHelper = new NotificationScheduler();


        Notification model = new Notification();
        model.setNotiId(Integer.parseInt(notyId));
        model.setNotiName(taskName);
        model.setNotiTime(taskTime);
        model.setNotiType("task");
        // The history entry is written before the task lookup, so it survives a missing row.
        notificationHelper.saveNewNotification(this.context, model);
        // goAsync has to be called from onReceive itself; the PendingResult is finished in
        // onPostExecute once the notification is out.
        pendingResult = goAsync();
        loadTask();
    }

    public final void loadTask() {
        final PendingResult result = pendingResult;
        AsyncTask<Void, Void, Event2> loader = new AsyncTask<Void, Void, Event2>() {
            @Override
            public Event2 doInBackground(Void... params) {
                // Runs off the main thread. notyId and context were set before execute, so the
                // worker sees them.
                Event2 task = CalendarDbHolder.getInstance(NotificationTaskBroadcast.this.context).getDatabase()
                        .getTaskDao().findById(Integer.parseInt(notyId));
                return task;
            }

            @Override
            public void onPostExecute(Event2 ent) {
                super.onPostExecute(ent);
                NotificationTaskBroadcast.this.task = ent;
                // task is the field here; a failed lookup yields an empty Event2, keeping the Gson
                // extra an object.
                if (task == null) {
                    task = new Event2();
                }
                buildNotification(NotificationTaskBroadcast.this.context);
                result.finish();
            }
        };
        loader.execute();
    }

    public final void buildNotification(Context context) {
        Intent notificationIntent = new Intent(context, ViewTaskActivity.class);
        // Add the new flags to the intent
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The task goes as Gson JSON under the "task" extra for ViewTaskActivity.
        notificationIntent.putExtra("task", new Gson().toJson(task));
        notificationManager = (NotificationManager)
                context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifier;
        // The two branches build the same builder; the channel id matters only from API 26.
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
        // The title comes from R.string.title_task and the text is taskName. The vibration array
        // in ms alternates wait and buzz: 100 wait, 200 on, 400 off, 600 on, 800 off, 1000 on;
        // from API 26 the channel settings govern. The task id as request code gives each task its
        // own PendingIntent, whose extras FLAG_UPDATE_CURRENT refreshes on a repeat alarm.
        notifier.setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle(context.getString(R.string.title_task))
                .setDefaults(NotificationCompat.DEFAULT_SOUND).setContentText(taskName)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{100, 200, 400, 600, 800, 1000})
                .setSound(ringtoneUri)
                .setOngoing(false)
                .setContentIntent(PendingIntent.getActivity(context, Integer.parseInt(notyId) /* Request code */, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);


        if (notificationManager != null) {
            // A second alarm with the same id replaces the shown notification instead of adding
            // another.
            notificationManager.notify(Integer.parseInt(notyId), notifier.build());
        }
    }
}
