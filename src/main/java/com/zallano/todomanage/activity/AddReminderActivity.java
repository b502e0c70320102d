/*
 * Creates a reminder or edits an existing one and stores it as an Event. onCreate reads the
 * "action" extra; for "edit" it parses the "reminder" JSON and fills the form, otherwise it shows
 * a blank form set to the current time. onClick routes the repeat row, Add, Cancel and the date
 * line. The date line opens showDateTimePicker, which edits a working copy of the time that is
 * committed only on Done. saveReminder copies the form into the Event on an AsyncTask and inserts
 * or updates it through the reminder DAO; back on the main thread it sets the id, reschedules
 * notifications through NotificationScheduler, and closes the screen.
 */
package com.zallano.todomanage.activity;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.zallano.todomanage.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.gson.Gson;

import java.util.Calendar;

import org.joda.time.LocalDate;

import app.calendar.CalendarUtils;
import app.notification.NotificationScheduler;
import ads.AdConfig;
import ads.AdHelper;

public class AddReminderActivity extends AppCompatActivity implements View.OnClickListener {
    public AppCompatTextView cancelButton, addButton;
    public AppCompatEditText titleEditText;
    public SwitchCompat allDaySwitch;
    public AppCompatTextView repeatView;
    public AppCompatTextView dateTimeView;
    /**
     * Replaced by the "action" extra in onCreate. Any value other than "edit" sets up a blank
     * form, and any value other than "add" makes saving an update rather than an insert.
     */
    public String actionType = "add";
    public String newId = "";
    /**
     * The one Event the form edits. In edit mode it is replaced by the parsed extra, and saving
     * writes the form back into it.
     */
    public Event reminder = new Event();
    /**
     * Committed reminder time in epoch milliseconds. It starts at now, becomes the stored time
     * when editing, and changes afterwards only through the picker's Done.
     */
    public long selectedTime = 0;
    /**
     * Row id of the reminder: read from the edited Event, or set from the value insert returns.
     */
    public long savedId = 0;
    public RelativeLayout repeatLayout;
    public AdConfig adManager;
    /**
     * Working time while the picker dialog is open; it is copied into selectedTime only on Done.
     */
    public long selectedDateTime = 0;
    /**
     * Index into CalendarUtils.REMINDER_REPEAT_LABELS; it stays 0 for a new reminder until the
     * user picks another option.
     */
    public int repeatIndex = 0;


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.rel_repeat) {
            // Opens the repeat chooser with the current choice checked; the picked index is stored
            // as the reminder's repeat and must stay a valid index into
            // CalendarUtils.REMINDER_REPEAT_LABELS.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.title_repeat))
                    .setSingleChoiceItems(CalendarUtils.REMINDER_REPEAT_LABELS, repeatIndex, new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            repeatIndex = which;
                            repeatView.setText(CalendarUtils.REMINDER_REPEAT_LABELS[repeatIndex]);
                        }
                    }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        } else if (id == R.id.tvAdd) {
            String name = titleEditText.getText().toString().trim();

            // The title is trimmed first, so a title of only spaces is rejected with a toast and
            // nothing is saved.
            if (name.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_of_task_description), Toast.LENGTH_SHORT).show();
            } else {
                saveReminder(name);
            }


        } else if (id == R.id.tvCancel) {
            onBackPressed();

        } else if (id == R.id.tvDateTime) {
            showDateTimePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);

        adManager = new AdConfig(this);

        ShimmerFrameLayout mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container1);
        mShimmerViewContainer.startShimmer();

        // A status of 0 loads a native ad into the template with the shimmer as placeholder; any
        // other status just hides the shimmer.
        if (adManager.getAdStatus() == 0) {
            AdHelper.loadNativeAd(AddReminderActivity.this, findViewById(R.id.my_template2),
                    mShimmerViewContainer);
        }
        else {
            mShimmerViewContainer.setVisibility(View.GONE);
        }

        // A new reminder defaults to the moment the screen opened.
        selectedTime = Calendar.getInstance().getTimeInMillis();

        actionType = getIntent().getStringExtra("action");
        newId = LocalDate.now().toString();

        cancelButton = findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(this);

        addButton = findViewById(R.id.tvAdd);
        addButton.setOnClickListener(this);

        titleEditText = findViewById(R.id.edtTitle);
        allDaySwitch = findViewById(R.id.swAllDay);

        repeatView = findViewById(R.id.tvRepeat);

        dateTimeView = findViewById(R.id.tvDateTime);
        dateTimeView.setOnClickListener(this);

        repeatLayout = findViewById(R.id.rel_repeat);
        repeatLayout.setOnClickListener(this);

        if (actionType.equals("edit")) {
            reminder = new Gson().fromJson(getIntent().getStringExtra("reminder"), Event.class);
            // Keeping the stored id means the update targets the same row and the returned JSON
            // still carries it.
            savedId = reminder.getId();

            titleEditText.setText(reminder.getTitle());

            selectedTime = reminder.getDateTime();

            // Uses the same day-month-year plus 12-hour time layout that Done builds in
            // showDateTime.
            dateTimeView.setText(CalendarUtils.formatDate(this, "dd MMM,yyyy hh:mm a", selectedTime));

            repeatIndex = reminder.getRepeat();
            // The stored repeat value is used directly as the label index, so it must lie within
            // the label array.
            repeatView.setText(CalendarUtils.REMINDER_REPEAT_LABELS[repeatIndex]);

            // Any non-zero isAllday turns the switch on; saving writes back only 0 or 1.
            allDaySwitch.setChecked(reminder.getIsAllday() != 0);
            addButton.setText(getString(R.string.title_update));
        } else {
            dateTimeView.setText(CalendarUtils.formatDate(this, "dd MMM,yyyy hh:mm a", selectedTime));

            addButton.setText(getString(R.string.titleadd));

            repeatView.setText(CalendarUtils.REMINDER_REPEAT_LABELS[repeatIndex]);
        }
    }

    public final void saveReminder(final String name) {
        class SaveReminderTask extends AsyncTask<Void, Void, Void> {
            @Override
            public Void doInBackground(Void... voids) {
                // The form is copied into the shared reminder object. onPostExecute and the JSON
                // returned in edit mode both read this same object.
                reminder.setTitle(name);
                reminder.setDateTime(selectedTime);

                reminder.setIsAllday(allDaySwitch.isChecked() ? 1 : 0);

                reminder.setRepeat(repeatIndex);

                if (actionType.equals("add")) {
                    // The value insert returns is kept in savedId so onPostExecute can put it on
                    // the Event.
                    savedId = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getReminderDao().insert(reminder);
                } else {
                    CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getReminderDao().update(reminder);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void voids) {
                super.onPostExecute(voids);
                // In edit mode savedId still holds the id read in onCreate. It is narrowed to int
                // because that is what setId takes.
                reminder.setId((int) savedId);

                // Rescheduling runs only after the database write has finished, so the
                // notification is built from the saved Event and its id.
                new NotificationScheduler().rescheduleReminders(AddReminderActivity.this, reminder);

                // Add mode just closes; edit mode returns the updated event as JSON with RESULT_OK
                // so the caller can refresh its copy.
                if (actionType.equals("add")) {
                    finish();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("reminder", new Gson().toJson(AddReminderActivity.this.reminder));
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        new SaveReminderTask().execute();
    }

    public void showDateTimePicker() {
        // Shows a custom dialog with a calendar and a time label. Every change goes into
        // selectedDateTime, and only Done copies it into selectedTime and rewrites the date line,
        // so Cancel discards all changes.
        final Dialog dateDialog = new Dialog(this, R.style.WideDialog);

        dateDialog.setContentView(R.layout.dialog_date_select);

        TextView cancelTextView = dateDialog.findViewById(R.id.actionCancel);
        TextView doneTextView = dateDialog.findViewById(R.id.actionDone);

        TextView timeTextView = dateDialog.findViewById(R.id.selectTime);
        CalendarView calendarView = dateDialog.findViewById(R.id.calendarViewNew);

        // Dates before today, or before the selected time if that is earlier, cannot be picked, so
        // an edit can move a reminder back to any day from today on.
        calendarView.setMinDate(Math.min(selectedTime, System.currentTimeMillis()));

        // The picker starts from the committed time each time it opens, discarding leftovers from
        // an earlier cancelled dialog.
        selectedDateTime = selectedTime;

        // Only a positive time is written to the label; otherwise it keeps its layout text.
        if (selectedDateTime > 0) {
            timeTextView.setText(CalendarUtils.formatDateUpperCase(this, "hh:mm a", selectedDateTime));
        }
        calendarView.setDate(selectedDateTime);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(AddReminderActivity.this.selectedDateTime);
                // The month is zero-based, as CalendarView supplies it; time of day is kept.
                instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.YEAR, year);
                selectedDateTime = instance.getTimeInMillis();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                dateDialog.dismiss();
            }
        });

        timeTextView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The time picker opens at the working value's hour and minute, and uses a 24-hour
                // clock when the device is set to one.
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(AddReminderActivity.this.selectedDateTime);

                TimePickerDialog timePickerDialog = new TimePickerDialog(AddReminderActivity.this, R.style.TimePickerTheme,

                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public final void onTimeSet(TimePicker timePicker, int hrs, int mins) {
                                // The label shows two digits each, e.g. 09:05, until Done
                                // reformats the main date line.
                                timeTextView.setText(String.format("%02d:%02d", hrs, mins));
                                Calendar instance = Calendar.getInstance();
                                instance.setTimeInMillis(AddReminderActivity.this.selectedDateTime);
                                // The date part is kept.
                                instance.set(Calendar.HOUR_OF_DAY, hrs);
                                instance.set(Calendar.MINUTE, mins);
                                selectedDateTime = instance.getTimeInMillis();
                            }
                        },
                        instance.get(Calendar.HOUR_OF_DAY),
                        instance.get(Calendar.MINUTE), DateFormat.is24HourFormat(AddReminderActivity.this));

                timePickerDialog.setCustomTitle(null);
                timePickerDialog.show();

            }
        });
        doneTextView.setOnClickListener(new View.OnClickListener() {
            // Joins the date and the upper-cased 12-hour time with one space to rebuild the main
            // date line.
            public final void showDateTime(long time) {
                StringBuilder builder = new StringBuilder();

                builder.append(CalendarUtils.formatDate(AddReminderActivity.this, "dd MMM,yyyy", time));
                builder.append(" ");
                builder.append(CalendarUtils.formatDateUpperCase(AddReminderActivity.this, "hh:mm a", time));
                dateTimeView.setText(builder);

            }


            @Override
            public void onClick(View v) {
                // Commits the working value; only this path changes the time that saveReminder
                // stores.
                selectedTime = selectedDateTime;
                showDateTime(selectedTime);
                dateDialog.dismiss();
            }
        });

        dateDialog.show();
    }

}
