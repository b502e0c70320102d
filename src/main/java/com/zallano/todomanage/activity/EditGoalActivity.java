/*
 * Edits one goal passed in as JSON under "goal" and writes it back to the goal table. onCreate
 * decodes the goal, bindViews wires the views and click handling, and loadGoal fills the views and
 * fields from the goal, so binding has to happen first. Edits to the time, date, duration and
 * alert live only in fields until the save button copies them into the goal and saveGoal updates
 * the row off the main thread, closing the screen afterwards.
 */
package com.zallano.todomanage.activity;

import app.calendar.db.CalendarDbHolder;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zallano.todomanage.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.Gson;

import app.calendar.db.GoalEntity;

import java.util.Calendar;

import app.calendar.CalendarUtils;

public class EditGoalActivity extends AppCompatActivity implements View.OnClickListener {

    public AppCompatTextView backButton, alertText, howLongText, saveButton, timeText;
    public RelativeLayout mainLayout, howLongLayout, alertLayout;
    public LinearLayoutCompat timeLayout;
    public AppCompatEditText titleInput;
    public CalendarView calendarView;
    /**
     * Both are 0 until loadGoal fills them; goalTimeMillis matters only for its clock time, shown
     * as "hh:mm a".
     */
    public long goalDateMillis = 0L, goalTimeMillis = 0L;
    public GoalEntity goal;
    /**
     * howLongValue holds the chosen duration label itself; goalNote is loaded from getBestTime and
     * written back on save, and nothing here changes it.
     */
    public String howLongValue = "", goalNote = "";
    /**
     * alertIndex indexes CalendarUtils.ALERT_LABELS; howLongIndex is the preselected row of the
     * duration dialog.
     */
    private int alertIndex = 0, howLongIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goal);
        // The "goal" extra has to be present, because loadGoal reads the decoded goal without a
        // null check.
        goal = new Gson().fromJson(getIntent().getStringExtra("goal"), GoalEntity.class);
        bindViews();
        loadGoal();
    }

    public final void bindViews() {
        backButton = (AppCompatTextView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        titleInput = (AppCompatEditText) findViewById(R.id.tvTitle);
        timeLayout = (LinearLayoutCompat) findViewById(R.id.linTime);
        timeText = (AppCompatTextView) findViewById(R.id.tvTime);
        timeLayout.setOnClickListener(this);
        calendarView = (CalendarView) findViewById(R.id.calendarViewNew);
        // Dates before the current moment cannot be picked.
        calendarView.setMinDate(System.currentTimeMillis());
        howLongLayout = (RelativeLayout) findViewById(R.id.relLong);
        howLongLayout.setOnClickListener(this);
        howLongText = (AppCompatTextView) findViewById(R.id.tvHowLong);
        mainLayout = (RelativeLayout) findViewById(R.id.mainRoot);
        saveButton = (AppCompatTextView) findViewById(R.id.tvEdit);
        saveButton.setOnClickListener(this);
        alertText = (AppCompatTextView) findViewById(R.id.tvAlert);
        alertLayout = (RelativeLayout) findViewById(R.id.relAlert);
        alertLayout.setOnClickListener(this);
    }

    public final void loadGoal() {
        titleInput.setText(goal.getGoalTitle());

        goalDateMillis = goal.getStartDate();
        goalTimeMillis = goal.getStartTime();

        // A goal with no start date or time falls back to now, which is what save then writes.
        if (goalDateMillis == 0L) {
            goalDateMillis = Calendar.getInstance().getTimeInMillis();
        }

        if (goalTimeMillis > 0L) {
            timeText.setText(CalendarUtils.formatDateUpperCase(this, "hh:mm a", goalTimeMillis));
        } else {
            goalTimeMillis = Calendar.getInstance().getTimeInMillis();
            timeText.setText(CalendarUtils.formatDateUpperCase(this, "hh:mm a", goalTimeMillis));
        }

        alertIndex = goal.getAlert();
        // goal.getAlert() must be a valid index into ALERT_LABELS, or this lookup throws.
        alertText.setText(CalendarUtils.ALERT_LABELS[alertIndex]);

        howLongValue = goal.getGoalTime();
        goalNote = goal.getBestTime();

        howLongText.setText(howLongValue);

        calendarView.setDate(goalDateMillis);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Starting from now and replacing year, month and day keeps the current time of
                // day in goalDateMillis; month is zero-based in both APIs, so it passes through
                // unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                goalDateMillis = calendar.getTimeInMillis();
            }
        });
    }

    /**
     * Runs the update off the main thread and closes the screen only after it completes; the
     * update is what writes the edited goal back to its row.
     */
    public final void saveGoal(final GoalEntity goal) {
        class SaveGoal extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // goal is the same object onClick just filled, so update writes the edited fields.
                CalendarDbHolder.getInstance(getApplicationContext())
                        .getDatabase()
                        .getGoalDao()
                        .update(goal);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                finish();
            }
        }
        SaveGoal saveGoal = new SaveGoal();
        saveGoal.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEdit:
                // A blank or whitespace-only title stops the save with a message; otherwise the
                // trimmed title and every field value are copied into goal before it is written.
                if (titleInput.getText().toString().trim().length() <= 0) {
                    Snackbar.make(mainLayout, getString(R.string.error_of_task_description), BaseTransientBottomBar.LENGTH_SHORT).show();
                    return;
                }
                goal.setGoalTitle(titleInput.getText().toString().trim());
                goal.setStartDate(goalDateMillis);
                goal.setStartTime(goalTimeMillis);
                goal.setGoalTime(howLongValue);
                goal.setBestTime(goalNote);
                goal.setAlert(alertIndex);
                saveGoal(goal);
                break;
            case R.id.linTime:
                showTimePicker();
                break;
            case R.id.relLong: {
                final String[] items = getResources().getStringArray(R.array.execrise_how_long_more_array);
                // The current label decides which row is preselected.
                howLongIndex = howLongIndexFromText();
                new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        .setTitle(getString(R.string.title_how_long))
                        .setSingleChoiceItems(items, howLongIndex, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // Picking a row closes the dialog and stores the label text, not
                                // the index.
                                dialog.dismiss();
                                howLongIndex = item;
                                howLongValue = items[howLongIndex];
                                howLongText.setText(items[howLongIndex]);
                            }
                        }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;
            }
            case R.id.relAlert:
                new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        .setTitle(getString(R.string.title_alert))
                        .setSingleChoiceItems(CalendarUtils.ALERT_LABELS, alertIndex, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                dialog.dismiss();
                                // The alert, unlike the duration, is kept as its index.
                                alertIndex = item;
                                alertText.setText(CalendarUtils.ALERT_LABELS[alertIndex]);
                            }
                        }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    public void showTimePicker() {
        final Calendar cal = Calendar.getInstance();
        // The picker opens at the goal's current time.
        cal.setTimeInMillis(goalTimeMillis);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // A fresh calendar for today takes the picked hour and minute, so goalTimeMillis
                // carries today's date; only its clock part is shown, and it is saved as the start
                // time.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                cal.set(Calendar.MINUTE, minute);
                goalTimeMillis = cal.getTimeInMillis();

                if (goalTimeMillis > 0L) {
                    String selectedTime = CalendarUtils.formatDateUpperCase(EditGoalActivity.this, "hh:mm a", goalTimeMillis);
                    timeText.setText(selectedTime);
                }
            }
        }, hour, minute, DateFormat.is24HourFormat(this));
        timePickerDialog.show();
    }

    /**
     * Maps the stored label back to a row; for example, the one-hour label gives 3, and unknown or
     * empty text falls to 0, the first row.
     */
    public final int howLongIndexFromText() {
        if (howLongValue.equals(getString(R.string.value_15_minutes))) {
            return 0;
        } else if (howLongValue.equals(getString(R.string.value_30_minutes))) {
            return 1;
        } else if (howLongValue.equals(getString(R.string.value_45_minutes))) {
            return 2;
        } else if (howLongValue.equals(getString(R.string.value_1_hour))) {
            return 3;
        } else if (howLongValue.equals(getString(R.string.value_2_hour))) {
            return 4;
        } else if (howLongValue.equals(getString(R.string.value_3_hour))) {
            return 5;
        } else if (howLongValue.equals(getString(R.string.value_half_day))) {
            return 6;
        } else if (howLongValue.equals(getString(R.string.all_day))) {
            return 7;
        }
        return 0;
    }
}
