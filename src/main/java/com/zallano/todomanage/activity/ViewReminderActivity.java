/*
 * Decodes the reminder JSON into an Event, keeps it in reminder, and writes its title, date and
 * time, repeat label and all-day text through showReminder. That method serves the starting
 * intent, a new intent delivered to a running screen, and the edited reminder that
 * AddReminderActivity returns for request 1001. Edit passes the current reminder on as JSON.
 */
package com.zallano.todomanage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.zallano.todomanage.R;

import app.calendar.CalendarUtils;
import app.calendar.db.Event;

/**
 * Shows one reminder, given as JSON in "reminder": its title, date and time, repeat and whether it
 * lasts all day. Edit opens AddReminderActivity and shows the result back.
 */
public class ViewReminderActivity extends AppCompatActivity {
    public Event reminder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_reminder);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvEdit).setOnClickListener(v -> startActivityForResult(
                new Intent(this, AddReminderActivity.class).putExtra("action", "edit")
                        .putExtra("reminder", new Gson().toJson(reminder)), 1001));
        showReminder(getIntent().getStringExtra("reminder"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the reminder now shown.
        setIntent(intent);
        showReminder(intent.getStringExtra("reminder"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when the edit is cancelled or returns no data.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            showReminder(data.getStringExtra("reminder"));
        }
    }

    public void showReminder(String json) {
        // The repeat value is used as an index into REMINDER_REPEAT_LABELS, and any non-zero
        // all-day value counts as all day.
        reminder = new Gson().fromJson(json, Event.class);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(reminder.getTitle());
        ((AppCompatTextView) findViewById(R.id.tvDateTime)).setText(
                CalendarUtils.formatDate(this, "dd MMM,yyyy hh:mm a", reminder.getDateTime()));
        ((AppCompatTextView) findViewById(R.id.tvRepeat)).setText(CalendarUtils.REMINDER_REPEAT_LABELS[reminder.getRepeat()]);
        ((AppCompatTextView) findViewById(R.id.tvAllDay)).setText(
                reminder.getIsAllday() != 0 ? R.string.all_day : R.string.not_all_day);
    }
}
