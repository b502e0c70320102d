/*
 * Fires alarms for an event, a reminder and two tasks, then checks the notification history
 * screen. It covers how rows are grouped under date headers, that opening the screen clears the
 * new-notification mark, which screen each row opens, and deleting by selection, by swipe and by
 * clear-all. fireAlarms must run before openHistory so the screen reads the four stored rows. rows
 * and row let tests find items by name, with header rows marked by a "# " prefix.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;
import com.zallano.todomanage.noti.NotificationBroadcast;
import com.zallano.todomanage.noti.NotificationReminderBroadcast;
import com.zallano.todomanage.noti.NotificationTaskBroadcast;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.calendar.db.DatabaseTest;
import app.calendar.db.Event;
import app.calendar.db.Event2;
import app.calendar.db.Notification;
import language.LanguageUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationHistoryTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a reminder and a task and delivers their alarms, and an event's, at the given times. */
    static void fireAlarms(long eventAt, long reminderAt, long taskAt, long oldTaskAt) throws Throwable {
        // The event is handed to onReceive directly, while the reminder and both tasks go through
        // sendBroadcast to their receiver classes; each carries its id, name and time as strings.
        long eventId = StartTest.addEvent("Dentist", eventAt);
        Event reminder = new Event();
        reminder.setTitle("Take pills");
        reminder.setDateTime(reminderAt);
        Event2 task = new Event2();
        task.setTitle("Send report");
        task.setCreatedDate("created");
        Event2 old = new Event2();
        old.setTitle("File taxes");
        old.setCreatedDate("created");
        DatabaseTest.offMain(() -> {
            // insert returns the row id as a long; it is cast to int for setId and later sent as
            // the noty_id string.
            reminder.setId((int) GoalDetailTest.db().getReminderDao().insert(reminder));
            task.setId((int) GoalDetailTest.db().getTaskDao().insert(task));
            old.setId((int) GoalDetailTest.db().getTaskDao().insert(old));
        });
        new NotificationBroadcast().onReceive(app(), new Intent().putExtra("noty_id", eventId + "")
                .putExtra("event_name", "Dentist").putExtra("event_time", String.valueOf(eventAt)));
        app().sendBroadcast(new Intent(app(), NotificationReminderBroadcast.class).putExtra("noty_id", reminder.getId() + "")
                .putExtra("reminderName", "Take pills").putExtra("reminderTime", String.valueOf(reminderAt)));
        app().sendBroadcast(new Intent(app(), NotificationTaskBroadcast.class).putExtra("noty_id", task.getId() + "")
                .putExtra("task_name", "Send report").putExtra("task_time", String.valueOf(taskAt)));
        app().sendBroadcast(new Intent(app(), NotificationTaskBroadcast.class).putExtra("noty_id", old.getId() + "")
                .putExtra("task_name", "File taxes").putExtra("task_time", String.valueOf(oldTaskAt)));
        // Waits until all four firings have written a history row.
        StartTest.waitFor(() -> historySize() == 4);
        // The rows are written in the background; the new-notification mark follows on the main thread.
        Thread.sleep(200);
        StartTest.waitFor(() -> true);
    }

    /**
     * Counts the rows the notification DAO's findBefore returns for the given string, running the
     * query off the main thread; the one-element array carries the count out of the lambda.
     */
    static int historySize() {
        int[] size = {0};
        try {
            DatabaseTest.offMain(() -> size[0] = GoalDetailTest.db().getNotificationDao().findBefore("9999").size());
        } catch (Throwable t) {
            throw new AssertionError(t);
        }
        return size[0];
    }

    static NotificationActivity openHistory(MainActivity main) {
        main.findViewById(R.id.btnNotifications).performClick();
        NotificationActivity history = Robolectric.buildActivity(NotificationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the list has its adapter or shows the empty view, so the helper works for a
        // history with or without rows.
        StartTest.waitFor(() -> history.adapter != null || history.emptyView.getVisibility() == View.VISIBLE);
        StartTest.waitFor(() -> true);
        return history;
    }

    static List<String> rows(NotificationActivity history) {
        List<String> names = new ArrayList<>();
        // Header rows have no notiType; prefixing them with "# " keeps a header apart from an item
        // of the same text.
        for (Notification row : history.adapter.getItems()) names.add(row.getNotiType() == null ? "# " + row.getNotiName() : row.getNotiName());
        return names;
    }

    static RecyclerView.ViewHolder row(NotificationActivity history, String name) {
        int position = rows(history).indexOf(name);
        // Scrolling first makes the RecyclerView lay out a holder for that position, which the
        // wait then picks up; a name not in the list gives position -1.
        history.notificationList.scrollToPosition(position);
        StartTest.waitFor(() -> history.notificationList.findViewHolderForAdapterPosition(position) != null);
        return history.notificationList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void historyGroupsFiredAlarmsAndOpensTheirItems() throws Throwable {
        MainActivity main = StartTest.startMain();
        long now = System.currentTimeMillis();
        long yesterday = new DateTime().minusDays(1).withTime(12, 0, 0, 0).getMillis();
        // Day 28 exists in every month, so withDayOfMonth can't fail; the time is two months back
        // at 09:00, which puts it under the Past header.
        long old = new LocalDate().minusMonths(2).withDayOfMonth(28).toDateTimeAtStartOfDay().plusHours(9).getMillis();
        fireAlarms(now, now, yesterday, old);
        // Firing sets the new-notification flag and shows the main screen's mark, and opening the
        // history must clear both.
        assertTrue(LanguageUtils.isNewNotification(app()));
        assertEquals(View.VISIBLE, main.newNotifyView.getVisibility());

        NotificationActivity history = openHistory(main);
        assertFalse(LanguageUtils.isNewNotification(app()));
        assertEquals(View.GONE, main.newNotifyView.getVisibility());
        List<String> shown = rows(history);
        int today = shown.indexOf("# " + history.getString(R.string.today));
        int yesterdayHeader = shown.indexOf("# " + history.getString(R.string.title_yesterday));
        int past = shown.indexOf("# " + history.getString(R.string.past));
        // Expected order: the Today header first, then the event and reminder fired now, then the
        // Yesterday header directly followed by the task, then the Past header directly followed
        // by the old task.
        assertEquals(0, today);
        for (String name : List.of("Dentist", "Take pills")) {
            assertTrue(shown.indexOf(name) > today && shown.indexOf(name) < yesterdayHeader);
        }
        assertEquals(yesterdayHeader + 1, shown.indexOf("Send report"));
        assertEquals(past + 1, shown.indexOf("File taxes"));
        // The date line is hidden for the yesterday row and shown for the older row.
        assertEquals(View.GONE, row(history, "Send report").itemView.findViewById(R.id.tvDate).getVisibility());
        assertEquals(View.VISIBLE, row(history, "File taxes").itemView.findViewById(R.id.tvDate).getVisibility());

        String[][] opens = {{"Dentist", ViewEventActivity.class.getName()}, {"Take pills", ViewReminderActivity.class.getName()},
                {"Send report", ViewTaskActivity.class.getName()}};
        // Each row opens the view screen for its kind; peek waits without consuming, then get
        // consumes the intent so the next round sees only its own.
        for (String[] item : opens) {
            row(history, item[0]).itemView.performClick();
            StartTest.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
            assertEquals(item[1], shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deleteSelectedSwipedAndAll() throws Throwable {
        MainActivity main = StartTest.startMain();
        long now = System.currentTimeMillis();
        // Three firings at now and one three days back (3 × 86,400,000 ms).
        fireAlarms(now, now, now, now - 3 * 86400000L);
        NotificationActivity history = openHistory(main);

        // A long click starts the selection with the event, a plain click then adds the task, and
        // the delete button must show.
        row(history, "Dentist").itemView.performLongClick();
        StartTest.waitFor(() -> true);
        row(history, "Send report").itemView.performClick();
        assertEquals(View.VISIBLE, history.deleteButton.getVisibility());
        // The bottom sheet's delete button confirms, leaving two rows and hiding the delete button
        // again.
        history.deleteButton.performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDelete).performClick();
        StartTest.waitFor(() -> history.deleteButton.getVisibility() == View.GONE && historySize() == 2 && history.adapter != null
                && !rows(history).contains("Dentist"));
        StartTest.waitFor(() -> rows(history).contains("Take pills"));
        assertFalse(rows(history).contains("Send report"));
        assertTrue(rows(history).contains("File taxes"));

        // ItemTouchHelper keeps its callback in the private field mCallback; reading it by
        // reflection lets the test swipe a row left without a touch gesture.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(history.touchHelper)).onSwiped(row(history, "Take pills"), ItemTouchHelper.LEFT);
        StartTest.waitFor(() -> historySize() == 1 && !rows(history).contains("Take pills"));

        // Clear-all goes through the more menu's popup and the same confirm sheet, and must end
        // with no rows, the list hidden and the empty view showing the no-notifications text.
        history.moreButton.performClick();
        history.menuPopup.getContentView().findViewById(R.id.txtClearNoti).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDelete).performClick();
        StartTest.waitFor(() -> history.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, historySize());
        assertEquals(View.GONE, history.notificationList.getVisibility());
        assertEquals(history.getString(R.string.no_notifications), ((TextView) history.emptyView).getText().toString());
    }
}
