/*
 * Shows one calendar event received as JSON in the event extra and offers editing, deletion and a
 * map search for its location. Edit starts AddEventActivity for request 1001 with the event as
 * JSON; a successful result replaces the shown event and marks it edited. Delete removes the event
 * and its reminder rows from the system calendar provider after confirmation in a bottom sheet.
 * Whenever the event was edited or deleted, leaving the screen returns RESULT_OK so the caller can
 * refresh.
 */
package com.zallano.todomanage.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.calendar.CalendarUtils;
import app.calendar.db.TodoItem;
import com.google.gson.Gson;

import com.zallano.todomanage.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Calendar;

public class ViewEventActivity extends AppCompatActivity implements View.OnClickListener{

    public AppCompatImageView backButton;
    public AppCompatTextView editButton, deleteButton, nameText, dateText, timeText, reminderText, repeatText,locationText;
    public LinearLayoutCompat timeLayout,locationLayout;

    public TodoItem event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_event);
        Gson jsonHelper = new Gson();
        // Every later method reads this field, which is replaced only when an edit returns
        // successfully.
        event = jsonHelper.fromJson(getIntent().getStringExtra("event"), TodoItem.class);

        bindViews();
        displayEvent();
    }

    public final void bindViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        editButton = findViewById(R.id.tvEdit);
        editButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.tvDelete);
        deleteButton.setOnClickListener(this);

        timeLayout = findViewById(R.id.linTime);
        nameText = findViewById(R.id.txtEventName);
        dateText = findViewById(R.id.txtEventDate);
        timeText = findViewById(R.id.txtEventTime);
        reminderText = findViewById(R.id.txtEventReminder);
        repeatText = findViewById(R.id.txtEventRepeat);

        locationLayout = findViewById(R.id.locationLayout);
        locationText = findViewById(R.id.txtLocation);

        // The map preview is clickable and routed through the same onClick switch as the buttons.
        mapPreview = findViewById(R.id.mapPreview);
        mapPreview.setOnClickListener(this);
    }

    public final void displayEvent() {
        nameText.setText(event.getTitle());
        reminderText.setText(event.getReminder());
        repeatText.setText(event.getRepeat());
        // The location row appears only for a non-null, non-empty string; otherwise it is hidden
        // so no blank row remains.
        if(event.getLocation() != null && !event.getLocation().equals("")) {
            locationLayout.setVisibility(View.VISIBLE);
                    locationText.setText(event.getLocation());
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(event.getStartTime());
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(event.getEndTime());

        // Three cases: all-day shows one date and the all-day label; an event spanning days, say
        // Mon 09:00 to Tue 10:00, shows both dates joined by a dash and also the all-day label; a
        // same-day event shows its date plus a time range such as 09:00 AM - 10:30 AM.
        if(event.isAllDay()) {
            String date = CalendarUtils.formatDate(ViewEventActivity.this,"EEE, dd MMM, yyyy", event.getStartTime());
            dateText.setText(date);
            timeText.setText(getString(R.string.all_day));
        } else if(!CalendarUtils.isSameDay(cal1, cal2)) {
            timeText.setText(getString(R.string.all_day));
            String startDate =CalendarUtils.formatDate(ViewEventActivity.this,"EEE, dd MMM, yyyy", event.getStartTime());
            String endDate = CalendarUtils.formatDate(ViewEventActivity.this,"EEE, dd MMM, yyyy", event.getEndTime());
            String date = startDate + " - " + endDate;
            dateText.setText(date);
        } else {
            String date = CalendarUtils.formatDate(ViewEventActivity.this,"EEE, dd MMM, yyyy", event.getStartTime());
            dateText.setText(date);
            String startTime = CalendarUtils.formatDateUpperCase(ViewEventActivity.this,"hh:mm a", event.getStartTime());
            String endTime = CalendarUtils.formatDateUpperCase(ViewEventActivity.this,"hh:mm a", event.getEndTime());
            String time = startTime + " - " + endTime;
            timeText.setText(time);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used when opening the editor; a cancelled edit leaves the
        // event and the flag as they were.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Gson jsonHelper = new Gson();
            event = jsonHelper.fromJson(data.getStringExtra("event"), TodoItem.class);
            eventEdited = true;
            displayEvent();
        }
    }

    @Override
    public void onBackPressed() {
        // Without an edit or delete no result is set, so the caller receives the default cancelled
        // result.
        if (eventEdited) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
    public ShapeableImageView mapPreview;
    /**
     * Set by a successful edit or a delete and read by onBackPressed to decide whether to report
     * RESULT_OK.
     */
    public boolean eventEdited = false;

    @Override
    public void onClick(View view) {
        // Each listener set in bindViews points here; the view id picks the action.
        switch (view.getId()) {
            case R.id.ivBack: {
                onBackPressed();
                break;
            }
            case R.id.tvEdit: {
                startActivityForResult(new Intent(ViewEventActivity.this, AddEventActivity.class)
                        .putExtra("action", "update")
                        .putExtra("event", new Gson().toJson(event))
                        .putExtra("current_date", Calendar.getInstance().getTimeInMillis()), 1001);
                break;
            }
            case R.id.tvDelete: {
                // The id travels as a string and is parsed back inside the confirm handler, where
                // a parse failure is caught.
                deleteEvent(String.valueOf(event.getId()));
                break;
            }

            case R.id.mapPreview: {
                // The location is URL-encoded into a map search query and opened with ACTION_VIEW,
                // so any app that handles that web link can show it.
                String locationdata=event.getLocation();

                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.co.in/maps?q=" + Uri.encode(locationdata)));
                    startActivity(intent);
                break;
            }
        }
    }

    /**
     * Nothing is deleted until the Delete button in the sheet is tapped; Cancel only closes the
     * sheet.
     */
    public void deleteEvent(final String id) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_delete);

        AppCompatButton deleteButton = dialog.findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A parse or provider failure is logged and told. The dialog is dismissed
                    // either way, and the screen stays open on failure.
                    long eventId = Long.parseLong(id);
                    // Appending the numeric id to the events URI targets that single row, so no
                    // selection is needed.
                    Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                    getContentResolver().delete(deleteUri, null, null);

                    // The event's reminder rows are deleted too.
                    getContentResolver().delete(CalendarContract.Reminders.CONTENT_URI,
                            CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{String.valueOf(event.getId())});
                    // Marking the event edited before onBackPressed makes the caller receive
                    // RESULT_OK and reload its list.
                    eventEdited = true;
                    onBackPressed();
                    Toast.makeText(ViewEventActivity.this, getString(R.string.event_deleted) + id, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ViewEventActivity.this, getString(R.string.error_calendar_write), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        AppCompatButton cancelButton = dialog.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
