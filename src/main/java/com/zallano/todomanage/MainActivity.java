/*
 * Builds the main calendar screen. onCreate finds the views, wires the buttons, registers for
 * local broadcasts and then loads the events. loadEvents reads 25 months of events around today
 * into eventMap, builds one MonthInfo per month with buildMonth, and feeds them to the mini-month,
 * the month pager along with the multi-day events carried into later months, the week view and,
 * through an EventBus DateHolder post, the list form. showForm switches among the four forms, and
 * loadMeetings reads the meetings off the main thread.
 */
package com.zallano.todomanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.zallano.todomanage.activity.AddEventActivity;
import com.zallano.todomanage.activity.AddMeetingActivity;
import com.zallano.todomanage.activity.AllRemindersActivity;
import com.zallano.todomanage.activity.GoalActivity;
import com.zallano.todomanage.activity.NotificationActivity;
import com.zallano.todomanage.activity.PrivacyActivity;
import com.zallano.todomanage.activity.SearchActivity;
import com.zallano.todomanage.activity.SettingActivity;
import com.zallano.todomanage.activity.TaskMainActivity;
import com.zallano.todomanage.custom.WeekView;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.DatePagerAdapter;
import app.adapter.DayPagerAdapter;
import app.adapter.MeetingAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarEvent;
import app.calendar.CalendarUtils;
import app.calendar.DateHolder;
import app.calendar.MonthInfo;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.ReminderEntity;
import eventview.WeekEvent;
import fragment.DayFragment;
import language.LanguageUtils;

/**
 * The main screen, opened by PermissionActivity once calendar access is granted: the device's
 * calendar events in month, week or list form, under a mini-month of the current month, and the
 * stored meetings.
 */
public class MainActivity extends AppCompatActivity implements DayFragment.DayPageListener,
        WeekView.MonthChangeListener {
    /**
     * Set in each onCreate, so it holds the most recently created instance.
     */
    public static MainActivity instance;
    /**
     * The shared date the forms open on; onCreate resets it to today, and the add-event button
     * sends it at the present time of day.
     */
    public static LocalDate selectedDate = new LocalDate();

    /** Months shown before and after the current one in the month form. */
    public static final int MONTHS_AROUND = 12;

    public View listContainer;
    public View weekContainer;
    public WeekView weekView;
    public ViewPager monthPager;
    public JCalendarMonthTopView monthTopView;
    public androidx.recyclerview.widget.RecyclerView meetingList;
    public View newNotifyView;

    /**
     * Maps each day to the head of a chain of events linked by next; each load replaces it rather
     * than changing it in place.
     */
    public HashMap<LocalDate, CalendarEvent> eventMap = new HashMap<>();
    public ArrayList<MonthInfo> months = new ArrayList<>();

    public final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "AddNewEvent" reloads all events; the only other registered action, "AddNewNotify",
            // shows the new-notification marker.
            if ("AddNewEvent".equals(intent.getAction())) {
                loadEvents();
            } else {
                newNotifyView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        selectedDate = new LocalDate();
        CalendarUtils.loadLabels(this);
        setContentView(R.layout.activity_main);

        listContainer = findViewById(R.id.listContainer);
        weekContainer = findViewById(R.id.weekContainer);
        weekView = findViewById(R.id.weekView);
        monthPager = findViewById(R.id.monthPager);
        monthTopView = findViewById(R.id.monthTopView);
        meetingList = findViewById(R.id.meetingList);
        newNotifyView = findViewById(R.id.tvNewNotify);
        // The marker's starting state comes from the stored flag, so a marker shown before a
        // restart shows again.
        newNotifyView.setVisibility(LanguageUtils.isNewNotification(this) ? View.VISIBLE : View.GONE);

        weekView.setMonthChangeListener(this);
        ViewPager dayPager = findViewById(R.id.dayPager);
        dayPager.setAdapter(new DatePagerAdapter(getSupportFragmentManager(), this));

        findViewById(R.id.btnMonth).setOnClickListener(v -> showForm(monthPager));
        findViewById(R.id.btnWeek).setOnClickListener(v -> showForm(weekContainer));
        findViewById(R.id.btnList).setOnClickListener(v -> showForm(listContainer));
        findViewById(R.id.btnMeetings).setOnClickListener(v -> showForm(meetingList));
        findViewById(R.id.btnAddEvent).setOnClickListener(v -> startActivity(new Intent(this, AddEventActivity.class)
                .putExtra("action", "add").putExtra("current_date", selectedDate.toDateTime(LocalTime.now()).getMillis())));
        findViewById(R.id.btnAddMeeting).setOnClickListener(v -> startActivity(new Intent(this, AddMeetingActivity.class).putExtra("action", "add")));
        // One handler serves both the marker and the notifications button: it clears the stored
        // flag and hides the marker before opening the history, so the marker stays hidden on the
        // next onCreate.
        View.OnClickListener openHistory = v -> {
            LanguageUtils.setNewNotification(this, false);
            newNotifyView.setVisibility(View.GONE);
            startActivity(new Intent(this, NotificationActivity.class));
        };
        newNotifyView.setOnClickListener(openHistory);
        findViewById(R.id.btnNotifications).setOnClickListener(openHistory);
        findViewById(R.id.btnGoals).setOnClickListener(v -> startActivity(new Intent(this, GoalActivity.class)));
        findViewById(R.id.btnSearch).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        findViewById(R.id.btnReminders).setOnClickListener(v -> startActivity(new Intent(this, AllRemindersActivity.class)));
        findViewById(R.id.btnTasks).setOnClickListener(v -> startActivity(new Intent(this, TaskMainActivity.class)));
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));

        IntentFilter filter = new IntentFilter("AddNewEvent");
        filter.addAction("AddNewNotify");
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, filter);

        // Runs only after every view is found, since loading fills the mini-month, the pager and
        // the week view; showForm then opens the list form.
        loadEvents();
        showForm(listContainer);
    }

    /** Back from another screen, the events and meetings are read again, as they may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadEvents();
        loadMeetings();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        super.onDestroy();
    }

    /**
     * Shows one of the month, week and list forms or the meetings; the mini-month goes with the
     * week and list.
     */
    public void showForm(View form) {
        // Each visibility comes from the same comparison, so exactly one of the four forms shows,
        // and a view that is none of them hides all four.
        monthPager.setVisibility(form == monthPager ? View.VISIBLE : View.GONE);
        weekContainer.setVisibility(form == weekContainer ? View.VISIBLE : View.GONE);
        listContainer.setVisibility(form == listContainer ? View.VISIBLE : View.GONE);
        meetingList.setVisibility(form == meetingList ? View.VISIBLE : View.GONE);
        monthTopView.setVisibility(form == weekContainer || form == listContainer ? View.VISIBLE : View.GONE);
        if (form == meetingList) {
            loadMeetings();
        }
        if (form == weekContainer) {
            // The week form jumps to selectedDate, converted to a Calendar at the start of that
            // day.
            weekView.goToDate(toCalendar(selectedDate));
        }
        if (form == listContainer) {
            // The list form is not called directly; subscribers to DateHolder on the default
            // EventBus receive the date.
            EventBus.getDefault().post(new DateHolder(selectedDate));
        }
    }

    public static Calendar toCalendar(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.toDate());
        return calendar;
    }

    /** Reads the calendar's events and shows them in every form. */
    public void loadEvents() {
        LocalDate today = new LocalDate();
        // The range runs from the first of the month 12 months back to the first of the month 13
        // months ahead: with today in month M, that is M-12 to M+13.
        LocalDate first = today.withDayOfMonth(1).minusMonths(MONTHS_AROUND);
        HashMap<LocalDate, CalendarEvent> loaded = CalendarUtils.loadEventsByDate(this, first,
                first.plusMonths(2 * MONTHS_AROUND + 1));
        // A null result becomes an empty map, and a copy is kept so the loader's own map is not
        // shared.
        eventMap = loaded == null ? new HashMap<>() : new HashMap<>(loaded);

        months = new ArrayList<>();
        // Builds 25 months with index 0 at M-12, so index MONTHS_AROUND (12) is the current month
        // that feeds the mini-month.
        for (int i = 0; i <= 2 * MONTHS_AROUND; i++) {
            months.add(buildMonth(first.plusMonths(i)));
        }
        MonthInfo current = months.get(MONTHS_AROUND);
        monthTopView.setMonthData(current.getDays(), current.getFirstDay(), current.getMonth(), current.getYear());

        // Read before setAdapter replaces the adapter: the first load opens on the current month,
        // and later loads keep the page the user was on.
        int page = monthPager.getAdapter() == null ? MONTHS_AROUND : monthPager.getCurrentItem();
        monthPager.setAdapter(new DayPagerAdapter(getSupportFragmentManager(), months, 0, eventMap, firstDayEvents()));
        monthPager.setCurrentItem(page);
        weekView.notifyDatasetChanged();
        // Posts the date again so the list form reflects the reloaded events.
        EventBus.getDefault().post(new DateHolder(selectedDate));
    }

    /** The days of the month starting at firstOfMonth, with today and the days with events marked. */
    public MonthInfo buildMonth(LocalDate firstOfMonth) {
        MonthInfo info = new MonthInfo();
        info.setMonth(firstOfMonth.getMonthOfYear());
        info.setYear(firstOfMonth.getYear());
        info.setName(CalendarUtils.formatDate(this, "MMMM yyyy", firstOfMonth.toDate().getTime()));
        // Weeks start on Sunday: joda numbers Monday 1 to Sunday 7.
        info.setFirstDay(firstOfMonth.getDayOfWeek() % 7);
        ArrayList<CalendarDay> days = new ArrayList<>();
        LocalDate today = new LocalDate();
        int length = firstOfMonth.dayOfMonth().getMaximumValue();
        for (int d = 1; d <= length; d++) {
            LocalDate date = firstOfMonth.withDayOfMonth(d);
            CalendarDay day = new CalendarDay();
            day.setDay(d);
            day.setMonth(date.getMonthOfYear());
            day.setYear(date.getYear());
            day.setToday(date.isEqual(today));
            // A day is highlighted when eventMap holds a key for that date.
            day.setHighlighted(eventMap.containsKey(date));
            days.add(day);
        }
        info.setDays(days);
        // The number of rows, rounding (firstDay + length) / 7 up: a 31-day month starting on
        // Saturday (6) needs (6 + 31 + 6) / 7 = 6 rows, and a 28-day month starting on Sunday
        // needs 4.
        info.setRowCount((info.getFirstDay() + length + 6) / 7);
        return info;
    }

    /** Events of several days that started in an earlier month, keyed by each later month's first day. */
    public HashMap<LocalDate, CalendarEvent> firstDayEvents() {
        HashMap<LocalDate, CalendarEvent> carried = new HashMap<>();
        for (Map.Entry<LocalDate, CalendarEvent> entry : eventMap.entrySet()) {
            for (CalendarEvent event = entry.getValue(); event != null; event = event.next) {
                // Starts at the first of the month after the event's own key date and is worked
                // out again for each event in the chain.
                LocalDate first = entry.getKey().withDayOfMonth(1).plusMonths(1);
                // A copy goes under the first of every later month that falls before the key date
                // plus the span. A three-day event keyed two days before a month's end reaches up
                // to the second of the next month, so it gets one copy under the next month's
                // first and none further.
                for (; event.span > 1 && first.isBefore(entry.getKey().plusDays(event.span)); first = first.plusMonths(1)) {
                    CalendarEvent copy = new CalendarEvent(event);
                    // Prepending keeps the earlier copies for the same month reachable through
                    // next.
                    copy.next = carried.get(first);
                    carried.put(first, copy);
                }
            }
        }
        return carried;
    }

    /** The stored meetings, in the order of their first time. */
    public void loadMeetings() {
        // The query runs off the main thread, and the adapter is set on the main thread in
        // onPostExecute; each call starts a new task and replaces the adapter.
        new android.os.AsyncTask<Void, Void, List<ReminderEntity>>() {
            @Override
            protected List<ReminderEntity> doInBackground(Void... voids) {
                return CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getMeetingDao().getAll();
            }

            @Override
            protected void onPostExecute(List<ReminderEntity> meetings) {
                meetingList.setAdapter(new MeetingAdapter(MainActivity.this, meetings));
            }
        }.execute();
    }

    /** The week form's events of a month (1-based). */
    @Override
    public List<? extends WeekEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekEvent> events = new ArrayList<>();
        for (Map.Entry<LocalDate, CalendarEvent> entry : eventMap.entrySet()) {
            // Only chains keyed on a day inside the requested year and month count, so an event
            // keyed in the month before does not appear here even if it runs into this month.
            if (entry.getKey().getYear() != newYear || entry.getKey().getMonthOfYear() != newMonth) {
                continue;
            }
            for (CalendarEvent event = entry.getValue(); event != null; event = event.next) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(event.startMillis);
                Calendar end = Calendar.getInstance();
                // An end earlier than the start is raised to the start, giving a zero-length event
                // instead of a negative one.
                end.setTimeInMillis(Math.max(event.endMillis, event.startMillis));
                // Each event in the chain becomes its own WeekEvent, keeping its id, title, times,
                // calendar name, color and all-day flag.
                WeekEvent weekEvent = new WeekEvent(event.id, event.title, start, end, event.calendarName);
                weekEvent.setColor(event.color);
                weekEvent.setAllDay(event.allDay);
                events.add(weekEvent);
            }
        }
        return events;
    }
}
