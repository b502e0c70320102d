package com.zallano.todomanage.activity;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Notification;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * Deletes the selected notification at the runner's position, and the task for the last position
 * resets selection mode.
 */
public class NotificationActivity$DeleteItemRunner$DeleteItemPoster$DeleteItemTask extends AsyncTask<Void, Void, Void> {
    public final NotificationActivity$DeleteItemRunner$DeleteItemPoster poster;

    public NotificationActivity$DeleteItemRunner$DeleteItemPoster$DeleteItemTask(final NotificationActivity$DeleteItemRunner$DeleteItemPoster poster) {
        this.poster = poster;
    }

    @Override
    public Void doInBackground(final Void... voids) {
        // The index into pendingNotifications is read only when the task runs, so a selection
        // replaced in the meantime changes which item is deleted or throws an index error.
        CalendarDbHolder.getInstance(this.poster.runner.activity.getApplicationContext()).getDatabase().getNotificationDao().delete(this.poster.runner.activity.pendingNotifications.get(this.poster.runner.position));
        return null;
    }

    @Override
    public void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);
        final NotificationActivity$DeleteItemRunner runner = this.poster.runner;
        // Only the last index resets the selection and reloads; a task that finishes later than
        // this one leaves no mark on the screen.
        if (runner.position == runner.activity.pendingNotifications.size() - 1) {
            runner.activity.pendingNotifications = new ArrayList<Notification>();
            runner.activity.deleteButton.setVisibility(View.GONE);
            runner.activity.busy = false;
            runner.activity.notifications = new ArrayList<Notification>();
            runner.activity.loadNotifications();
        }
    }
}
