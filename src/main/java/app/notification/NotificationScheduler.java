/*
 * Schedules exact wake-up alarms through AlarmManager for tasks, reminders, goals, meetings and
 * to-do items, and stores new notification rows. Each alarm sends a broadcast to its own receiver
 * class, with the item's id, name and time as extras. The reschedule methods read every stored row
 * of one kind on a background thread. Back on the main thread they match the given item by
 * case-insensitive title and exact time, copy the stored id onto it and pass it to the matching
 * set...Alarm method. Each setter works out the fire time, drops times already past unless they
 * fall in the current minute, and registers a PendingIntent keyed by the item id. Meeting alarms
 * step through a JSON list of time slots, falling through to the next slot while slots have
 * passed.
 */
package app.notification;

import app.calendar.CalendarUtils;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event;
import app.calendar.db.Event2;
import app.calendar.db.GoalEntity;
import app.calendar.db.Notification;
import app.calendar.db.ReminderEntity;
import app.calendar.db.TodoItem;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zallano.todomanage.noti.MeetingNotificationBroadcast;
import com.zallano.todomanage.noti.NotificationBroadcast;
import com.zallano.todomanage.noti.NotificationGoalBroadcast;
import com.zallano.todomanage.noti.NotificationReminderBroadcast;
import com.zallano.todomanage.noti.NotificationTaskBroadcast;

import model.TimeSlot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import language.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Has no fields, so an instance holds no state; every method works only from its Context and
 * arguments, and any instance can be used.
 */
public class NotificationScheduler {

    /**
     * Re-arms the alarm of a task that is already stored, found by title and time, so the alarm
     * carries the database id rather than whatever id the caller's object had.
     */
    public void rescheduleTasks(final Context context, final Event2 event) {
        new AsyncTask<Void, Void, List<Event2>>() {

            @Override
            protected List<Event2> doInBackground(Void... voids) {
                CalendarDbHolder dbHolder = CalendarDbHolder.getInstance(context);
                // Runs on the AsyncTask worker thread, so the full task table is read off the main
                // thread and handed to onPostExecute.
                List<Event2> events = dbHolder.getDatabase().getTaskDao().getAll();
                return events;
            }

            @Override
            protected void onPostExecute(List<Event2> events) {
                super.onPostExecute(events);
                // Runs on the main thread. Every stored task that matches gets an alarm, so
                // duplicate rows each schedule one under their own id.
                for (Event2 temp : events) {
                    // An empty or null title on either side never matches, so untitled tasks are
                    // never rescheduled.
                    if (!TextUtils.isEmpty(temp.getTitle()) && !TextUtils.isEmpty(event.getTitle())) {
                        if (temp.getTitle().equalsIgnoreCase(event.getTitle())) {
                            if (temp.getDateTime() == event.getDateTime()) {
                                // Besides the same title and the same millisecond time, the stored
                                // task date must also be equal, as decided by equals.
                                if (temp.getTaskDate().equals(event.getTaskDate())) {
                                    // Writes the stored id into the caller's object. If several
                                    // rows match, the object ends up holding the last one's id.
                                    event.setId(temp.getId());
                                    // The Calendar round trip gives back the same milliseconds, so
                                    // the last argument is simply dateTime as a decimal string.
                                    Calendar currentCal = Calendar.getInstance();
                                    currentCal.setTimeInMillis(event.getDateTime());
                                    setTaskAlarm(
                                            event.getId(),
                                            event.getTitle(),
                                            event.getDateTime(),
                                            context,
                                            String.valueOf(currentCal.getTimeInMillis()));
                                }
                            }
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Inserts a notification row unless one with the same name and time already exists, and then
     * announces the new row inside the app.
     */
    public void saveNewNotification(final Context context, final Notification notification) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                CalendarDbHolder dbHolder = new CalendarDbHolder(context);
                // The insert below happens only when this count is zero, which keeps duplicates of
                // the same name and time out of the table.
                int id = dbHolder.getDatabase().getNotificationDao()
                        .countByNameAndTime(notification.getNotiName(), notification.getNotiTime());
                if (id == 0) {
                    // notiTime must hold decimal epoch milliseconds, because Long.parseLong throws
                    // NumberFormatException on anything else, and that would happen on the worker
                    // thread. The row's date is stored as year-month-day text derived from that
                    // time.
                    String timeUpperCase = CalendarUtils.formatDate(context, "yyyy-MM-dd", Long.parseLong(notification.getNotiTime()));
                    notification.setNotiDate(timeUpperCase);
                    CalendarDbHolder.getInstance(context).getDatabase().getNotificationDao()
                            .insert(notification);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Nothing is sent when the row was a duplicate, so listeners hear only about rows
                // that were really inserted.
                if (aBoolean) {
                    LanguageUtils.setNewNotification(context, true);
                    // LocalBroadcastManager delivers only to receivers registered with it inside
                    // this process, under the action AddNewNotify.
                    Intent intent = new Intent("AddNewNotify");
                    intent.putExtra("isShow", true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        }.execute();
    }

    /**
     * Same lookup as rescheduleTasks, but for reminder rows. It matches only on title and exact
     * dateTime, with no separate date check.
     */
    public void rescheduleReminders(final Context context, final Event reminder) {
        new AsyncTask<Void, Void, List<Event>>() {

            @Override
            protected List<Event> doInBackground(Void... voids) {
                CalendarDbHolder dbHolder = CalendarDbHolder.getInstance(context);
                List<Event> events = dbHolder.getDatabase().getReminderDao().getAll();
                return events;
            }

            @Override
            protected void onPostExecute(List<Event> events) {
                super.onPostExecute(events);
                for (Event temp : events) {
                    if (!TextUtils.isEmpty(temp.getTitle()) && !TextUtils.isEmpty(reminder.getTitle())) {
                        if (temp.getTitle().equalsIgnoreCase(reminder.getTitle())) {
                            if (temp.getDateTime() == reminder.getDateTime()) {
                                // Stores the matched row's id on the caller's reminder, so that id
                                // becomes the PendingIntent request code and the noty_id extra.
                                reminder.setId(temp.getId());
                                Calendar currentCal = Calendar.getInstance();
                                currentCal.setTimeInMillis(reminder.getDateTime());
                                setReminderAlarm(
                                        reminder.getId(),
                                        reminder.getTitle(),
                                        reminder.getDateTime(),
                                        context,
                                        String.valueOf(currentCal.getTimeInMillis()));
                            }
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Re-arms a stored goal found by title and start time, then builds the fire time from two
     * separate stored fields.
     */
    public void rescheduleGoals(final Context context, final GoalEntity goal) {
        new AsyncTask<Void, Void, List<GoalEntity>>() {

            @Override
            protected List<GoalEntity> doInBackground(Void... voids) {
                CalendarDbHolder dbHolder = CalendarDbHolder.getInstance(context);
                List<GoalEntity> goals = dbHolder.getDatabase().getGoalDao().getAll();
                return goals;
            }

            @Override
            protected void onPostExecute(List<GoalEntity> goals) {
                super.onPostExecute(goals);
                for (GoalEntity temp : goals) {
                    if (!TextUtils.isEmpty(temp.getGoalTitle()) && !TextUtils.isEmpty(goal.getGoalTitle())) {
                        if (temp.getGoalTitle().equalsIgnoreCase(goal.getGoalTitle())) {
                            // The goal's start time must match exactly, to the millisecond, not
                            // just by hour and minute.
                            if (temp.getStartTime() == goal.getStartTime()) {
                                goal.setId(temp.getId());
                                // Each occurrence rings on its own day, at the series' time.
                                Calendar currentCal = Calendar.getInstance();
                                currentCal.setTimeInMillis(temp.getStartDate());
                                // Only the hour and minute are taken from startTime; the seconds
                                // and milliseconds stay those of startDate. For example, a
                                // startDate of midnight on some day and a startTime of 09:30 give
                                // an alarm at 09:30 on that day.
                                Calendar clock = Calendar.getInstance();
                                clock.setTimeInMillis(temp.getStartTime());
                                currentCal.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
                                currentCal.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
                                // The combined time is passed both as the fire time and, as a
                                // decimal string, as the goalTime extra.
                                setGoalAlarm(
                                        goal.getId(),
                                        goal.getGoalTitle(),
                                        currentCal.getTimeInMillis(),
                                        context,
                                        String.valueOf(currentCal.getTimeInMillis()));
                            }
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Arms the first time slot of each stored meeting whose title, time and slot list match the
     * given one. Later slots are reached through setMeetingAlarm and scheduleNextMeeting.
     */
    public void rescheduleMeetings(final Context context, final ReminderEntity reminderEntity) {

        new AsyncTask<Void, Void, List<ReminderEntity>>() {
            @Override
            protected List<ReminderEntity> doInBackground(Void... voids) {
                CalendarDbHolder dbHolder = CalendarDbHolder.getInstance(context);
                List<ReminderEntity> reminderEntities = dbHolder.getDatabase().getMeetingDao().getAll();
                return reminderEntities;
            }

            @Override
            protected void onPostExecute(List<ReminderEntity> reminderEntities) {
                super.onPostExecute(reminderEntities);
                for (int i = 0; i < reminderEntities.size(); i++) {
                    ReminderEntity entity = reminderEntities.get(i);
                    if (!TextUtils.isEmpty(reminderEntity.getTitle()) && !TextUtils.isEmpty(entity.getTitle())) {
                        if (entity.getTitle().equalsIgnoreCase(reminderEntity.getTitle())) {
                            if (entity.getTimeMillis() == reminderEntity.getTimeMillis()) {
                                // Only rows that have a slot list take part, and that list must
                                // equal the given meeting's list as text, ignoring case, before it
                                // is parsed.
                                if (entity.getAvailTime() != null) {
                                    if (entity.getAvailTime().equalsIgnoreCase(reminderEntity.getAvailTime())) {
                                        Gson jsonHelper = new Gson();
                                        ArrayList<TimeSlot> timeSlots = jsonHelper.fromJson(entity.getAvailTime(), new TypeToken<ArrayList<TimeSlot>>() {
                                        }.getType());
                                        // getAlert() indexes CalendarUtils.ALERT_LABELS and must
                                        // be in range, or the array access throws. Offset and unit
                                        // come from the same label, as setMeetingAlarm expects.
                                        int minute = reminderOffsetMinutes(CalendarUtils.ALERT_LABELS[(entity.getAlert())]);
                                        String str = reminderUnit(CalendarUtils.ALERT_LABELS[(entity.getAlert())]);
                                        if (timeSlots != null && timeSlots.size() > 0) {
                                            // Only the first time slot is scheduled here; later ones follow via scheduleNextMeeting
                                            for (TimeSlot calendar : timeSlots) {
                                                // Splits the slot time into calendar fields, which
                                                // setMeetingAlarm rebuilds after applying the alert
                                                // offset.
                                                Calendar currentCal = Calendar.getInstance();
                                                currentCal.setTimeInMillis(calendar.getTime());
                                                int dayOfMonth = currentCal.get(Calendar.DAY_OF_MONTH);
                                                int month = currentCal.get(Calendar.MONTH);
                                                int year = currentCal.get(Calendar.YEAR);
                                                int minute1 = currentCal.get(Calendar.MINUTE);
                                                int hour = currentCal.get(Calendar.HOUR_OF_DAY);
                                                // A fresh Calendar at the same instant, used only to
                                                // format the slot time as hour, minute and AM or PM
                                                // text.
                                                currentCal = Calendar.getInstance();
                                                currentCal.setTimeInMillis(calendar.getTime());
                                                String time = CalendarUtils.formatDateUpperCase(context, "hh:mm a", currentCal.getTimeInMillis());
                                                // Slot index 0 is passed as the position. If this
                                                // slot is already over, setMeetingAlarm moves on to
                                                // index 1.
                                                setMeetingAlarm(entity,
                                                        calendar.getTime(),
                                                        entity.getId(),
                                                        entity.getTitle() + "",
                                                        dayOfMonth,
                                                        month,
                                                        year,
                                                        hour,
                                                        minute1,
                                                        minute,
                                                        str,
                                                        context,
                                                        time, 0);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.execute();

    }

    /**
     * Arms slot i + 1 of the meeting's JSON slot list, where i is the index of the slot just
     * handled. When i + 1 is past the end, nothing is scheduled.
     */
    public void scheduleNextMeeting(Context context, int i, ReminderEntity entity) {
        if (entity.getAvailTime() != null) {
            Gson jsonHelper = new Gson();
            ArrayList<TimeSlot> timeSlots = jsonHelper.fromJson(entity.getAvailTime(), new TypeToken<ArrayList<TimeSlot>>() {
            }.getType());
            // As in rescheduleMeetings, getAlert() must be a valid ALERT_LABELS index, and offset
            // and unit come from the same label.
            int minute = reminderOffsetMinutes(CalendarUtils.ALERT_LABELS[(entity.getAlert())]);
            String str = reminderUnit(CalendarUtils.ALERT_LABELS[(entity.getAlert())]);
            // Ends the chain with setMeetingAlarm. For example, with slots at 09:00, 11:00 and
            // 14:00 and the time now 12:00, slot 0 and then slot 1 are skipped and slot 2 is armed
            // with position 2. Every slot reuses the meeting id as request code, so arming one
            // replaces the alarm of an earlier one.
            if ((i + 1) < timeSlots.size()) {
                TimeSlot calendar = timeSlots.get(i + 1);
                Calendar currentCal = Calendar.getInstance();
                currentCal.setTimeInMillis(calendar.getTime());
                int dayOfMonth = currentCal.get(Calendar.DAY_OF_MONTH);
                int month = currentCal.get(Calendar.MONTH);
                int year = currentCal.get(Calendar.YEAR);
                int minute1 = currentCal.get(Calendar.MINUTE);
                int hour = currentCal.get(Calendar.HOUR_OF_DAY);
                currentCal = Calendar.getInstance();
                currentCal.setTimeInMillis(calendar.getTime());
                String time = CalendarUtils.formatDateUpperCase(context, "hh:mm a", currentCal.getTimeInMillis());
                setMeetingAlarm(entity,
                        calendar.getTime(),
                        entity.getId(),
                        entity.getTitle() + "",
                        dayOfMonth,
                        month,
                        year,
                        hour,
                        minute1,
                        minute,
                        str,
                        context,
                        time, (i + 1));
            }
        }
    }

    /**
     * Arms a to-do item's alarm from its reminder label and start time by splitting the start into
     * calendar fields for setEventAlarm.
     */
    public void scheduleRepeatingAlarm(Context context, TodoItem item) {
        int minute = reminderOffsetMinutes(item.getReminder());
        String str = reminderUnit(item.getReminder());
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(item.getStartTime());
        int dayOfMonth = currentCal.get(Calendar.DAY_OF_MONTH);
        int month = currentCal.get(Calendar.MONTH);
        int year = currentCal.get(Calendar.YEAR);
        int hour = currentCal.get(Calendar.HOUR_OF_DAY);
        int minute1 = currentCal.get(Calendar.MINUTE);
        // The long id is cast to int because it serves as the PendingIntent request code. The
        // event_time extra carries the raw start time, not the offset fire time.
        setEventAlarm((int) item.getId(), item.getTitle(), dayOfMonth, month, year, hour, minute1, minute, str, context, String.valueOf(item.getStartTime()));
    }

    /**
     * Builds the alarm time from separate date fields plus an alert offset. Here minute is the
     * clock minute and offsetMinutes is the offset from reminderOffsetMinutes, while unit is the unit
     * from reminderUnit. Both must come from the same alert label, or the offset is applied in the
     * wrong unit.
     */
    public final void setEventAlarm(int id, String title, int dayOfMonth, int month, int year, int hour, int minute, int offsetMinutes, String unit, Context context, String time) {
        // Every alarm from this method shares the receiver class, so two items with the same id
        // share one PendingIntent, and the later call replaces the earlier alarm.
        Intent alarmIntent = new Intent(context, NotificationBroadcast.class);
        alarmIntent.putExtra("noty_id", id + "");
        alarmIntent.putExtra("event_name", title);
        alarmIntent.putExtra("event_time", time);
        // FLAG_UPDATE_CURRENT swaps the extras of an existing PendingIntent with this request
        // code, and FLAG_IMMUTABLE stops the receiver side from changing them.
        PendingIntent pending = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar currentCal = Calendar.getInstance();
        // Starts from the present, so any field not set below, such as the seconds, keeps the
        // current value.
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(Calendar.MONTH, month);
        selectedCal.set(Calendar.YEAR, year);
        // offsetMinutes is the offset in minutes, so it is converted to days or hours where needed
        if (unit.equalsIgnoreCase("day")) {
            // For example, "2 day before" gives offsetMinutes = 2880, so the date moves back 2880 / 1440
            // = 2 days. Calendar is lenient by default, so a date of 0 or less rolls back into the
            // previous month.
            selectedCal.set(Calendar.DATE, dayOfMonth - offsetMinutes / (24 * 60));
        } else if (unit.equalsIgnoreCase("week")) {
            // The week case always subtracts 7 days and ignores offsetMinutes.
            selectedCal.set(Calendar.DATE, dayOfMonth - 7);
        } else {
            selectedCal.set(Calendar.DATE, dayOfMonth);
        }
        // The unit "At time" matches none of these branches, so the alarm fires at the event time
        // itself.
        if (unit.equalsIgnoreCase("hour") || unit.equalsIgnoreCase("hours")) {
            // For example, "2 hours before" gives offsetMinutes = 120, so the hour moves back 120 / 60 =
            // 2. A negative hour rolls back into the previous day.
            selectedCal.set(Calendar.HOUR_OF_DAY, hour - offsetMinutes / 60);
        } else {
            selectedCal.set(Calendar.HOUR_OF_DAY, hour);
        }
        // For example, "15 minutes before" at 10:05 gives a minute of 5 - 15 = -10, which the
        // lenient Calendar turns into 09:50. An unknown label gives unit "minutes" and offset 1,
        // so one minute before.
        if (unit.equalsIgnoreCase("minutes")) {
            selectedCal.set(Calendar.MINUTE, minute - offsetMinutes);
        } else {
            selectedCal.set(Calendar.MINUTE, minute);
        }

        // Seconds are only cleared when the alarm is not in the current minute
        if (selectedCal.get(Calendar.HOUR_OF_DAY) != currentCal.get(Calendar.HOUR_OF_DAY) || selectedCal.get(Calendar.MINUTE) != currentCal.get(Calendar.MINUTE)) {
            selectedCal.set(Calendar.SECOND, 00);
        }
        // Clearing the milliseconds can put a current-minute alarm up to a second before now,
        // which the same-minute check below still allows.
        selectedCal.set(Calendar.MILLISECOND, 00);
        Date date = selectedCal.getTime();
        Date currentDate = currentCal.getTime();
        boolean canSchedule = true;
        // A time earlier today is still armed if it formats to the same minute as now.
        // AlarmManager fires a time already past right away, so an alarm set within its own minute
        // is not lost.
        if (DateUtils.isToday(selectedCal.getTimeInMillis())) {
            if (selectedCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
                String selectedDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", selectedCal.getTimeInMillis());
                String currentDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", currentCal.getTimeInMillis());
                canSchedule = selectedDateTime.equalsIgnoreCase(currentDateTime);
            }
        } else if (date.before(currentDate)) {
            canSchedule = false;
        }
        if (canSchedule) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device. setExact asks for delivery at
            // that exact millisecond rather than a batched window.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCal.getTimeInMillis(), pending);
        }

    }

    /**
     * Arms a task alarm at the given epoch time, with no alert offset. The times string only goes
     * into the task_time extra.
     */
    public final void setTaskAlarm(int id, String title, long time, Context context, String times) {
        Intent alarmIntent = new Intent(context, NotificationTaskBroadcast.class);
        alarmIntent.putExtra("noty_id", id + "");
        alarmIntent.putExtra("task_name", title);
        alarmIntent.putExtra("task_time", times);
        PendingIntent pending = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar currentCal = Calendar.getInstance();
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTimeInMillis(time);
        Date date = selectedCal.getTime();
        Date currentDate = currentCal.getTime();
        boolean canSchedule = true;
        // Same rule as the other setters: earlier today counts only within the current minute, and
        // another day counts only if it is not before now.
        if (DateUtils.isToday(selectedCal.getTimeInMillis())) {
            if (selectedCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
                String selectedDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", selectedCal.getTimeInMillis());
                String currentDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", currentCal.getTimeInMillis());
                canSchedule = selectedDateTime.equalsIgnoreCase(currentDateTime);
            } else {
                canSchedule = true;
            }
        } else {
            if (date.before(currentDate)) {
                canSchedule = false;
            } else {
                canSchedule = true;
            }
        }

        if (canSchedule) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCal.getTimeInMillis(), pending);
        }
    }

    /**
     * Works like setEventAlarm but for one meeting slot. It always clears the seconds, and when
     * the slot has passed it moves on to the next slot instead of stopping.
     */
    public final void setMeetingAlarm(ReminderEntity reminderEntity, long startTime, int id, String title, int dayOfMonth, int month, int year, int hour, int minute, int offsetMinutes, String unit, Context context, String time, int i) {
        Intent alarmIntent = new Intent(context, MeetingNotificationBroadcast.class);
        // noty_id is put as an int here, while the other setters put it as a String, so the
        // receiver must read it with the matching getter.
        alarmIntent.putExtra("noty_id", id);
        // Records which slot index this alarm belongs to, alongside the slot's own start time in
        // meetingTime.
        alarmIntent.putExtra("position", i);
        alarmIntent.putExtra("meetingName", title);
        alarmIntent.putExtra("meetingTime", String.valueOf(startTime));
        PendingIntent pending = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar currentCal = Calendar.getInstance();
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(Calendar.MONTH, month);
        selectedCal.set(Calendar.YEAR, year);
        // offsetMinutes is the offset in minutes, so it is converted to days or hours where needed
        if (unit.equalsIgnoreCase("day")) {
            selectedCal.set(Calendar.DATE, dayOfMonth - offsetMinutes / (24 * 60));
        } else if (unit.equalsIgnoreCase("week")) {
            // As in setEventAlarm, the week unit subtracts 7 days straight from dayOfMonth. For
            // example, day 3 becomes -4, which the lenient Calendar rolls back into the previous
            // month.
            selectedCal.set(Calendar.DATE, dayOfMonth - 7);
        } else {
            selectedCal.set(Calendar.DATE, dayOfMonth);
        }
        if (unit.equalsIgnoreCase("hour") || unit.equalsIgnoreCase("hours")) {
            // For example, "1 hour before" at 08:30 gives 60 / 60 = 1, so the hour is 7. An hour
            // that goes below zero rolls back to the previous day.
            selectedCal.set(Calendar.HOUR_OF_DAY, hour - offsetMinutes / 60);
        } else {
            selectedCal.set(Calendar.HOUR_OF_DAY, hour);
        }
        if (unit.equalsIgnoreCase("minutes")) {
            selectedCal.set(Calendar.MINUTE, minute - offsetMinutes);
        } else {
            selectedCal.set(Calendar.MINUTE, minute);
        }
        selectedCal.set(Calendar.SECOND, 00);
        selectedCal.set(Calendar.MILLISECOND, 00);
        Date date = selectedCal.getTime();
        Date currentDate = currentCal.getTime();
        boolean canSchedule = true;
        // Uses the same past-time test as setEventAlarm, which decides whether the slot is armed
        // or skipped.
        if (DateUtils.isToday(selectedCal.getTimeInMillis())) {
            if (selectedCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
                String selectedDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", selectedCal.getTimeInMillis());
                String currentDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", currentCal.getTimeInMillis());
                canSchedule = selectedDateTime.equalsIgnoreCase(currentDateTime);
            }
        } else if (date.before(currentDate)) {
            canSchedule = false;
        }
        if (canSchedule) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCal.getTimeInMillis(), pending);
        } else {
            // This slot has already passed, try the following one
            scheduleNextMeeting(context, i, reminderEntity);
        }
    }

    /**
     * Arms a reminder alarm at epoch time audit, with no offset. bill becomes the reminderName
     * extra and time the reminderTime extra.
     */
    public final void setReminderAlarm(int id, String bill, long audit, Context context, String time) {
        Intent alarmIntent = new Intent(context, NotificationReminderBroadcast.class);
        alarmIntent.putExtra("noty_id", id + "");
        alarmIntent.putExtra("reminderName", bill);
        alarmIntent.putExtra("reminderTime", time);
        // Uses its own receiver class, so a reminder and a task with the same id keep separate
        // alarms.
        PendingIntent pending = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar currentCal = Calendar.getInstance();
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTimeInMillis(audit);
        Date date = selectedCal.getTime();
        Date currentDate = currentCal.getTime();
        boolean canSchedule = true;
        // A time earlier today is armed only when it falls in the current minute. Any other day is
        // armed only if it is not before now.
        if (DateUtils.isToday(selectedCal.getTimeInMillis())) {
            if (selectedCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
                String selectedDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", selectedCal.getTimeInMillis());
                String currentDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", currentCal.getTimeInMillis());
                canSchedule = selectedDateTime.equalsIgnoreCase(currentDateTime);
            } else {
                canSchedule = true;
            }
        } else {
            if (date.before(currentDate)) {
                canSchedule = false;
            } else {
                canSchedule = true;
            }
        }

        if (canSchedule) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCal.getTimeInMillis(), pending);
        }
    }

    /**
     * Arms a goal alarm at epoch time audit. rescheduleGoals passes the combined start date and
     * time both here and, as a string, in time.
     */
    public final void setGoalAlarm(int id, String bill, long audit, Context context, String time) {
        Intent alarmIntent = new Intent(context, NotificationGoalBroadcast.class);
        alarmIntent.putExtra("noty_id", id + "");
        alarmIntent.putExtra("goalTitle", bill);
        alarmIntent.putExtra("goalTime", time);
        PendingIntent pending = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar currentCal = Calendar.getInstance();
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTimeInMillis(audit);
        Date date = selectedCal.getTime();
        Date currentDate = currentCal.getTime();
        boolean canSchedule = true;
        // Same past-time test as setReminderAlarm: earlier today only within the current minute,
        // and other days only when not before now.
        if (DateUtils.isToday(selectedCal.getTimeInMillis())) {
            if (selectedCal.getTimeInMillis() < currentCal.getTimeInMillis()) {
                String selectedDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", selectedCal.getTimeInMillis());
                String currentDateTime = CalendarUtils.formatDateUpperCase(context, "dd MMM, yyyy hh:mm a", currentCal.getTimeInMillis());
                canSchedule = selectedDateTime.equalsIgnoreCase(currentDateTime);
            } else {
                canSchedule = true;
            }
        } else {
            if (date.before(currentDate)) {
                canSchedule = false;
            } else {
                canSchedule = true;
            }
        }

        if (canSchedule) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedCal.getTimeInMillis(), pending);
        }
    }

    /**
     * Maps an alert label to the unit that setEventAlarm and setMeetingAlarm test. A null label
     * throws NullPointerException, as any switch on a null String does.
     */
    public String reminderUnit(String title) {
        String str = "";
        switch (title) {
            case "At time of event":
                str = "At time";
                break;
            case "5 minutes before":
            case "10 minutes before":
            case "15 minutes before":
            case "30 minutes before":
                str = "minutes";
                break;
            // Returns "hour" for both hour labels. The setters also accept "hours", which this
            // method never returns.
            case "1 hour before":
            case "2 hours before":
                str = "hour";
                break;
            case "1 day before":
            case "2 day before":
                str = "day";
                break;
            case "1 week before":
                str = "week";
                break;
            // Any label not listed falls back to "minutes", which pairs with the fallback offset
            // of 1 in reminderOffsetMinutes.
            default:
                str = "minutes";
                break;
        }
        return str;
    }

    /**
     * Converts an alert label to its offset in minutes, which setEventAlarm and setMeetingAlarm
     * divide back into days or hours according to reminderUnit. It is static, so it can be called
     * without an instance.
     */
    public static int reminderOffsetMinutes(String title) {
        int minute = 0;
        switch (title) {
            case "At time of event":
                minute = 0;
                break;
            case "5 minutes before":
                minute = 5;
                break;
            case "10 minutes before":
                minute = 10;
                break;
            case "15 minutes before":
                minute = 15;
                break;
            case "30 minutes before":
                minute = 30;
                break;
            case "1 hour before":
                minute = 60;
                break;
            case "2 hours before":
                minute = 2 * 60;
                break;
            case "1 day before":
                minute = 24 * 60;
                break;
            case "2 day before":
                minute = 2 * (24 * 60);
                break;
            case "1 week before":
                // For the week label this gives 10080, but the setters ignore the value and
                // subtract 7 days directly.
                minute = 7 * (24 * 60);
                break;
            // An unknown label gives 1, so together with the unit "minutes" the alarm fires one
            // minute before the event.
            default:
                minute = 1;
                break;
        }
        return minute;
    }
}
