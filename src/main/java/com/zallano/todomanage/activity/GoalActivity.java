/*
 * Shows saved goals in a three-day week calendar and opens screens to add or view them. On each
 * resume, once calendar read and write access are both held, loadGoals reads all goals off the
 * main thread. It then rebuilds two shared maps: eventsByDate, holding a linked chain of events
 * for each start date, and multiDayEvents, holding continued copies for each later day an event
 * reaches. onMonthChange, registered as the week view's month listener, turns those chains into
 * WeekEvent objects clamped to the month. Taps on events, empty slots and the add button open
 * other screens, after an interstitial when the purchase state is 0.
 */
package com.zallano.todomanage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zallano.todomanage.R;
import com.zallano.todomanage.custom.WeekView;
import com.zallano.todomanage.weekview.WeekViewListeners;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import ads.AdConfig;
import ads.AdHelper;
import app.calendar.CalendarEvent;
import app.calendar.CalendarUtils;
import androidx.core.content.ContextCompat;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.GoalEntity;
import eventview.DateTimeInterpreter;
import eventview.WeekEvent;
import androidx.core.content.res.ResourcesCompat;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class GoalActivity extends AppCompatActivity implements WeekView.OnEventClickListener,
        WeekViewListeners.EmptyClickListener, WeekView.ScrollListener, WeekView.MonthChangeListener,
        View.OnClickListener {
    public FloatingActionButton addGoalButton;
    public WeekView weekView;
    public View shadowView;
    public AdConfig purchaseManager;
    public AppCompatTextView monthTitle;
    /**
     * Date of the first visible day: it starts at today, follows scrolling and is reset to today
     * after each goal load.
     */
    public LocalDate selectedDate = LocalDate.now();
    public AppCompatImageView backButton;
    /**
     * Set once the permission request has been made, so onResume asks only once for this activity
     * instance.
     */
    public boolean permissionRequested;
    /**
     * Keyed by a goal's start date; each value heads a chain linked through next, with one node
     * per distinct goal title on that date. Replaced as a whole on each load.
     */
    public HashMap<LocalDate, CalendarEvent> eventsByDate = new HashMap<LocalDate, CalendarEvent>();
    /**
     * Keyed by each day after an event's start date that the event still reaches; each value is a
     * chain of continued copies, newest first.
     */
    public HashMap<LocalDate, CalendarEvent> multiDayEvents = new HashMap<LocalDate, CalendarEvent>();

    /**
     * A tap on an empty slot opens the add screen preset to the tapped time, going through
     * openAddGoal so the ad rule matches the add button.
     */
    @Override
    public void onEmptyClick(Calendar calendar) {
        openAddGoal(calendar.getTimeInMillis());
    }

    @Override
    public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {
        // MONTH is 0-based, so 1 is added for LocalDate.
        LocalDate calendarDate = new LocalDate(newFirstVisibleDay.get(Calendar.YEAR), newFirstVisibleDay.get(Calendar.MONTH) + 1, newFirstVisibleDay.get(Calendar.DAY_OF_MONTH));
        this.selectedDate = calendarDate;
        // The year is only shown when it differs from the current one
        String year = calendarDate.getYear() == LocalDate.now().getYear() ? "" : String.valueOf(calendarDate.getYear());
        // The text is only set when it would change, so scrolling from one day to another within
        // the same month leaves the title alone.
        if (this.monthTitle.getText().equals(this.selectedDate.toString("MMM") + " " + year)) {
            return;
        }
        // For the current year the year part is empty, so the title ends in a trailing space after
        // the month name.
        this.monthTitle.setText(calendarDate.toString("MMM") + " " + year);
    }

    @Override
    public void onEventClicked(final WeekEvent weekEvent, RectF rectF) {
        // A null event is ignored. With purchase state 0 the view screen opens only in the
        // interstitial's done callback, otherwise at once; both paths pass the event id as goalId,
        // which is the goal's id taken when the chains were built.
        if (weekEvent != null) {
            if (purchaseManager.getPurchaseState() == 0) {
                AdHelper.showInterstitial(GoalActivity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdDone() {
                        startActivity(new Intent(GoalActivity.this, ViewGoalActivity.class).putExtra("goalId", weekEvent.getId()));

                    }
                });
            } else {
                startActivity(new Intent(GoalActivity.this, ViewGoalActivity.class).putExtra("goalId", weekEvent.getId()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id: the add button opens the add screen at the current time, the back
        // icon acts as system back, and any other id does nothing.
        int id=view.getId();
        if (id!=R.id.addGoal){
            if (id==R.id.ivBack){
                onBackPressed();
            }
        }else {
            openAddGoal(Calendar.getInstance().getTimeInMillis());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        purchaseManager = new AdConfig(GoalActivity.this);

        LinearLayoutCompat linBanner = findViewById(R.id.linBanner);
        // The banner is loaded only for purchase state 0; for any other state its container is
        // hidden.
        if (purchaseManager.getPurchaseState() == 0) {
            AdHelper.loadBanner(this, linBanner, false);
        } else {
            linBanner.setVisibility(View.GONE);
        }

        // Goals are filled in only by loadGoals from onResume, so the map stays empty until that
        // load finishes.
        this.eventsByDate = new HashMap<>();

        this.backButton = findViewById(R.id.ivBack);
        this.backButton.setOnClickListener(this);
        this.monthTitle = findViewById(R.id.monthname);
        this.shadowView = findViewById(R.id.myshadow);
        this.weekView = findViewById(R.id.weekView);

        this.addGoalButton = findViewById(R.id.addGoal);
        this.addGoalButton.setOnClickListener(this);

        weekView.setVisibility(View.VISIBLE);
        Calendar now = Calendar.getInstance();
        // Starts on today's date, with three days shown at a time.
        weekView.goToDate(now);
        weekView.setShadow(shadowView);
        weekView.setTypeface(ResourcesCompat.getFont(this, R.font.productsans_regular), 0);
        weekView.setTypeface(ResourcesCompat.getFont(this, R.font.productsans_medium), 1);
        weekView.setNumberOfVisibleDays(3);
        // Sizes are converted from sp and dp to pixels and truncated to int; at a scale of 2, 12
        // sp becomes 24 px.
        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        weekView.setAllDayEventHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics()));

        // The activity serves as all four listeners, so the callbacks above receive the view's
        // event taps, empty taps, scrolls and month requests.
        weekView.setOnEventClickListener(this);
        weekView.setMonthChangeListener(this);
        weekView.setEmptyClickListener(this);
        weekView.setScrollListener(this);
        setupDateTimeInterpreter(false);
    }

    /**
     * Both paths forward the given time as "currentTime".
     */
    public final void openAddGoal(long time) {
        // Purchase state 0 shows an interstitial first and starts the add screen from its done
        // callback; any other state starts it straight away.
        if (purchaseManager.getPurchaseState() == 0) {
            AdHelper.showInterstitial(GoalActivity.this, new AdHelper.AdCallback() {
                @Override
                public void onAdDone() {
                    startActivity(new Intent(GoalActivity.this, AddGoalActivity.class).putExtra("currentTime", time));
                }
            });
        } else {
            startActivity(new Intent(GoalActivity.this, AddGoalActivity.class).putExtra("currentTime", time));
        }
    }

    /**
     * Builds the events for one month by walking each of its days and turning the chain found for
     * that date into WeekEvent objects. On the first day, entries carried in from multiDayEvents
     * come first and the day's own goals are appended after them, skipping ids already present, so
     * a goal is not listed twice there. On the other days only eventsByDate is read.
     */
    @Override
    public List<? extends WeekEvent> onMonthChange(int newYear, int newMonth) {
        // Works on a copy of the carry-over map so the lookups below never change the shared
        // field. The month is 1-based, as passed to LocalDate, and lastDay is that month's last
        // day, for example 29 for February 2024.
        HashMap<LocalDate, CalendarEvent> carriedOver = new HashMap<>(multiDayEvents);
        int lastDay = new LocalDate(newYear, newMonth, 1).dayOfMonth().getMaximumValue();
        List<WeekEvent> weekEvents = new ArrayList<>();
        for (int day = 1; day <= lastDay; day++) {
            CalendarEvent calendarEvent;
            LocalDate calendarDate = new LocalDate(newYear, newMonth, day);
            if (eventsByDate.containsKey(calendarDate) || carriedOver.containsKey(calendarDate)) {
                calendarEvent = null;
                if (eventsByDate.containsKey(calendarDate)) {
                    calendarEvent = eventsByDate.get(calendarDate);
                }
                // On the first day of the month, merge events carried over from the previous month
                if (day == 1 && carriedOver.containsKey(calendarDate)) {
                    // Ids of the carried entries, stored as strings with a placeholder value and
                    // used as a set for the duplicate check below.
                    HashMap<String, String> carriedIds = new HashMap<>();
                    CalendarEvent carried = carriedOver.get(calendarDate);
                    calendarEvent = new CalendarEvent(carried);
                    carriedIds.put(String.valueOf(carried.id), "1");
                    // tail always points at the last node of the merged chain; each carried node
                    // is rebuilt with new CalendarEvent and linked on through tail.
                    CalendarEvent tail = calendarEvent;
                    while (true) {
                        carried = carried.next;
                        if (carried == null) {
                            break;
                        }
                        CalendarEvent copy = new CalendarEvent(carried);
                        tail.next = copy;
                        tail = copy;
                        carriedIds.put(String.valueOf(carried.id), "1");
                    }
                    // Example: carried ids 7 and 9 with own goals 9 and 12 give the chain 7, 9,
                    // 12.
                    List<CalendarEvent> ownEvents = new ArrayList<>();
                    CalendarEvent own = eventsByDate.get(calendarDate);
                    while (own != null) {
                        if (!carriedIds.containsKey(String.valueOf(own.id))) {
                            ownEvents.add(own);
                        }
                        own = own.next;
                    }
                    for (CalendarEvent ownEvent : ownEvents) {
                        CalendarEvent copy = new CalendarEvent(ownEvent);
                        tail.next = copy;
                        tail = copy;
                    }
                }
                // The walk stops at the first node without a time zone, which drops that node and
                // every later node in the chain.
                while (calendarEvent != null) {
                    if (calendarEvent.timeZoneId == null) {
                        break;
                    }
                    Calendar start = Calendar.getInstance(TimeZone.getTimeZone(calendarEvent.timeZoneId));
                    // A continued entry starts at midnight of the day being filled, in the entry's
                    // zone, so it fills that day from the top; other entries keep their real
                    // start.
                    if (calendarEvent.continued) {
                        start.setTimeInMillis(calendarDate.toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(start.getTimeZone())).getMillis());
                    } else {
                        start.setTimeInMillis(calendarEvent.startTime);
                    }
                    Calendar end = Calendar.getInstance(TimeZone.getTimeZone(calendarEvent.timeZoneId));
                    end.setTimeInMillis(calendarEvent.endTime);
                    // Clamp the end to the last second of the month
                    if (new LocalDate(end).isAfter(new LocalDate(newYear, newMonth, lastDay))) {
                        end.setTimeInMillis(new LocalDateTime(newYear, newMonth, lastDay, 23, 59, 59).toDateTime().getMillis() + 1000);
                    }
                    // The WeekEvent keeps the goal id, which onEventClicked passes on as goalId.
                    WeekEvent weekEvent = new WeekEvent(calendarEvent.id, calendarEvent.name, start, end, calendarEvent.details);
                    weekEvent.setRecurring(calendarEvent.recurring);
                    weekEvent.setAllDay(calendarEvent.allDay);
                    weekEvent.setColor(calendarEvent.color);
                    weekEvents.add(weekEvent);
                    calendarEvent = calendarEvent.next;
                }
            }
        }
        return weekEvents;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both read and write calendar access must be granted before goals load. Loading runs on
        // every resume, so returning from the add or view screens shows fresh data.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            loadGoals();
        }else if (!permissionRequested) {
            // Request code 200 is used for this permission request. It is made once per screen, as
            // the answer itself resumes the screen, and asking again on a denial would never end.
            permissionRequested = true;
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 200);
        }
    }

    /**
     * Reads every goal from the database on a background thread, then, on the main thread,
     * rebuilds eventsByDate and multiDayEvents and schedules a refresh of the week view. Each call
     * starts a new task, so every resume triggers its own read.
     */
    public final void loadGoals() {
        class LoadGoalsTask extends AsyncTask<Void, Void, List<GoalEntity>> {

            @Override
            public List<GoalEntity> doInBackground(Void... voids) {
                // Runs off the main thread; the list from getAll is handed to onPostExecute.
                return CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getGoalDao().getAll();
            }

            @Override
            public void onPostExecute(List<GoalEntity> goals) {
                super.onPostExecute(goals);
                // The maps are reset and the view refreshed for an empty list too, so the last
                // goal deleted drops out of the week.
                {
                    eventsByDate = new HashMap<>();
                    for (GoalEntity goal : goals) {
                        // Goals are grouped by the calendar date of their start date, as converted
                        // by CalendarUtils.
                        LocalDate startTime = CalendarUtils.toCalendarDate(goal.getStartDate());
                        if (!eventsByDate.containsKey(startTime)) {
                            CalendarEvent eventUnit = new CalendarEvent();
                            eventUnit.id = goal.getId();

                            // The event start joins two fields: the time of day comes from the
                            // start time, and the year, month and day come from the start date. A
                            // start date on the 5th with a start time of 09:30 gives 09:30 on the
                            // 5th, in the default zone.
                            Calendar sCal = Calendar.getInstance();
                            sCal.setTimeInMillis(goal.getStartDate());
                            Calendar eCal = Calendar.getInstance();
                            eCal.setTimeInMillis(goal.getStartTime());
                            eCal.set(Calendar.DAY_OF_MONTH, sCal.get(Calendar.DAY_OF_MONTH));
                            eCal.set(Calendar.MONTH, sCal.get(Calendar.MONTH));
                            eCal.set(Calendar.YEAR, sCal.get(Calendar.YEAR));
                            eventUnit.startTime = eCal.getTimeInMillis();
                            int durationMinutes = CalendarUtils.toMinutes(GoalActivity.this, goal.getGoalTime());
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(eCal.getTimeInMillis());
                            // The duration is added to the start: a 09:30 start with a 90-minute
                            // duration ends at 11:00.
                            calendar.add(Calendar.MINUTE, durationMinutes);
                            eventUnit.endTime = calendar.getTimeInMillis();
                            // A zone must be set, because onMonthChange stops at the first node
                            // without one.
                            eventUnit.timeZoneId = TimeZone.getDefault().getID();
                            eventUnit.titles = new String[]{goal.getGoalTitle()};
                            eventUnit.allDay = false;
                            eventUnit.name = goal.getGoalTitle();
                            eventUnit.color = Color.parseColor("#038C8C");
                            eventsByDate.put(startTime, eventUnit);
                        } else {
                            // The date already has a chain: walk to its tail and append this goal
                            // there, unless its title already appears in the head node's titles.
                            CalendarEvent exist = eventsByDate.get(startTime);
                            CalendarEvent newLst = exist;
                            while (true) {
                                if (newLst == null) {
                                    break;
                                }
                                if (newLst.next == null) {
                                    // Only the head node's titles array is kept up to date, and it
                                    // lists every title in the chain, so two goals with the same
                                    // title on one date yield a single event.
                                    if (exist.titles[0] != null && exist.titles != null) {
                                        boolean contains = false;
                                        for (int i = 0; i < exist.titles.length; i++) {
                                            if (exist.titles[i].equals(goal.getGoalTitle())) {
                                                contains = true;
                                                break;
                                            }
                                        }
                                        if (contains == false) {
                                            exist.titles = Arrays.copyOf(exist.titles, exist.titles.length + 1);
                                            exist.titles[exist.titles.length - 1] = goal.getGoalTitle();
                                            // The appended node gets no titles of its own; only
                                            // the head's array is read by this check.
                                            CalendarEvent baseInformation = new CalendarEvent();
                                            baseInformation.id = goal.getId();

                                            Calendar sCal = Calendar.getInstance();
                                            sCal.setTimeInMillis(goal.getStartDate());
                                            Calendar eCal = Calendar.getInstance();
                                            eCal.setTimeInMillis(goal.getStartTime());
                                            eCal.set(Calendar.DAY_OF_MONTH, sCal.get(Calendar.DAY_OF_MONTH));
                                            eCal.set(Calendar.MONTH, sCal.get(Calendar.MONTH));
                                            eCal.set(Calendar.YEAR, sCal.get(Calendar.YEAR));
                                            baseInformation.startTime = eCal.getTimeInMillis();
                                            int durationMinutes = CalendarUtils.toMinutes(GoalActivity.this, goal.getGoalTime());
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(eCal.getTimeInMillis());
                                            calendar.add(Calendar.MINUTE, durationMinutes);
                                            baseInformation.endTime = calendar.getTimeInMillis();
                                            baseInformation.allDay = false;
                                            baseInformation.timeZoneId = TimeZone.getDefault().getID();
                                            baseInformation.name = goal.getGoalTitle();
                                            baseInformation.color = Color.parseColor("#038C8C");
                                            newLst.next = baseInformation;
                                            eventsByDate.put(startTime, exist);
                                        }
                                    }
                                    break;
                                }
                                newLst = newLst.next;
                            }
                        }
                    }

                    // Repeat every event on each following day it spans
                    multiDayEvents = new HashMap<>();
                    Set<LocalDate> keys = eventsByDate.keySet();
                    Iterator<LocalDate> iter = keys.iterator();
                    while (iter.hasNext()) {
                        LocalDate k = iter.next();
                        for (CalendarEvent lst = eventsByDate.get(k); lst != null; lst = lst.next) {
                            // Days run from the day after the start up to, but not including, the
                            // end date. An event starting on the 30th of a 31-day month and ending
                            // on the 2nd at 10:00 gets copies for the 31st and the 1st; an event
                            // ending on its start day gets none.
                            LocalDate start = k.plusDays(1);
                            LocalDate end = new LocalDate(lst.endTime);
                            while (end.isAfter(start)) {
                                // For a date seen before, the new copy is pushed in front, so each
                                // day's chain lists copies newest first.
                                if (multiDayEvents.containsKey(start)) {
                                    CalendarEvent item = new CalendarEvent();
                                    item.name = lst.name;
                                    item.timeZoneId = lst.timeZoneId;
                                    item.allDay = lst.allDay;
                                    item.color = lst.color;
                                    item.endTime = lst.endTime;
                                    // continued makes onMonthChange start the copy at midnight of
                                    // its own day instead of at the original start.
                                    item.continued = true;
                                    item.startTime = lst.startTime;
                                    item.id = lst.id;
                                    item.next = multiDayEvents.get(start);
                                    multiDayEvents.put(start, item);
                                } else {
                                    CalendarEvent item = new CalendarEvent();
                                    item.name = lst.name;
                                    item.timeZoneId = lst.timeZoneId;
                                    item.allDay = lst.allDay;
                                    item.color = lst.color;
                                    item.endTime = lst.endTime;
                                    item.continued = true;
                                    item.startTime = lst.startTime;
                                    item.id = lst.id;
                                    multiDayEvents.put(start, item);
                                }
                                start = start.plusDays(1);

                            }
                        }
                    }

                    // The refresh runs 10 ms later through a Handler on the main thread, and also
                    // resets selectedDate to today.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedDate = new LocalDate();
                            weekView.notifyDatasetChanged();
                        }
                    }, 10);
                }
            }
        }

        new LoadGoalsTask().execute();
    }

    /**
     * Supplies the week view's header and hour-axis labels.
     */
    public final void setupDateTimeInterpreter(final boolean shortDate) {
        weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // The weekday name uses the default locale. With seven days shown only its first
                // letter is kept, and the result is upper-cased, so in English a Monday reads MON,
                // or M in a seven-day view.
                String weekday = new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime());
                return (((weekView.getNumberOfVisibleDays() == 7) ? String.valueOf(weekday.charAt(0)) : weekday)).toUpperCase();
            }

            @Override
            public String interpretDay(Calendar time) {

                // The day label is the day of the month alone, e.g. 7.
                return "" + time.get(Calendar.DATE);
            }

            @Override
            public String interpretTime(int hour) {
                // Hours 0 to 23 map to a 12-hour clock: 0 gives 12 AM, 9 gives 9 AM, 12 gives 12
                // PM and 15 gives 3 PM.
                if (hour > 11) {
                    return (hour == 12 ? 12 : hour - 12) + " PM";
                } else if (hour == 0) {
                    return "12 AM";
                } else {
                    return hour + " AM";
                }
            }


        });
    }
}
