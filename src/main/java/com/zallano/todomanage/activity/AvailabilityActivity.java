/*
 * Lets the user pick availability times on a calendar and returns them to the caller as a JSON
 * list of TimeSlot under "timeList", the same key it reads its starting list from. onCreate binds
 * the views, builds today's half-hour slot grid with refreshTimeSlots, then merges the incoming
 * slots in with loadSavedTimeSlots. Picking a date rebuilds the grid for that day. The slot
 * adapter reports taps as an index into timeSlotMillis through onTimeToggled, which toggles that
 * time in timesByDate or, for the trailing 0L entry, opens a time picker whose choice is spliced
 * into the grid and remembered in extraTimeSlots. Save flattens timesByDate into TimeSlot objects
 * and finishes with RESULT_OK.
 */
package com.zallano.todomanage.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import listener.TimeSelectionListener;
import listener.TimeSlotListener;

import model.TimeSlot;

import com.zallano.todomanage.R;
import com.zallano.todomanage.custom.calendar.CalendarView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.Gson;

import app.adapter.SelectedAvailabilityAdapter;
import app.adapter.TimeSlotAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;

import app.calendar.CalendarUtils;

public class AvailabilityActivity extends AppCompatActivity implements TimeSlotListener, TimeSelectionListener {
    public AppCompatTextView titleText;
    public AppCompatImageView backButton;
    public RelativeLayout bottomLayout;
    public TimeSlotAdapter timeSlotAdapter;
    public SelectedAvailabilityAdapter selectedTimeAdapter;
    /**
     * Millis of the date on display, starting as now; the time picker keeps its date and
     * overwrites the hour, minute and second.
     */
    public Long selectedMillis;
    public CalendarView calendarView;
    public TextView selectedDateText;
    public RecyclerView selectedTimeList, timeSlotList;
    public RelativeLayout rootLayout;
    public AppCompatTextView saveAction;
    /**
     * Starts as the list decoded from the intent and is replaced by the saved list just before
     * finishing.
     */
    public List<TimeSlot> timeSlotsResult = new ArrayList<>();
    /**
     * Selected times of the date on display, handed to the slot adapter; after a date pick it is
     * the same list object that timesByDate holds for that date, when one exists.
     */
    public List<Long> dayTimes;
    /**
     * Every selected time, grouped by the "EEE, dd MMM" label of its date; this map, not dayTimes,
     * is what save writes out.
     */
    public HashMap<String, List<Long>> timesByDate;
    /**
     * Slot times of the date on display in ascending order, followed by a 0L entry; adapter
     * callbacks address slots by their index in this list.
     */
    public List<Long> timeSlotMillis;
    /**
     * Times per date label that are not on the half-hour grid, kept so refreshTimeSlots can merge
     * them back when that date is shown again.
     */
    public HashMap<String, List<Long>> extraTimeSlots;
    public int calendarReady = 0;
    public boolean isAddMeeting = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability);
        saveAction = findViewById(R.id.actionSave);
        rootLayout = findViewById(R.id.rootLayout);
        calendarView = findViewById(R.id.calendarViewNew);
        backButton = findViewById(R.id.ivBack);
        selectedDateText = findViewById(R.id.selectedDate);
        selectedTimeList = findViewById(R.id.selectedTimeListView);
        timeSlotList = findViewById(R.id.timeSloteListView);
        titleText = findViewById(R.id.toolbarTitle);
        bottomLayout = findViewById(R.id.bottom);
        titleText.setText(R.string.title_set_availibility);

        // The collections are created before any helper below reads or fills them.
        dayTimes = new ArrayList<>();
        timesByDate = new HashMap<>();
        timeSlotMillis = new ArrayList<>();
        extraTimeSlots = new HashMap<>();

        if (getIntent() != null) {
            isAddMeeting = getIntent().getBooleanExtra("isAddMeeting", false);
            String timeList = getIntent().getStringExtra("timeList");
            if (!TextUtils.isEmpty(timeList)) {
                // An empty or missing "timeList" keeps the empty list from the field initializer.
                timeSlotsResult = new Gson().fromJson(timeList, new TypeToken<List<TimeSlot>>() {
                }.getType());
            }
        }

        updateBottomVisibility();
        selectedMillis = System.currentTimeMillis();
        // The shown label also serves as the key into timesByDate and extraTimeSlots, so it has to
        // match the labels of saved slots and of calendar picks.
        selectedDateText.setText(new SimpleDateFormat("EEE, dd MMM", new Locale("en")).format(new Date(selectedMillis)));

        // Must run before loadSavedTimeSlots, because it creates selectedTimeAdapter, which
        // loadSavedTimeSlots writes to.
        setupCalendar();

        Calendar cal = Calendar.getInstance();
        refreshTimeSlots(true, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));

        // Runs after the grid exists, so saved times can be compared with today's slots and
        // inserted into them.
        loadSavedTimeSlots();
    }

    /**
     * Shows the bottom bar only when the caller passed in slots; loadSavedTimeSlots sets it again
     * from the grouped times.
     */
    public final void updateBottomVisibility() {
        if (timeSlotsResult.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public final void loadSavedTimeSlots() {
        // Load existing time slots if any exists
        for (TimeSlot model : timeSlotsResult) {
            // Saved slots whose label equals the shown date become the selected times of the day
            // on display.
            if (selectedDateText.getText().toString().equalsIgnoreCase(model.getDateLabel())) {
                dayTimes.add(model.getTimeMillis());
            }
            // Every saved time is grouped under its date label, creating the list on the first
            // time of a date.
            if (timesByDate.containsKey(model.getDateLabel())) {
                List<Long> times = timesByDate.get(model.getDateLabel());
                times.add(model.getTimeMillis());
                timesByDate.put(model.getDateLabel(), times);
            } else {
                ArrayList<Long> times = new ArrayList<>();
                times.add(model.getTimeMillis());
                timesByDate.put(model.getDateLabel(), times);
            }
            // A saved time not on today's grid is inserted before the first later slot and
            // recorded as an extra for its date. The 0L entry is never greater, so a time later
            // than every slot is not inserted. The loop stops right after inserting because the
            // list is being iterated.
            if (!timeSlotMillis.contains(model.getTimeMillis())) {
                for (long time : timeSlotMillis) {
                    if (time > model.getTimeMillis()) {
                        timeSlotMillis.add(timeSlotMillis.indexOf(time), model.getTimeMillis());
                        if (extraTimeSlots.containsKey(model.getDateLabel())) {
                            List<Long> times = extraTimeSlots.get(model.getDateLabel());
                            times.add(model.getTimeMillis());
                            extraTimeSlots.put(model.getDateLabel(), times);
                        } else {
                            ArrayList<Long> timesMain = new ArrayList<>();
                            timesMain.add(model.getTimeMillis());
                            extraTimeSlots.put(model.getDateLabel(), timesMain);
                        }
                        break;
                    }
                }
            }
        }

        // The selection list shows the times of all dates and falls back to dayTimes only when
        // nothing is grouped.
        ArrayList<Long> selectedTimeMillis = new ArrayList<>();
        if (timesByDate.size() > 0) {
            for (String key : timesByDate.keySet()) {
                selectedTimeMillis.addAll(timesByDate.get(key));
            }
        } else {
            selectedTimeMillis.addAll(dayTimes);
        }

        if (selectedTimeMillis.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        selectedTimeAdapter.setTimes(selectedTimeMillis);
    }

    // Builds the half-hour slots of the given day; for today they start at the next half hour.
    public void refreshTimeSlots(boolean isCurrentTime, int day, int month, int year) {
        timeSlotMillis = new ArrayList<>();
        // The defaults give 31 slots from 8:00: minute runs 0, 30, up to 900 on top of hour 8, so
        // the last slot is 8:00 plus 15 hours, which is 23:00.
        int hour = 8;
        int loop = 31;
        int minute = 0;
        if (isCurrentTime) {
            final Calendar instance = Calendar.getInstance();
            hour = instance.get(Calendar.HOUR_OF_DAY);
            if (instance.get(Calendar.MINUTE) < 30) {
                minute = 30;
            } else if (instance.get(Calendar.MINUTE) <= 30) {
                // At half past exactly, the next half hour is the coming full hour.
                hour = hour + 1;
            } else {
                hour = hour + 1;
            }
            // For today the slot count changes by the half hours between 8:00 and the first slot,
            // so the list still ends at 23:00; at 10:40, hour becomes 11 and loop is 31 - 6 = 25,
            // i.e. 11:00 through 23:00.
            loop = loop - (hour - 8) * 2 - minute / 30;
        }

        // Late in the evening loop drops to zero or below: at 22:40 it is 31 - 30 = 1 (23:00
        // only), and at 23:40 it is -1, so only the 0L entry is added.
        for (int i = 0; i < loop; i++) {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.DAY_OF_MONTH, day);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.HOUR_OF_DAY, hour);
            instance.set(Calendar.MINUTE, 0);
            // Adding the minutes rather than setting them lets Calendar carry past 60; for
            // example, hour 8 plus 90 minutes gives 9:30.
            instance.add(Calendar.MINUTE, minute);
            // Zeroed seconds and millis make slot values equal across rebuilds, which contains and
            // value-based remove rely on.
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            timeSlotMillis.add(instance.getTime().getTime());
            minute += 30;
        }
        // The day's extra times join the slots once each, in order.
        if (extraTimeSlots.containsKey(selectedDateText.getText().toString())) {
            timeSlotMillis.addAll(extraTimeSlots.get(selectedDateText.getText().toString()));
            Collections.sort(timeSlotMillis);
        }
        new StringBuilder().append(timeSlotMillis.size()).append("--");
        // the last entry opens the time picker
        timeSlotMillis.add(0L);
        // The adapter is created on the first call and reused afterwards with the new list.
        if (timeSlotAdapter != null) {
            timeSlotAdapter.updateData(timeSlotMillis, dayTimes, selectedDateText.getText().toString());
        } else {
            timeSlotAdapter = new TimeSlotAdapter(this, timeSlotMillis, dayTimes, selectedDateText.getText().toString());
            timeSlotAdapter.setListener(this);
            timeSlotList.setAdapter(timeSlotAdapter);
        }
    }

    public void setupCalendar() {
        selectedTimeAdapter = new SelectedAvailabilityAdapter(this);
        selectedTimeAdapter.setListener(this);
        selectedTimeList.setAdapter(selectedTimeAdapter);
        calendarReady = 1;
        calendarView.setWeekStarWithMon();
        calendarView.setTextColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.black), getResources().getColor(R.color.lightblack));
        calendarView.setSelectedColor(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.white));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.zallano.todomanage.custom.calendar.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.zallano.todomanage.custom.calendar.Calendar calendar, boolean isClick) {
                // Dates before today are rejected; today's cell passes.
                if (CalendarUtils.toDate(calendar.getTimeInMillis()).isBefore(CalendarUtils.toDate(System.currentTimeMillis()))) {
                    Snackbar.make(rootLayout, getString(R.string.error_valid_date), BaseTransientBottomBar.LENGTH_SHORT).show();
                } else {
                    // For an accepted date, the label is rebuilt and that date's earlier
                    // selections become dayTimes before the grid is rebuilt.
                    selectedMillis = calendar.getTimeInMillis();
                    String date = CalendarUtils.formatDate(AvailabilityActivity.this, "EEE, dd MMM", selectedMillis);
                    selectedDateText.setText(date);

                    // When the date already has selections, dayTimes becomes the same list object
                    // that is stored in timesByDate.
                    dayTimes = timesByDate.get(date);
                    if (dayTimes == null) {
                        dayTimes = new ArrayList<>();
                    }
                    // A pick equal to today's label starts the grid at the next half hour.
                    // getMonth() is reduced by one because refreshTimeSlots sets it directly as
                    // java.util.Calendar's zero-based MONTH.
                    refreshTimeSlots(date.equalsIgnoreCase(CalendarUtils.formatDate(AvailabilityActivity.this, "EEE, dd MMM", System.currentTimeMillis())), calendar.getDay(), calendar.getMonth() - 1, calendar.getYear());
                }
            }
        });


        saveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onTimeToggled(int time, String dateLabel) {
        // time is an index into timeSlotMillis; -1 or the last index (the 0L entry) opens the
        // picker instead. For example, with 31 slots plus that entry, index 31 opens it.
        if (time > -1 && time != timeSlotMillis.size() - 1) {
            if (timesByDate.containsKey(dateLabel)) {
                List<Long> times = timesByDate.get(dateLabel);
                if (times != null) {
                    // The values are Long, so remove drops the matching time rather than an
                    // element at an index.
                    if (!times.contains(timeSlotMillis.get(time))) {
                        times.add(timeSlotMillis.get(time));
                    } else {
                        times.remove(timeSlotMillis.get(time));
                    }
                    timesByDate.put(dateLabel, times);
                }
            } else {
                ArrayList<Long> times = new ArrayList<>();
                times.add(timeSlotMillis.get(time));
                timesByDate.put(dateLabel, times);
            }

            ArrayList<Long> selectedTimeMillis = new ArrayList<>();
            if (timesByDate.size() > 0) {
                for (String key : timesByDate.keySet()) {
                    selectedTimeMillis.addAll(timesByDate.get(key));
                }
            } else {
                selectedTimeMillis.addAll(dayTimes);
            }

            if (selectedTimeMillis.size() > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            // Sorted so the last item is the latest time, which is where the list scrolls.
            Collections.sort(selectedTimeMillis);
            selectedTimeList.scrollToPosition(selectedTimeMillis.size() - 1);
            selectedTimeAdapter.setTimes(selectedTimeMillis);
        } else {
            showTimePicker();
        }
    }

    public void showTimePicker() {
        // The dialog opens at the current clock time; only the chosen hour and minute are used.
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String dateLabel = selectedDateText.getText().toString();
                // The day comes from selectedMillis, so the picked time lands on the date on
                // display.
                cal.setTimeInMillis(selectedMillis);
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, 0);
                for (long time : timeSlotMillis) {
                    // Spliced in before the first later slot, or before the 0L sentinel when no
                    // slot is later, and the loop breaks right after adding to avoid iterating a
                    // changed list.
                    if (time > cal.getTime().getTime() || time == 0L) {
                        timeSlotMillis.add(timeSlotMillis.indexOf(time), cal.getTime().getTime());
                        break;
                    }
                }
                // The new entry sits before the 0L entry and never at the last index, so
                // onTimeToggled takes the toggle branch and adds it to the date's times.
                onTimeToggled(timeSlotMillis.indexOf(cal.getTime().getTime()), dateLabel);

                // Recorded as an extra so refreshTimeSlots merges it back when this date's grid is
                // rebuilt.
                if (extraTimeSlots.containsKey(dateLabel)) {
                    List<Long> timesMain = extraTimeSlots.get(dateLabel);
                    timesMain.add(cal.getTime().getTime());
                    extraTimeSlots.put(dateLabel, timesMain);
                } else {
                    ArrayList<Long> timesMain = new ArrayList<>();
                    timesMain.add(cal.getTime().getTime());
                    extraTimeSlots.put(dateLabel, timesMain);
                }
                timeSlotAdapter.notifyDataSetChanged();
            }
        }, hour, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.show();
    }

    public void saveAndFinish() {
        ArrayList<TimeSlot> saveList = new ArrayList<>();
        // Each selected time becomes a TimeSlot built from its day name, the time passed twice,
        // and its date label; because timesByDate is a HashMap, dates come out in no set order.
        for (String key : timesByDate.keySet()) {
            List<Long> values = timesByDate.get(key);
            for (Long timing : values) {
                saveList.add(new TimeSlot(CalendarUtils.formatDate(this, "EEE", timing), timing, timing, CalendarUtils.formatDate(this, "EEE, dd MMM", timing)));
            }
        }
        timeSlotsResult.clear();
        timeSlotsResult = saveList;
        Intent data = new Intent();
        // Written under the same "timeList" key that onCreate reads, so the caller can reopen this
        // screen with the result.
        data.putExtra("timeList", new Gson().toJson(timeSlotsResult));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onTimeRemoved(Long time) {
        if (timesByDate.size() > 0) {
            // The date key is derived from the time itself, so a time can be removed while another
            // date is on display.
            String date = CalendarUtils.formatDate(AvailabilityActivity.this, "EEE, dd MMM", time);
            List<Long> times = timesByDate.get(date);
            if (times != null) {
                // remove with a Long drops the value; a date left with an empty list stays in the
                // map.
                times.remove(time);
                timesByDate.put(date, times);
            }
        }
        dayTimes.remove(time);
        // The list stays shown while it holds a chosen time of any date, as after a toggle.
        int chosenCount = 0;
        for (String key : timesByDate.keySet()) {
            chosenCount += timesByDate.get(key).size();
        }
        if (chosenCount > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // Redraws the slot grid after its selection lists changed.
        timeSlotAdapter.notifyDataSetChanged();
    }
}
