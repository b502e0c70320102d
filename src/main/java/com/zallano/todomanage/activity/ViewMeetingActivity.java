/*
 * Decodes the meeting JSON into a ReminderEntity, keeps it in meeting, and fills every field of
 * the screen from it in showMeeting. The same method runs for three inputs: the starting intent, a
 * new intent delivered to a running screen, and the edited meeting that AddMeetingActivity sends
 * back under request 1002. Edit sends the current meeting to that screen, again as JSON.
 */
package com.zallano.todomanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MeetingTimeAdapter;
import app.adapter.PeopleAdapter;
import app.calendar.CalendarUtils;
import app.calendar.db.ReminderEntity;
import model.TimeSlot;

/**
 * Shows one meeting, given as JSON in "meeting": title, duration, location, note, guests, time
 * slots, repeat and alert. Edit opens AddMeetingActivity and shows the result back.
 */
public class ViewMeetingActivity extends AppCompatActivity {
    /**
     * The meeting on screen. Edit serialises this object, so after one edit a second edit starts
     * from the changed meeting.
     */
    public ReminderEntity meeting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_meeting);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tvEdit).setOnClickListener(v -> startActivityForResult(
                new Intent(this, AddMeetingActivity.class).putExtra("action", "edit")
                        .putExtra("meeting", new Gson().toJson(meeting)), 1002));
        showMeeting(getIntent().getStringExtra("meeting"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the meeting now shown.
        setIntent(intent);
        showMeeting(intent.getStringExtra("meeting"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one that returns no data, leaves the shown meeting as it was.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            showMeeting(data.getStringExtra("meeting"));
        }
    }

    public void showMeeting(String json) {
        meeting = new Gson().fromJson(json, ReminderEntity.class);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(meeting.getTitle());
        ((AppCompatTextView) findViewById(R.id.tvLocation)).setText(meeting.getLocation());
        ((AppCompatTextView) findViewById(R.id.tvNote)).setText(meeting.getDescription());
        // Values below the last index of DURATION_LABELS pick a label; any other value shows as
        // the number followed by the minutes string. With five labels, 2 shows label 2, while 4
        // and 90 show as "4" and "90" followed by that string.
        int duration = meeting.getMeetingDuration();
        ((AppCompatTextView) findViewById(R.id.tvDuration)).setText(duration < CalendarUtils.DURATION_LABELS.length - 1
                ? CalendarUtils.DURATION_LABELS[duration] : duration + " " + getString(R.string.title_minutes));
        ((AppCompatTextView) findViewById(R.id.tvRepeat)).setText(CalendarUtils.MEETING_REPEAT_LABELS[meeting.getRepeat()]);
        ((AppCompatTextView) findViewById(R.id.tvAlert)).setText(CalendarUtils.MEETING_ALERT_LABELS[meeting.getAlert()]);

        // Guests and time slots are stored as JSON arrays. A null or empty field gives an empty
        // list and is not parsed.
        List<String> guests = TextUtils.isEmpty(meeting.getMembers()) ? new ArrayList<>()
                : new Gson().fromJson(meeting.getMembers(), new TypeToken<List<String>>() {
        }.getType());
        ((RecyclerView) findViewById(R.id.rvPeoples)).setAdapter(new PeopleAdapter(this, guests, false));
        List<TimeSlot> slots = TextUtils.isEmpty(meeting.getAvailTime()) ? new ArrayList<>()
                : new Gson().fromJson(meeting.getAvailTime(), new TypeToken<List<TimeSlot>>() {
        }.getType());
        ((RecyclerView) findViewById(R.id.rvMeetingTimes)).setAdapter(new MeetingTimeAdapter(this, slots, 0));
    }
}
