/*
 * Lets the user create a calendar event or edit an existing one, then writes it to the system
 * calendar provider. onCreate reads the launch intent ("action", "current_date", and an "event"
 * JSON), fills the form, and seeds a one-hour slot. The start, end and selection fields are shared
 * by the date/time dialog, the form and the save path. Tapping the add button copies the form into
 * eventModel and calls insertEvent or updateEvent. Each of those writes the event and reminder
 * rows, schedules an alarm through NotificationScheduler, broadcasts "AddNewEvent" and finishes
 * the screen.
 */
package com.zallano.todomanage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import ads.AdConfig;
import ads.AdHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zallano.todomanage.R;
import com.zallano.todomanage.location.LocationActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.maps.model.LatLng;

import com.google.gson.Gson;

import app.calendar.db.TodoItem;

import app.notification.NotificationScheduler;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

import app.calendar.CalendarUtils;

public class AddEventActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Replaced in onCreate by the "action" extra. Only the value "update" switches the form and
     * the save path into edit mode; any other value means insert.
     */
    public String action = "action";
    /**
     * The "current_date" extra, in epoch milliseconds. It defaults to 0 when the extra is absent,
     * and it is the start of the default slot for a new event.
     */
    public long currentDate = 0;
    /**
     * The chosen start and end instants in epoch milliseconds. They are read by the save path and
     * kept consistent by the date dialog's Done handler.
     */
    public long startMillis = 0;
    public long endMillis = 0;
    /**
     * Working value of the open date/time dialog. Each time the dialog opens it is reseeded from
     * startMillis or endMillis, and it is committed back only on Done.
     */
    public long selectedMillis = 0;
    /**
     * Positions in CalendarUtils.EVENT_REPEAT_LABELS and CalendarUtils.ALERT_LABELS. They
     * preselect the single-choice dialogs and pick the label shown.
     */
    public int repeatIndex = 0, reminderIndex = 0;
    public AppCompatTextView cancelView, addView, startDateView, endDateView, repeatView;
    public AppCompatTextView reminderView, locationView;
    public RelativeLayout repeatLayout, reminderLayout;
    public AppCompatEditText titleEdit, descriptionEdit;

    public AppCompatImageView clearLocationButton;
    public SwitchCompat allDaySwitch;
    public TodoItem eventModel;
    public AdConfig adLoader;
    /**
     * Coordinates returned by LocationActivity. They are sent back to it on the next launch so it
     * can reopen at the same place.
     */
    public LatLng location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The ad block shows a shimmer placeholder first. When AdConfig reports status 0 it hands
        // the template and shimmer to AdHelper; otherwise the placeholder is hidden.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        adLoader = new AdConfig(this);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_view_container1);
        shimmerLayout.startShimmer();
        if (adLoader.getStatus() == 0) {
            TemplateView templateView = findViewById(R.id.my_template2);
            AdHelper.showNativeAd(this, templateView, shimmerLayout);
        } else {
            shimmerLayout.setVisibility(View.GONE);
        }
        // The intent must carry an "action" extra, because fillFormForUpdate and the add handler
        // call equals on it.
        action = getIntent().getStringExtra("action");
        currentDate = getIntent().getLongExtra("current_date", 0);
        eventModel = new Gson().fromJson(getIntent().getStringExtra("event"),
                TodoItem.class);
        if (eventModel == null)
            eventModel = new TodoItem();
        // Views must be bound before the date labels below are written and before
        // fillFormForUpdate reads them.
        bindViews();
        Calendar calendar = Calendar.getInstance();
        // Builds the default one-hour slot. For example, current_date at 10:00 gives a start of
        // 10:00 and an end of 11:00, each shown as date plus "hh:mm a".
        calendar.setTimeInMillis(currentDate);
        startMillis = calendar.getTimeInMillis();
        StringBuilder dateBuilder = (new StringBuilder())
                .append(CalendarUtils.formatDate(this, "dd MMM,yyyy", startMillis))
                .append(" ");
        dateBuilder.append(CalendarUtils.formatDateUpperCase(this, "hh:mm a", startMillis));
        startDateView.setText(dateBuilder);
        calendar.add(Calendar.MINUTE, 60);
        endMillis = calendar.getTimeInMillis();
        StringBuilder endDateBuilder = (new StringBuilder())
                .append(CalendarUtils.formatDate(this, "dd MMM,yyyy", endMillis))
                .append(" ");
        endDateBuilder.append(CalendarUtils.formatDateUpperCase(this, "hh:mm a", endMillis));
        endDateView.setText(endDateBuilder);
        // Runs last, so an edited event's stored times and labels overwrite the default slot set
        // above.
        fillFormForUpdate();
    }

    /**
     * Looks up every form view and registers this activity as the click listener for the tappable
     * ones. It also writes the initial repeat and reminder labels from the current indexes, which
     * are both 0 at this point.
     */
    public final void bindViews() {
        cancelView = findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(this);
        addView = findViewById(R.id.tvAdd);
        addView.setOnClickListener(this);
        startDateView = findViewById(R.id.startDT);
        startDateView.setOnClickListener(this);
        endDateView = findViewById(R.id.endDT);
        endDateView.setOnClickListener(this);
        repeatLayout = findViewById(R.id.rel_repeat);
        repeatLayout.setOnClickListener(this);
        reminderLayout = findViewById(R.id.relReminder);
        reminderLayout.setOnClickListener(this);
        repeatView = findViewById(R.id.tvRepeat);
        repeatView.setText(CalendarUtils.EVENT_REPEAT_LABELS[repeatIndex]);
        reminderView = findViewById(R.id.tvReminder);
        reminderView.setText(CalendarUtils.ALERT_LABELS[reminderIndex]);
        titleEdit = findViewById(R.id.edtTitle);
        locationView = findViewById(R.id.edtLocation);
        locationView.setOnClickListener(this);
        descriptionEdit = findViewById(R.id.edtDec);
        clearLocationButton = findViewById(R.id.clearLocation);
        clearLocationButton.setOnClickListener(this);
        allDaySwitch = findViewById(R.id.swAllDay);
    }

    /**
     * In update mode, copies the model into the form. The repeat and reminder indexes are
     * recovered from their stored labels, so the choice dialogs open on the saved choice. The
     * button text is set in both modes.
     */
    public final void fillFormForUpdate() {
        if (action.equals("update")) {
            titleEdit.setText(eventModel.getTitle());
            descriptionEdit.setText(eventModel.getDescription());
            locationView.setText(eventModel.getLocation());
            allDaySwitch.setChecked(eventModel.isAllDay());
            // These overwrite the default slot, so the date dialog and the save path work from the
            // event's stored times.
            startMillis = eventModel.getStartTime();
            endMillis = eventModel.getEndTime();

            String startDate = CalendarUtils.formatDate(this,
                    "dd MMM, yyyy hh:mm a", startMillis);
            String endDate = CalendarUtils.formatDate(this,
                    "dd MMM, yyyy hh:mm a", endMillis);
            startDateView.setText(startDate);
            endDateView.setText(endDate);
            repeatIndex = repeatToIndex(eventModel.getRepeat());
            // The stored label is shown as is, not re-read from the label arrays.
            repeatView.setText(eventModel.getRepeat());
            reminderIndex = reminderToIndex(eventModel.getReminder());
            reminderView.setText(eventModel.getReminder());
            addView.setText(getString(R.string.title_update));
        } else
            addView.setText(getString(R.string.titleadd));
    }

    /**
     * Opens the combined date and time dialog for the start or the end, depending on which is
     * "start" or any other value. Date and time edits only change selectedMillis. Done commits
     * that value to startMillis or endMillis and refreshes the matching label; Cancel leaves both
     * untouched.
     */
    public void showDateTimePicker(final String which) {

        final Dialog dateDialog = new Dialog(AddEventActivity.this, R.style.WideDialog);
        dateDialog.setContentView(R.layout.dialog_date_select);
        TextView actionCancel = (TextView) dateDialog.findViewById(R.id.actionCancel);
        TextView actionDone = (TextView) dateDialog.findViewById(R.id.actionDone);
        final TextView timeView = (TextView) dateDialog.findViewById(R.id.selectTime);
        CalendarView calendarView = dateDialog.findViewById(R.id.calendarViewNew);
        // Both pickers use the current start as their minimum date, so neither the start nor the
        // end can be moved to a day before it.
        calendarView.setMinDate(startMillis);
        if (which.equals("start")) {
            selectedMillis = startMillis;
        } else {
            selectedMillis = endMillis;
        }
        // The time label is only filled for a positive instant. A zero start from a missing extra
        // leaves the layout's own text.
        if (selectedMillis > 0) {
            timeView.setText(CalendarUtils.formatDateUpperCase(this,"hh:mm a"
                    , selectedMillis));
        }
        calendarView.setDate(selectedMillis);
        calendarView.setOnDateChangeListener(
                new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(@NonNull CalendarView calendarView,
                                                    int year, int month, int dayOfMonth) {
                        // Replaces year, month and day but keeps the time of day. For example,
                        // 14:30 on the 3rd, with the 7th picked, becomes 14:30 on the 7th.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(selectedMillis);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        selectedMillis = calendar.getTimeInMillis();
                    }
                });
        actionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The time picker opens on the hour and minute of the pending selection and
                // follows the device's 12/24-hour setting.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedMillis);
                TimePickerDialog timePickerDialog = new TimePickerDialog(AddEventActivity.this,
                        R.style.TimePickerTheme,
                        new TimePickerDialog.OnTimeSetListener()    {
                            public void onTimeSet(TimePicker timePicker,
                                                  int hourOfDay, int minute) {
                                // The label shows two digits each, so 9:05 shows as "09:05".
                                timeView.setText(String.format("%02d:%02d", hourOfDay, minute));
                                // Replaces hour and minute on the pending date and keeps seconds
                                // and milliseconds. The date chosen in the calendar therefore
                                // survives a later time change.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(selectedMillis);
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);
                                selectedMillis = calendar.getTimeInMillis();
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(AddEventActivity.this));
                timePickerDialog.setCustomTitle(null);
                timePickerDialog.show();

            }
        });
        actionDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Committing a start later than the end pushes the end to one hour after the new
                // start. For example, with the end at 14:00, a start moved to 15:00 makes the end
                // 16:00. An equal start and end are left alone.
                if (which.equals("start")) {
                    startMillis = selectedMillis;
                    showSelectedDate(startMillis);
                    if (startMillis > endMillis) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(startMillis);
                        calendar.add(Calendar.MINUTE, 60);
                        endMillis = calendar.getTimeInMillis();
                        StringBuilder dateBuilder = (new StringBuilder())
                                .append(CalendarUtils.formatDate(AddEventActivity.this,
                                        "dd MMM,yyyy", endMillis))
                                .append(" ");
                        dateBuilder.append(CalendarUtils.formatDateUpperCase(AddEventActivity.this,
                                "hh:mm a", endMillis));
                        endDateView.setText(dateBuilder);
                    }
                } else {
                    // An end earlier than the start is accepted here. It is rejected only when the
                    // form is saved.
                    endMillis = selectedMillis;
                    showSelectedDate(endMillis);
                }
                dateDialog.dismiss();
            }

            // Writes the committed instant as date plus "hh:mm a" into the label matching which.
            public final void showSelectedDate(long millis) {

                StringBuilder dateBuilder = (new StringBuilder())
                        .append(CalendarUtils.formatDate(AddEventActivity.this,
                                "dd MMM,yyyy", millis))
                        .append(" ");

                dateBuilder.append(CalendarUtils.formatDateUpperCase(AddEventActivity.this,
                        "hh:mm a", millis));

                if (which.equals("start")) {
                    startDateView.setText(dateBuilder);
                } else {
                    endDateView.setText(dateBuilder);
                }
            }
        });

        dateDialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvCancel:
                // Cancel goes back without saving anything.
                onBackPressed();
                break;
            case R.id.startDT:
                showDateTimePicker("start");
                break;
            case R.id.endDT:
                showDateTimePicker("end");
                break;
            case R.id.edtLocation:
                // Both coarse and fine location must already be granted to open LocationActivity
                // directly. Otherwise permissions are requested, and the launch is repeated in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Request code 1004 ties the reply to onActivityResult. The current text and
                    // coordinates let the picker start from the present choice.
                    startActivityForResult(new Intent(this, LocationActivity.class)
                            .putExtra("location", locationView.getText().toString())
                            .putExtra("location_lat_long", location), 1004);
                } else {
                    requestLocationPermissions();
                }
                break;
            case R.id.clearLocation:
                // Clearing empties the text, so the saved location becomes an empty string. The
                // coordinates field keeps its last value.
                locationView.setText("");
                clearLocationButton.setVisibility(View.GONE);
                locationView.setHint(getString(R.string.title_location));
                break;
            case R.id.rel_repeat:
                // A single-choice dialog preselected at repeatIndex. Picking an item closes it,
                // stores the position and shows that label, which is what gets saved as the
                // repeat.
                AlertDialog.Builder repeatBuilder = new AlertDialog.Builder(
                        AddEventActivity.this, R.style.AlertDialogTheme);
                repeatBuilder.setTitle(getString(R.string.title_repeat));
                repeatBuilder.setSingleChoiceItems(CalendarUtils.EVENT_REPEAT_LABELS, repeatIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                dialog.dismiss();
                                repeatIndex = item;
                                if (repeatView != null)
                                    repeatView.setText(CalendarUtils.EVENT_REPEAT_LABELS[repeatIndex]);
                            }
                        });

                AlertDialog repeatDialog = repeatBuilder.show();
                repeatDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;
            case R.id.relReminder:
                // Same pattern for the reminder. The label shown is later turned into minutes by
                // NotificationScheduler.reminderOffsetMinutes.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                        AddEventActivity.this, R.style.AlertDialogTheme);
                alertBuilder.setTitle(R.string.title_reminder);
                alertBuilder.setSingleChoiceItems(CalendarUtils.ALERT_LABELS, reminderIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                dialog.dismiss();
                                reminderIndex = item;
                                if (reminderView != null)
                                    reminderView.setText(CalendarUtils.ALERT_LABELS[reminderIndex]);
                            }
                        });

                AlertDialog alertDialog = alertBuilder.show();
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;
            case R.id.tvAdd:
                // Saving requires a non-empty title and a start no later than the end. Either
                // failure shows a toast and keeps the screen open.
                if (titleEdit.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.toast_enter_title),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (startMillis > endMillis) {
                    Toast.makeText(this, getString(R.string.toast_valid_endtime),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both branches copy the same form fields. Repeat and reminder are saved as the
                // visible label text, not as indexes.
                if (action.equals("update")) {
                    eventModel.setTitle(titleEdit.getText().toString());
                    eventModel.setDescription(descriptionEdit.getText().toString());
                    eventModel.setLocation(locationView.getText().toString());
                    eventModel.setAllDay(allDaySwitch.isChecked());
                    eventModel.setRepeat(repeatView.getText().toString());
                    eventModel.setReminder(reminderView.getText().toString());
                    eventModel.setStartTime(startMillis);
                    eventModel.setEndTime(endMillis);
                    updateEvent();
                } else {
                    eventModel.setTitle(titleEdit.getText().toString());
                    eventModel.setDescription(descriptionEdit.getText().toString());
                    eventModel.setLocation(locationView.getText().toString());
                    eventModel.setAllDay(allDaySwitch.isChecked());
                    eventModel.setRepeat(repeatView.getText().toString());
                    eventModel.setReminder(reminderView.getText().toString());
                    eventModel.setStartTime(startMillis);
                    eventModel.setEndTime(endMillis);
                    insertEvent();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request code 1004 is used. The text is replaced only when a
        // non-empty location_url comes back, and the coordinates are replaced whenever data is
        // present, even if that extra is missing.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            if (data != null) {
                String locationUrl = data.getStringExtra("location_url");
                if (!TextUtils.isEmpty(locationUrl)) {
                    locationView.setText(locationUrl);
                    clearLocationButton.setVisibility(View.VISIBLE);
                }
                location = data.getParcelableExtra("location_lat_long");
            }
        }
    }

    /**
     * Asks for coarse and fine location together when either is missing. Request code 200 routes
     * the answer to onRequestPermissionsResult.
     */
    public void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Opens LocationActivity only when the first two results are both granted. A
                // denial leaves the form unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, LocationActivity.class)
                            .putExtra("location", locationView.getText().toString())
                            .putExtra("location_lat_long", location), 1004);
                }
                break;
        }
    }


    /**
     * Inserts a new Events row into calendar 1 in the device's default time zone. The repeat label
     * becomes an RRULE. Then the returned id is stored on the model, an alarm is scheduled, and a
     * reminder row is written. Returns the new id, or 0 when the provider returns no URI; in that
     * case nothing else runs and the screen stays open.
     */
    public long insertEvent() {
        Log.println(Log.ASSERT, "addstart ::", CalendarUtils.formatDate(this, "dd MMM, yyyy hh:mm a", startMillis) + "--End::" + CalendarUtils.formatDate(this, "dd MMM, yyyy hh:mm a", endMillis));

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, eventModel.getStartTime());
        values.put(CalendarContract.Events.DTEND, eventModel.getEndTime());
        values.put(CalendarContract.Events.TITLE, eventModel.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, eventModel.getDescription());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.ALL_DAY, eventModel.isAllDay() ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_LOCATION, eventModel.getLocation());
        // The alarm flag is always set, as a reminder row is always written below.
        values.put(CalendarContract.Events.HAS_ALARM, 1);

        // Repeat labels are compared with fixed English strings, ignoring case. A label matching
        // none of them, such as the never option, leaves RRULE out, so the event does not repeat.
        if (eventModel.getRepeat().equalsIgnoreCase("Every Day")) {
            values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        } else if (eventModel.getRepeat().equalsIgnoreCase("Every Week")) {
            values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
        } else if (eventModel.getRepeat().equalsIgnoreCase("Every 2 Weeks")) {
            values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;INTERVAL=2");
        } else if (eventModel.getRepeat().equalsIgnoreCase("Every Month")) {
            values.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY");
        } else if (eventModel.getRepeat().equalsIgnoreCase("Every Year")) {
            values.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
        }
        Uri uri = getContentResolver().insert(
                CalendarContract.Events.CONTENT_URI, values);
        if (uri == null)
            return 0L;
        long eventId = 0;
        try {
            // The new event's id is the last segment of the returned URI. If parsing or scheduling
            // throws, the exception is swallowed and eventId keeps the value it had reached, which
            // is 0 if parsing failed.
            eventId = Long.parseLong(uri.getLastPathSegment());
            eventModel.setId(eventId);
            new NotificationScheduler().scheduleRepeatingAlarm(this, eventModel);
        } catch (Exception ex) {
            ex.getMessage();
        }
        // The reminder row uses the alert method, with an offset in minutes derived from the
        // reminder label.
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminders.put(CalendarContract.Reminders.MINUTES,
                NotificationScheduler.reminderOffsetMinutes(eventModel.getReminder()));
        getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        // The local "AddNewEvent" broadcast tells in-app listeners to reload before this screen
        // finishes.
        Intent localIntent = new Intent("AddNewEvent");
        LocalBroadcastManager.getInstance(AddEventActivity.this).sendBroadcast(localIntent);
        Toast.makeText(this, getString(R.string.event_add_successfully), Toast.LENGTH_SHORT).show();
        finish();
        return eventId;
    }

    /**
     * Overwrites the Events row whose id is on the model with the form values and the same fixed
     * fields used by insertEvent. It then updates the matching reminder row. Only when both writes
     * complete does it broadcast, reschedule the alarm and return the model to the caller.
     */
    public void updateEvent() {
        Log.println(Log.ASSERT, "Editstart ::", CalendarUtils.formatDate(this, "dd MMM, yyyy hh:mm a", startMillis) + "--End::" + CalendarUtils.formatDate(this, "dd MMM, yyyy hh:mm a", endMillis));
        ContentResolver cr = this.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, eventModel.getStartTime());
        values.put(CalendarContract.Events.DTEND, eventModel.getEndTime());
        values.put(CalendarContract.Events.TITLE, eventModel.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, eventModel.getDescription());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.ALL_DAY, eventModel.isAllDay() ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_LOCATION, eventModel.getLocation());
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        // Labels are matched against string resources, case-insensitively. A repeat that matches
        // none of them clears RRULE, so the event no longer repeats.
        if (eventModel.getRepeat().equalsIgnoreCase(getString(R.string.every_day))) {
            values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        } else if (eventModel.getRepeat().equalsIgnoreCase(getString(R.string.every_week))) {
            values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
        } else if (eventModel.getRepeat().equalsIgnoreCase(getString(R.string.every_2_week))) {
            values.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;INTERVAL=2");
        } else if (eventModel.getRepeat().equalsIgnoreCase(getString(R.string.every_month))) {
            values.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY");
        } else if (eventModel.getRepeat().equalsIgnoreCase(getString(R.string.every_year))) {
            values.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
        } else {
            values.putNull(CalendarContract.Events.RRULE);
        }
        try {
            // The model id is turned into a long through its string form, then appended to the
            // events URI to address that single row.
            Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(String.valueOf(eventModel.getId())));
            cr.update(updateUri, values, null, null);
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, String.valueOf(eventModel.getId()));
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            reminders.put(CalendarContract.Reminders.MINUTES,
                    NotificationScheduler.reminderOffsetMinutes(eventModel.getReminder()));
            // Build.VERSION.SDK is the API level as a string. Levels 8 and above update through
            // CalendarContract with an EVENT_ID filter; lower ones go to the older provider URI.
            if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
                // The reminder row is addressed by its event id.
                cr.update(CalendarContract.Reminders.CONTENT_URI, reminders,
                        CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(eventModel.getId())});
            } else {
                // Legacy calendar provider on very old platforms
                Uri uri = Uri.parse("content://calendar/reminders");
                cr.update(uri, reminders, null, null);
            }
        } catch (Exception ex) {
            // Any failure in these writes shows an error toast and returns early. No result is set
            // and the screen stays open.
            Toast.makeText(this, getString(R.string.error_calendar_write), Toast.LENGTH_SHORT).show();
            return;
        }
        // The broadcast, the alarm and the toast run only once the provider writes above succeeded.
        Intent localIntent = new Intent("AddNewEvent");
        LocalBroadcastManager.getInstance(AddEventActivity.this).sendBroadcast(localIntent);
        new NotificationScheduler().scheduleRepeatingAlarm(this, eventModel);
        Toast.makeText(this, getString(R.string.event_update_successfully), Toast.LENGTH_SHORT).show();
        // The updated model is returned as JSON under "event", the same key this screen reads at
        // start; the result is set before finish, which hands it on.
        Intent intent = new Intent();
        intent.putExtra("event", new Gson().toJson(eventModel));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Maps a stored reminder label back to its position for the reminder dialog. The match is
     * exact and case-sensitive against string resources, so a label in another language or case
     * falls back to 0.
     */
    public final int reminderToIndex(String value) {
        if (value.equals(getResources().getString(R.string.at_time_of_event))) {
            return 0;
        } else if (value.equals(getResources().getString(R.string.value_5_minute_before))) {
            return 1;
        } else if (value.equals(getResources().getString(R.string.value_10_minutes_before))) {
            return 2;
        } else if (value.equals(getResources().getString(R.string.value_15_minutes_before))) {
            return 3;
        } else if (value.equals(getResources().getString(R.string.value_30_minutes_before))) {
            return 4;
        } else if (value.equals(getResources().getString(R.string.value_1_hour_before))) {
            return 5;
        } else if (value.equals(getResources().getString(R.string.value_1_day_before))) {
            return 6;
        }
        return 0;
    }

    /**
     * Maps a stored repeat label back to its position for the repeat dialog, using the same exact
     * matching. Unmatched labels, including the never option, give 0.
     */
    public final int repeatToIndex(String value) {
        if (value.equals(getResources().getString(R.string.never))) {
            return 0;
        } else if (value.equals(getResources().getString(R.string.every_day))) {
            return 1;
        } else if (value.equals(getResources().getString(R.string.every_week))) {
            return 2;
        } else if (value.equals(getResources().getString(R.string.every_2_week))) {
            return 3;
        } else if (value.equals(getResources().getString(R.string.every_month))) {
            return 4;
        } else if (value.equals(getResources().getString(R.string.every_year))) {
            return 5;
        }
        return 0;
    }
}
