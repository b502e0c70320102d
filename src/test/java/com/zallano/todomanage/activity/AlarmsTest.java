/*
 * Drives Robolectric tests that create events, reminders, tasks, meetings and goals, let each
 * scheduled alarm fire through the shadow AlarmManager, and check the notification it posts, the
 * screen a tap on it opens, and the notification rows stored for today. Before each test, noonHere
 * shifts the default zones so that the current moment reads about noon, then sets AT to 23:59 of
 * that day; zoneBack puts both zones back afterwards. The static fields AT and zone are shared by
 * every test and helper. fire, opens and heldUntilPosted inspect one receiver class at a time, and
 * history reads the stored rows through DatabaseTest.offMain.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;
import com.zallano.todomanage.noti.MeetingNotificationBroadcast;
import com.zallano.todomanage.noti.NotificationBroadcast;
import com.zallano.todomanage.noti.NotificationGoalBroadcast;
import com.zallano.todomanage.noti.NotificationReminderBroadcast;
import com.zallano.todomanage.noti.NotificationTaskBroadcast;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import app.calendar.CalendarUtils;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.DatabaseTest;
import app.calendar.db.Event;
import app.calendar.db.GoalEntity;
import app.calendar.db.ReminderEntity;
import app.notification.NotificationScheduler;
import model.TimeSlot;

/**
 * Robolectric runs each test with a fixed 411 by 891 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AlarmsTest {
    /** Late today, so that the alarm lies ahead and its day is today. */
    static DateTime AT;
    /**
     * The default zone as clockAt found it before changing it; zoneBack restores this value.
     */
    static TimeZone zone;

    /** The device's zone puts this moment at about noon, so that 23:59 lies ahead at any hour of the day. */
    @Before
    public void noonHere() {
        // The zone must be shifted before AT is computed, so that "today" and 23:59 are read in
        // the shifted zone.
        clockAt(12 * 60);
        // new DateTime() uses the Joda default zone that clockAt has just set, so AT falls on the
        // same day as now, about twelve hours ahead of it.
        AT = new DateTime().withTime(23, 59, 0, 0);
    }

    /** Sets the device's zone so that this moment reads about the given minute of the day; zoneBack restores it. */
    static void clockAt(int minuteOfDay) {
        zone = TimeZone.getDefault();
        // Offset in minutes from UTC, folded into the range -720..719. Example: with the target at
        // 720 and UTC reading 16:40 (minute 1000), 720 - 1000 + 720 = 440, floorMod keeps 440, and
        // 440 - 720 gives -280, which is GMT-04:40; 16:40 minus 4:40 is 12:00.
        int offset = Math.floorMod(minuteOfDay - new DateTime(DateTimeZone.UTC).getMinuteOfDay() + 720, 1440) - 720;
        // Builds a custom zone ID such as "GMT-04:40": the sign comes from the offset, and the
        // hours and minutes come from its absolute value, each padded to two digits.
        TimeZone here = TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
        // Both the java.util default and the Joda default are set, so that platform date
        // formatting and Joda DateTime read the same wall-clock time.
        TimeZone.setDefault(here);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(here));
    }

    @After
    public void zoneBack() {
        // Restores both defaults, so that the next test class does not inherit the shifted zone.
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fires the alarm set for the receiver, after checking its minute, and returns its notification. */
    static Notification fire(Class<?> receiver, long expectedAt, int id) {
        // fire works on the application's AlarmManager shadow, which records the alarms the code
        // under test schedules.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Scheduling may not be done when the test reaches this line, so fire waits through
        // StartTest.waitFor until find returns an alarm for the receiver.
        StartTest.waitFor(() -> find(alarms, receiver) != null);
        ShadowAlarmManager.ScheduledAlarm alarm = find(alarms, receiver);
        // The times are compared in whole minutes, because integer division by 60000 drops the
        // seconds and milliseconds. Example: an expected 23:44:00.000 and a trigger at
        // 23:44:00.500 give the same quotient.
        assertEquals(expectedAt / 60000, alarm.getTriggerAtMs() / 60000);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing all notifications first means that the wait below can only be met by the
        // notification this alarm posts, not by an earlier one with the same id.
        manager.cancelAll();
        alarms.fireAlarm(alarm);
        // The notification id is chosen by the caller. The tests pass 1 or 2 for successive items,
        // and the event's id in the last test.
        StartTest.waitFor(() -> shadowOf(manager).getNotification(id) != null);
        return shadowOf(manager).getNotification(id);
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the receiver class by full
     * name, or null if there is none. Each alarm's saved intent is read through getComponent, so
     * it is expected to carry an explicit component.
     */
    public static ShadowAlarmManager.ScheduledAlarm find(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** The screen a tap on the notification opens. */
    static Intent opens(Notification notification, Class<?> screen) {
        // The content intent is the intent that a tap on the notification sends.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The intent is returned so that callers can read its extras or start the screen it names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether the receiver kept its broadcast open past onReceive and closed it once it had posted. */
    static boolean heldUntilPosted(Class<?> receiver) {
        // Scans the receivers registered with the application; if several are instances of the
        // class, the last match is used.
        BroadcastReceiver instance = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (receiver.isInstance(wrapper.broadcastReceiver)) instance = wrapper.broadcastReceiver;
        }
        // wentAsync shows that the receiver called goAsync. A completed future on the original
        // pending result shows that finish was called on it afterwards.
        return shadowOf(instance).wentAsync() && ((ShadowBroadcastPendingResult) Shadow.extract(
                shadowOf(instance).getOriginalPendingResult())).getFuture().isDone();
    }

    /**
     * history returns "type:name" strings for the notification rows stored under today's date.
     * That date is formatted as yyyy-MM-dd in the current default zone.
     */
    static List<String> history() throws Throwable {
        List<String> names = new ArrayList<>();
        // As the UI helpers do after each click, history first calls StartTest.waitFor with a
        // condition that already holds, and only then queries.
        StartTest.waitFor(() -> true);
        // The rows are collected into names from inside the lambda passed to DatabaseTest.offMain.
        // The list reference stays effectively final while its contents change.
        DatabaseTest.offMain(() -> {
            for (app.calendar.db.Notification row : GoalDetailTest.db().getNotificationDao()
                    .findByDate(CalendarUtils.formatDate(app(), "yyyy-MM-dd", System.currentTimeMillis()))) {
                names.add(row.getNotiType() + ":" + row.getNotiName());
            }
        });
        return names;
    }

    /**
     * The dialog that opened last must be a TimePickerDialog, so pickTime is called right after
     * the tap that opens one.
     */
    static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Pressing the positive button applies the time set by updateTime, as a user's OK would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> true);
    }

    @Test
    public void eventAndReminderAlarmsNotifyAndOpenTheirItems() throws Throwable {
        StartTest.startMain();
        // The current_date extra places the new event at AT, so its alarm lies ahead today.
        AddEventActivity event = Robolectric.buildActivity(AddEventActivity.class, new Intent(app(), AddEventActivity.class)
                .putExtra("action", "add").putExtra("current_date", AT.getMillis())).setup().get();
        event.titleEdit.setText("Late call");
        event.findViewById(R.id.relReminder).performClick();
        // Reminder choice 3 is the 15-minute reminder, which EventsTest also checks, so the alarm
        // is expected at AT minus 15 minutes.
        EventsTest.choose(3);
        event.findViewById(R.id.tvAdd).performClick();
        Notification shown = fire(NotificationBroadcast.class, AT.minusMinutes(15).getMillis(), 1);
        assertEquals("Late call", new Gson().fromJson(opens(shown, ViewEventActivity.class).getStringExtra("event"),
                app.calendar.db.TodoItem.class).getTitle());
        // the next alarm of the same event opens the event as it is by then
        ContentValues renamed = new ContentValues();
        renamed.put(CalendarContract.Events.TITLE, "Late call with Sam");
        // The null selection renames every row in the events table; here that table holds only the
        // event just added.
        app().getContentResolver().update(CalendarContract.Events.CONTENT_URI, renamed, null, null);
        // Rescheduling loads event 1 from the provider again, so the new alarm carries the renamed
        // title.
        new NotificationScheduler().scheduleRepeatingAlarm(app(), CalendarUtils.loadEventInfo(app(), 1));
        shown = fire(NotificationBroadcast.class, AT.minusMinutes(15).getMillis(), 1);
        assertEquals("Late call with Sam", new Gson().fromJson(opens(shown, ViewEventActivity.class).getStringExtra("event"),
                app.calendar.db.TodoItem.class).getTitle());

        AddReminderActivity reminder = Robolectric.buildActivity(AddReminderActivity.class,
                new Intent(app(), AddReminderActivity.class).putExtra("action", "add")).setup().get();
        reminder.titleEditText.setText("Take pills");
        // The date dialog's time field opens a time picker, and actionDone then closes the date
        // dialog with 23:59 applied.
        reminder.dateTimeView.performClick();
        android.app.Dialog dateDialog = ShadowDialog.getLatestDialog();
        dateDialog.findViewById(R.id.selectTime).performClick();
        pickTime(23, 59);
        dateDialog.findViewById(R.id.actionDone).performClick();
        reminder.findViewById(R.id.tvAdd).performClick();
        shown = fire(NotificationReminderBroadcast.class, AT.getMillis(), 1);
        // The reminder extra decodes as an Event, not as a ReminderEntity.
        assertEquals("Take pills", new Gson().fromJson(opens(shown, ViewReminderActivity.class).getStringExtra("reminder"),
                app.calendar.db.Event.class).getTitle());
        // Waits until three rows exist: two for the event and one for the reminder. A failure
        // inside history is rethrown as an AssertionError, because the lambda cannot throw a
        // checked Throwable.
        StartTest.waitFor(() -> {
            try {
                return history().size() == 3;
            } catch (Throwable t) {
                throw new AssertionError(t);
            }
        });
        // containsAll checks that these names are present without checking their order.
        assertTrue(history().containsAll(List.of("event:Late call", "event:Late call with Sam", "reminder:Take pills")));
    }

    @Test
    public void taskMeetingAndGoalAlarmsNotifyAndOpenTheirItems() throws Throwable {
        StartTest.startMain();
        // The startTime extra puts the task at AT, so its alarm is expected at that minute.
        AddTaskActivity task = Robolectric.buildActivity(AddTaskActivity.class, new Intent(app(), AddTaskActivity.class)
                .putExtra("action", "add").putExtra("type", "Work").putExtra("startTime", AT.getMillis())).setup().get();
        task.titleEdit.setText("Send report");
        task.findViewById(R.id.tvSave).performClick();
        Notification shown = fire(NotificationTaskBroadcast.class, AT.getMillis(), 1);
        assertEquals("Send report", new Gson().fromJson(opens(shown, ViewTaskActivity.class).getStringExtra("task"),
                app.calendar.db.Event2.class).getTitle());
        // Checks that the task receiver posted its notification inside a goAsync window and then
        // finished it.
        assertTrue(heldUntilPosted(NotificationTaskBroadcast.class));
        // a second task's notification leaves the first one opening its own task
        AddTaskActivity second = Robolectric.buildActivity(AddTaskActivity.class, new Intent(app(), AddTaskActivity.class)
                .putExtra("action", "add").putExtra("type", "Work").putExtra("startTime", AT.getMillis())).setup().get();
        second.titleEdit.setText("Book flights");
        second.findViewById(R.id.tvSave).performClick();
        // The second task's notification takes id 2, and fire cancelled notification 1 before
        // posting it.
        fire(NotificationTaskBroadcast.class, AT.getMillis(), 2);
        // shown is still the first notification object. If its PendingIntent were shared and
        // updated by the second post, this would read "Book flights".
        assertEquals("Send report", new Gson().fromJson(opens(shown, ViewTaskActivity.class).getStringExtra("task"),
                app.calendar.db.Event2.class).getTitle());

        // The meeting has one time slot that starts and ends at AT. The id returned by insert is
        // written back before scheduling, so the alarm and the notification refer to the stored
        // row.
        AtomicReference<ReminderEntity> meeting = new AtomicReference<>(new ReminderEntity());
        meeting.get().setTitle("Board meeting");
        List<TimeSlot> slots = List.of(new TimeSlot("Sun", AT.getMillis(), AT.getMillis(), "today"));
        // The available times are stored as a JSON list of TimeSlot objects.
        meeting.get().setAvailTime(new Gson().toJson(slots));
        meeting.get().setTimeMillis(AT.getMillis());
        DatabaseTest.offMain(() -> meeting.get().setId((int) GoalDetailTest.db().getMeetingDao().insert(meeting.get())));
        new NotificationScheduler().rescheduleMeetings(app(), meeting.get());
        shown = fire(MeetingNotificationBroadcast.class, AT.getMillis(), 1);
        assertEquals("Board meeting", new Gson().fromJson(opens(shown, ViewMeetingActivity.class).getStringExtra("meeting"),
                ReminderEntity.class).getTitle());
        assertTrue(heldUntilPosted(MeetingNotificationBroadcast.class));
        // A Gson round trip makes an independent copy. Its id is reset to 0 before insert, and the
        // id that insert returns is then set on the copy.
        ReminderEntity next = new Gson().fromJson(new Gson().toJson(meeting.get()), ReminderEntity.class);
        next.setId(0);
        next.setTitle("Team sync");
        DatabaseTest.offMain(() -> next.setId((int) GoalDetailTest.db().getMeetingDao().insert(next)));
        new NotificationScheduler().rescheduleMeetings(app(), next);
        fire(MeetingNotificationBroadcast.class, AT.getMillis(), 2);
        // As with the tasks, the first meeting's notification must still open "Board meeting"
        // after the second meeting has been posted.
        assertEquals("Board meeting", new Gson().fromJson(opens(shown, ViewMeetingActivity.class).getStringExtra("meeting"),
                ReminderEntity.class).getTitle());

        GoalEntity goal = new GoalEntity("Stretch", "Evening", "15 minutes", AT.getMillis(), AT.getMillis(), 0, 0);
        DatabaseTest.offMain(() -> goal.setId((int) GoalDetailTest.db().getGoalDao().insert(goal)));
        new NotificationScheduler().rescheduleGoals(app(), goal);
        shown = fire(NotificationGoalBroadcast.class, AT.getMillis(), 1);
        // The goal notification passes only the goal's id, as a long extra, and not the whole
        // goal.
        assertEquals(goal.getId(), opens(shown, ViewGoalActivity.class).getLongExtra("goalId", 0));
        // Five rows: two tasks, two meetings and one goal.
        StartTest.waitFor(() -> {
            try {
                return history().size() == 5;
            } catch (Throwable t) {
                throw new AssertionError(t);
            }
        });
        assertTrue(history().containsAll(List.of("task:Send report", "task:Book flights", "meeting:Board meeting",
                "meeting:Team sync", "goal:Stretch")));
    }

    /** An alarm or a tap on a notification starts the process: the application starts anew and MainActivity never runs. */
    @Test
    public void alarmsAndTheirScreensWorkInAProcessThatMainActivityDidNotStart() throws Throwable {
        // Clearing the cached holder makes the next getInstance build the database again, as a new
        // process would.
        CalendarDbHolder.instance = null;
        // The event part of this test reads the calendar provider, which needs these permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Every label array is replaced with an empty one, as it would be before MainActivity had
        // run. The repeat and alert texts checked below must therefore be filled by something
        // other than MainActivity.
        CalendarUtils.REMINDER_REPEAT_LABELS = CalendarUtils.DURATION_LABELS = CalendarUtils.MEETING_REPEAT_LABELS = CalendarUtils.MEETING_ALERT_LABELS = CalendarUtils.WEEK_DAY_LABELS
                = CalendarUtils.REPEAT_LABELS = CalendarUtils.EVENT_REPEAT_LABELS = CalendarUtils.ALERT_LABELS = new String[0];
        // Runs the Application's startup again without starting MainActivity.
        app().onCreate();
        NotificationScheduler scheduler = new NotificationScheduler();

        Event reminder = new Event();
        reminder.setTitle("Take pills");
        reminder.setDateTime(AT.getMillis());
        reminder.setRepeat(1);
        DatabaseTest.offMain(() -> GoalDetailTest.db().getReminderDao().insert(reminder));
        scheduler.rescheduleReminders(app(), reminder);
        Intent tap = opens(fire(NotificationReminderBroadcast.class, AT.getMillis(), 1), ViewReminderActivity.class);
        Activity screen = Robolectric.buildActivity(ViewReminderActivity.class, tap).setup().get();
        // Repeat value 1 on a reminder is expected to read as every day.
        assertEquals(app().getString(R.string.every_day), RemindersMeetingsTest.text(screen, R.id.tvRepeat));

        ReminderEntity meeting = new ReminderEntity();
        meeting.setTitle("Board meeting");
        meeting.setRepeat(2);
        // The second slot falls on the same minute tomorrow, and is where the next meeting alarm
        // must land.
        DateTime next = AT.plusDays(1);
        meeting.setAvailTime(new Gson().toJson(List.of(new TimeSlot("Sun", AT.getMillis(), AT.getMillis(), "today"),
                new TimeSlot("Mon", next.getMillis(), next.getMillis(), "tomorrow"))));
        meeting.setTimeMillis(AT.getMillis());
        DatabaseTest.offMain(() -> GoalDetailTest.db().getMeetingDao().insert(meeting));
        scheduler.rescheduleMeetings(app(), meeting);
        tap = opens(fire(MeetingNotificationBroadcast.class, AT.getMillis(), 1), ViewMeetingActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // After the first slot fires, the meeting alarm must be rescheduled for the second slot.
        StartTest.waitFor(() -> find(alarms, MeetingNotificationBroadcast.class).getTriggerAtMs() == next.getMillis());
        screen = Robolectric.buildActivity(ViewMeetingActivity.class, tap).setup().get();
        // Repeat value 2 on a meeting is expected to read as every week.
        assertEquals(app().getString(R.string.every_week), RemindersMeetingsTest.text(screen, R.id.tvRepeat));

        GoalEntity goal = new GoalEntity("Stretch", "Evening", "15 minutes", AT.getMillis(), AT.getMillis(), 5, 0);
        DatabaseTest.offMain(() -> GoalDetailTest.db().getGoalDao().insert(goal));
        scheduler.rescheduleGoals(app(), goal);
        tap = opens(fire(NotificationGoalBroadcast.class, AT.getMillis(), 1), ViewGoalActivity.class);
        ViewGoalActivity goalView = Robolectric.buildActivity(ViewGoalActivity.class, tap).setup().get();
        // A non-null adapter shows that the goal has been loaded from the database.
        StartTest.waitFor(() -> goalView.adapter != null);
        goalView.findViewById(R.id.tvEdit).performClick();
        EditGoalActivity goalForm = Robolectric.buildActivity(EditGoalActivity.class, shadowOf(goalView).getNextStartedActivity()).setup().get();
        // The alert label shown in the form must not be empty, even though the label arrays were
        // emptied at the start.
        assertEquals(app().getString(R.string.value_1_hour_before), goalForm.alertText.getText().toString());

        // The event's provider id also serves as its notification id in the fire call below.
        int eventId = (int) StartTest.addEvent("Late call", AT.getMillis());
        scheduler.scheduleRepeatingAlarm(app(), CalendarUtils.loadEventInfo(app(), eventId));
        tap = opens(fire(NotificationBroadcast.class, AT.getMillis(), eventId), ViewEventActivity.class);
        screen = Robolectric.buildActivity(ViewEventActivity.class, tap).setup().get();
        screen.findViewById(R.id.tvEdit).performClick();
        // The edit form is opened for a result, so it is built from the recorded IntentForResult.
        AddEventActivity eventForm = Robolectric.buildActivity(AddEventActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Late call", eventForm.titleEdit.getText().toString());
        // An event added without repeat options shows "never" in the edit form.
        assertEquals(app().getString(R.string.never), eventForm.repeatView.getText().toString());
    }
}
