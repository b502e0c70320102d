/*
 * Creates or edits a meeting. The launching intent's "action" extra picks add or edit mode, and in
 * edit mode a Gson-encoded ReminderEntity from the "meeting" extra fills the form. Guests, time
 * slots and location come back from child activities through onActivityResult under request codes
 * 100, 1001 and 1004. Duration, repeat and alert are picked in dialogs on this screen and kept as
 * indexes in meetingPosition, repeatPosition and alertPosition. Pressing tvAdd checks the title
 * and slots, copies the form into mMeeting and saves it on a background task. After that an
 * invite-mail sheet may appear, and then saveMeetingAndFinish reschedules notifications and closes
 * the screen.
 */
package com.zallano.todomanage.activity;

import app.calendar.db.ReminderEntity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DurationAdapter;
import app.adapter.PeopleAdapter;
import app.calendar.CalendarUtils;
import app.calendar.db.CalendarDbHolder;
import app.notification.NotificationScheduler;
import model.TimeSlot;
import com.zallano.todomanage.R;
import com.zallano.todomanage.location.LocationActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;
import androidx.core.content.ContextCompat;
import com.google.gson.reflect.TypeToken;
import ads.AdConfig;
import ads.AdHelper;
import ads.AdHelper.AdCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static app.calendar.CalendarUtils.DURATION_LABELS;
import static app.calendar.CalendarUtils.MEETING_REPEAT_LABELS;
import static app.calendar.CalendarUtils.MEETING_ALERT_LABELS;

/**
 * The activity is its own click listener for the views wired in bindViews, and it receives
 * duration picks from DurationAdapter and guest removals from PeopleAdapter.
 */
public class AddMeetingActivity extends AppCompatActivity implements View.OnClickListener, DurationAdapter.OnDurationSelectedListener, PeopleAdapter.OnPersonRemoveListener {
    public AppCompatTextView tvCancel, tvAdd, tvMeeting, tvLocation, tvRepeat, tvAlert, autoAddPeople, tvAvail;
    public AppCompatEditText edtDec, edtTitle;
    public RecyclerView rvPeoples;
    public RelativeLayout relAddPeople, relMeeting, rel_repeat, relAlert;
    public LinearLayoutCompat linAvailability;
    public LinearLayout llAvailability;
    public PeopleAdapter mPeoples;
    /**
     * Guest addresses shown by mPeoples, sent to AddPersonActivity and counted in the invite mail.
     * When the whole list is replaced, the new list is also pushed to mPeoples through setNames.
     */
    public ArrayList<String> people = new ArrayList<>();
    /**
     * Chosen meeting slots. On save, the first slot's start becomes the meeting's timeMillis, and
     * the whole list is stored as JSON in availTime.
     */
    public List<TimeSlot> timeSlots = new ArrayList<>();
    /**
     * Either "add" or "edit". It is overwritten from the intent in onCreate and decides between
     * insert and update, and whether a result is returned.
     */
    public String action = "add";
    /**
     * The entity the form is copied into. In add mode it starts empty, and in edit mode it is
     * replaced by the one decoded from the intent.
     */
    public ReminderEntity mMeeting = new ReminderEntity();
    /**
     * Taken from the loaded entity in edit mode, and from the DAO insert's return value in add
     * mode.
     */
    public long meetingId = 0;
    /**
     * Selected indexes into the label arrays. For meetingPosition, the last index of
     * DURATION_LABELS stands for the custom duration held in durationString.
     */
    public int repeatPosition = 0, alertPosition = 0, meetingPosition = 0;
    /**
     * Custom minutes as typed text. It is only read when meetingPosition is the custom row.
     */
    public String durationString = "";
    /**
     * Holds whichever of the duration sheet or the custom-minutes sheet was opened last, so
     * onSelected and the sheet buttons can dismiss it.
     */
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Coordinates returned by LocationActivity, which are passed back to it when the location
     * screen is opened again.
     */
    public LatLng mLatLng;
    public AppCompatImageView clearLocation;
    /**
     * When getState returns 0, AdHelper.showAd runs before a child screen opens, and the screen is
     * started from the ad callback.
     */
    public AdConfig mAdConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);

        mAdConfig = new AdConfig(this);

        // The launching intent must carry this extra, since it is dereferenced in the equals calls
        // below and in the save path.
        action = getIntent().getStringExtra("action");

        timeSlots = new ArrayList<>();
        // Must come before the edit branch, which writes into these views and calls
        // mPeoples.setNames.
        bindViews();


        if (action.equals("edit")) {

            // The entity is decoded from JSON and kept as mMeeting, so the id it holds is carried
            // into the update that saveMeetingInBackground performs.
            mMeeting = new Gson().fromJson(getIntent().getStringExtra("meeting"), ReminderEntity.class);

            meetingId = mMeeting.getId();
            tvAdd.setText(getString(R.string.title_update));
            edtTitle.setText(mMeeting.getTitle());
            tvLocation.setText(mMeeting.getLocation());
            edtDec.setText(mMeeting.getDescription());

            // members holds the guest list as a JSON string array. It is set to "" when there
            // are no guests, so the parsed list may be null, and only a non-empty list is shown.
            ArrayList<String> mTempPeople = new Gson().fromJson(mMeeting.getMembers(), new TypeToken<ArrayList<String>>() {
            }.getType());
            people = mTempPeople;

            if (people != null && people.size() > 0) {
                mPeoples.setNames(people);
            }

            // Duration is applied before the slots are loaded, because refreshAvailabilityViews
            // computes each row's end time from meetingPosition and durationString.
            applyDurationIndex(mMeeting.getMeetingDuration());

            // availTime holds the time slots as JSON. The result may be null when it is "", so
            // refreshAvailabilityViews is called only for a non-empty list.
            List<TimeSlot> mTempTimeSlot = new Gson()
                    .fromJson(mMeeting.getAvailTime(), new TypeToken<ArrayList<TimeSlot>>() {
                    }.getType());

            timeSlots = mTempTimeSlot;

            if (timeSlots != null && timeSlots.size() > 0) {
                refreshAvailabilityViews();
            }

            repeatPosition = mMeeting.getRepeat();
            // The repeat and alert values are indexes into MEETING_REPEAT_LABELS and
            // MEETING_ALERT_LABELS. A stored value outside those arrays throws
            // ArrayIndexOutOfBoundsException here.
            tvRepeat.setText(MEETING_REPEAT_LABELS[repeatPosition]);
            alertPosition = mMeeting.getAlert();
            tvAlert.setText(MEETING_ALERT_LABELS[alertPosition]);
        } else {
            // In add mode, all three pickers show the label at index 0.
            tvAdd.setText(getString(R.string.titleadd));
            tvMeeting.setText(DURATION_LABELS[meetingPosition]);
            tvRepeat.setText(MEETING_REPEAT_LABELS[repeatPosition]);
            tvAlert.setText(MEETING_ALERT_LABELS[alertPosition]);
        }
    }

    /**
     * Inflates one availability row and appends it to llAvailability. The round marker is hidden
     * when the text equals the desc_avail string, ignoring case, and is shown for slot text.
     */
    public void addAvailabilityView(String meetingTime) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mView = layoutInflater.inflate(R.layout.layout_availibility_view, null);
        TextView mMeetingAvailability = mView.findViewById(R.id.meetingAvailability);

        ImageView mRoundView = mView.findViewById(R.id.roundView);

        if (meetingTime.equalsIgnoreCase(getString(R.string.desc_avail))) {
            mRoundView.setVisibility(View.GONE);
        } else {
            mRoundView.setVisibility(View.VISIBLE);
        }

        mMeetingAvailability.setText(meetingTime);
        llAvailability.addView(mView);
    }

    /**
     * Runs once the database write has finished. rescheduleMeetings receives the saved mMeeting,
     * and then the screen closes. In edit mode the caller also gets the updated entity as JSON
     * under "meeting" with RESULT_OK, while add mode sets no result.
     */
    public final void saveMeetingAndFinish() {
        NotificationScheduler scheduler = new NotificationScheduler();
        scheduler.rescheduleMeetings(AddMeetingActivity.this, mMeeting);

        if (action.equals("add")) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("meeting", new Gson().toJson(mMeeting));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Builds the HTML body of the invite mail: a title block, followed by sections for duration,
     * guest count, each slot's time range, location and note. The location and note sections are
     * left out when their text is empty. showSendInviteDialog passes the result through
     * Html.fromHtml.
     */
    public String buildInvitationHtml() {
        String mMeetingTitle = "<table bgcolor=\"#83C36D\"><tr><td><b> Meeting Invitation </b> </td></tr></table><br><br><b>Meeting Title:</b><br>" +
                "<font color=\"#808080\" size=\"20\">" + mMeeting.getTitle() + "</font>" + "<br><br>";
        String mDuration = "";

        // This uses the same split as the stored meetingDuration: 0-4 use the preset label, and
        // anything else uses durationString in minutes.
        switch (mMeeting.getMeetingDuration()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                mDuration = DURATION_LABELS[meetingPosition];
                break;
            default:
                mDuration = durationString + " " + getString(R.string.title_minutes);
                break;
        }

        if (!TextUtils.isEmpty(mDuration)) {
            mMeetingTitle = mMeetingTitle + "<b>Duration:</b><br><font color=\"#808080\" size=\"20\">" + mDuration + "</font>" + "<br><br>";
        }

        // Only the guest count is listed, so three addresses read "3 People".
        if (people.size() > 0) {
            mMeetingTitle = mMeetingTitle + "<b>Guest:</b><br><font color=\"#808080\" size=\"20\">" + people.size() + " People " + "</font>" + "<br><br>";
        }

        if (timeSlots.size() > 0) {
            mMeetingTitle = mMeetingTitle + "<b>Time:</b><br>";

            for (TimeSlot model : timeSlots) {

                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(model.getTimeMillis());
                // Each slot's end is its start plus the selected duration, as in the slot rows. A
                // 10:00 AM slot of "30 minutes" reads "10:00 AM - 10:30 AM".
                c.add(Calendar.MINUTE, parseDurationMinutes(DURATION_LABELS[meetingPosition]));

                String endTime = CalendarUtils.formatDateUpperCase(this, "hh:mm a", c.getTimeInMillis());
                String meetingTime = CalendarUtils.formatDateUpperCase(this, "hh:mm a", model.getTimeMillis());
                String meetingDate = CalendarUtils.formatDate(this, "EEE, dd MMM", model.getTimeMillis());
                // Each slot adds a line of the form " - date • 10:00 AM - 10:30 AM", built the
                // same way as the rows in refreshAvailabilityViews.
                mMeetingTitle = mMeetingTitle + "<font color=\"#808080\" size=\"20\"> - " + meetingDate + " \u2022 " + meetingTime + " - " + endTime + "</font>" + "<br>";
            }

            mMeetingTitle = mMeetingTitle + "<br><br>";
        }

        if (!TextUtils.isEmpty(mMeeting.getLocation())) {
            mMeetingTitle = mMeetingTitle + "<b>Location:</b><br><font color=\"#808080\" size=\"20\">" + mMeeting.getLocation() + "</font>" + "<br><br>";
        }

        if (!TextUtils.isEmpty(mMeeting.getDescription())) {
            mMeetingTitle = mMeetingTitle + "<b>Note:</b><br><font color=\"#808080\" size=\"20\">" + mMeeting.getDescription() + "</font>" + "<br><br>";
        }

        return mMeetingTitle;
    }


    /**
     * Maps a duration label from DURATION_LABELS to minutes. Labels are compared with localized
     * resource strings, so they must match DURATION_LABELS exactly. Unmatched labels fall back to
     * 15, and the custom label parses durationString, which holds a number whenever the custom row
     * is chosen.
     */
    public final int parseDurationMinutes(String value) {

        if (value.equals(getString(R.string.value_15_minutes))) {
            return 15;
        } else if (value.equals(getString(R.string.value_30_minutes))) {
            return 30;
        } else if (value.equals(getString(R.string.value_45_minutes))) {
            return 45;
        } else if (value.equals(getString(R.string.value_1_hour))) {
            return 60;
        } else if (value.equals(getString(R.string.value_2_hour))) {
            return 120;
        } else if (value.equals(getString(R.string.title_custom))) {
            return Integer.parseInt(durationString);
        }

        return 15;
    }

    /**
     * The request is made when either location permission is missing, as the edtLocation click
     * needs both.
     */
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                AddMeetingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                AddMeetingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 is matched in onRequestPermissionsResult, which reads the two grant
            // results in this order: coarse first, then fine.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    /**
     * Looks up the form's views and routes the clickable ones to onClick. onCreate calls it right
     * after setContentView, before any field is filled.
     */
    public final void bindViews() {
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvAdd = findViewById(R.id.tvAdd);
        tvAdd.setOnClickListener(this);
        edtTitle = findViewById(R.id.edtTitle);
        tvLocation = findViewById(R.id.edtLocation);
        tvLocation.setOnClickListener(this);
        edtDec = findViewById(R.id.edtDec);
        relAddPeople = findViewById(R.id.relAddPeople);
        relAddPeople.setOnClickListener(this);
        tvMeeting = findViewById(R.id.tvMeeting);
        relMeeting = findViewById(R.id.relMeeting);
        relMeeting.setOnClickListener(this);
        llAvailability = findViewById(R.id.availabilityLayout);
        linAvailability = findViewById(R.id.linAvailability);
        linAvailability.setOnClickListener(this);
        rvPeoples = findViewById(R.id.rvPeoples);
        // The adapter is built from the list as it stands at bind time, which is still empty.
        // Lists loaded later reach it through setNames.
        mPeoples = new PeopleAdapter(this, people, true);
        mPeoples.setListener(this);
        rvPeoples.setAdapter(mPeoples);
        tvRepeat = findViewById(R.id.tvRepeat);
        rel_repeat = findViewById(R.id.rel_repeat);
        rel_repeat.setOnClickListener(this);
        autoAddPeople = findViewById(R.id.autoAddPeople);
        tvAvail = findViewById(R.id.tvAvail);
        tvAlert = findViewById(R.id.tvAlert);
        relAlert = findViewById(R.id.relAlert);
        relAlert.setOnClickListener(this);
        clearLocation = findViewById(R.id.clearLocation);
        clearLocation.setOnClickListener(this);
    }

    /**
     * Writes the entity through the meeting DAO from CalendarDbHolder on a background thread. Add
     * mode inserts and stores the returned id in meetingId, and edit mode updates. onPostExecute
     * then continues on the main thread, either to the invite sheet when there are guests or
     * straight to saveMeetingAndFinish.
     */
    public final void saveMeetingInBackground(ReminderEntity reminderEntity) {
        class SaveMeetingTask extends AsyncTask<Void, Void, Void> {
            @Override
            public Void doInBackground(Void... voids) {
                if (action.equals("add")) {
                    meetingId = CalendarDbHolder.getInstance(getApplicationContext()).
                            getDatabase().getMeetingDao().insert(reminderEntity);
                } else {
                    CalendarDbHolder.getInstance(getApplicationContext()).
                            getDatabase().getMeetingDao().update(reminderEntity);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (people != null && people.size() > 0) {
                    showSendInviteDialog();
                } else {
                    saveMeetingAndFinish();
                }
            }
        }

        SaveMeetingTask saveMeetingTask = new SaveMeetingTask();
        saveMeetingTask.execute();
    }

    /**
     * Reuses the dialog_delete sheet layout, with its icon hidden and its title and buttons
     * renamed, to ask whether to mail an invite. Both buttons dismiss the sheet and then finish
     * through saveMeetingAndFinish, and Send first opens a mail composer.
     */
    public final void showSendInviteDialog() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(AddMeetingActivity.this,
                R.style.CustomBottomSheetDialogTheme);
        sheetDialog.setContentView(R.layout.dialog_delete);


        AppCompatTextView tvTitle = sheetDialog.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.like_send_invite));

        View mIcon = sheetDialog.findViewById(R.id.ivNoti);
        mIcon.setVisibility(View.GONE);

        AppCompatButton btnDelete = sheetDialog.findViewById(R.id.btnDelete);
        btnDelete.setText(getString(R.string.title_send));
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();

                // The guest list is copied into an array because EXTRA_EMAIL takes a String array
                // of recipients.
                String[] peoplesArray = new String[people.size()];

                for (int i = 0; i < people.size(); i++) {
                    peoplesArray[i] = people.get(i);
                }

                // ACTION_SENDTO with a bare mailto: URI limits the handlers to e-mail apps. The
                // recipients, subject and body come from the extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, peoplesArray);
                intent.putExtra(Intent.EXTRA_SUBJECT, mMeeting.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildInvitationHtml()));
                startActivity(intent);

                // The screen finishes right after the mail app is launched and does not wait for
                // the mail to be sent.
                saveMeetingAndFinish();
            }
        });


        AppCompatButton btnCancel = sheetDialog.findViewById(R.id.btnCancel);
        btnCancel.setText(getString(R.string.title_dontsend));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
                saveMeetingAndFinish();
            }
        });

        sheetDialog.show();
    }

    /**
     * Opens the minutes sheet, prefilled with the last custom value. Close and Cancel only dismiss
     * it, and Done applies the entry as described below.
     */
    public final void showCustomDurationDialog() {
        mBottomSheetDialog = new BottomSheetDialog(AddMeetingActivity.this,
                R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(R.layout.dialog_set_custom);

        AppCompatEditText edtMin = mBottomSheetDialog.findViewById(R.id.edtMin);
        edtMin.setText(durationString);

        AppCompatImageView ivClose = mBottomSheetDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        AppCompatButton btnDone = mBottomSheetDialog.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank entry leaves the duration as it was; a number makes the custom row the
                // duration.
                String minutes = edtMin.getText().toString().trim();
                if (minutes.length() > 0) {
                    durationString = minutes;
                    // The last label index is the custom row, which onClick and
                    // parseDurationMinutes detect by comparing its label with title_custom.
                    meetingPosition = DURATION_LABELS.length - 1;
                    tvMeeting.setText(durationString + " " + getString(R.string.title_minutes));
                }

                // Rows are redrawn even for a blank entry, so their end times follow whatever
                // duration is current.
                refreshAvailabilityViews();
                mBottomSheetDialog.dismiss();
            }
        });

        AppCompatButton btnCancel = mBottomSheetDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Lists DURATION_LABELS with meetingPosition marked. The adapter reports the pick to
     * onSelected, which closes this sheet through mBottomSheetDialog.
     */
    public final void showDurationDialog() {
        mBottomSheetDialog = new BottomSheetDialog(AddMeetingActivity.this, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(R.layout.dialog_set_duration);

        AppCompatImageView ivClose = mBottomSheetDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        RecyclerView rvDuration = mBottomSheetDialog.findViewById(R.id.rvDuration);
        DurationAdapter mDurationAdapter = new DurationAdapter(
                AddMeetingActivity.this, DURATION_LABELS, meetingPosition, this);
        rvDuration.setAdapter(mDurationAdapter);

        mBottomSheetDialog.show();
    }

    /**
     * Rebuilds the slot rows from timeSlots. It clears llAvailability, shows the tvAvail
     * placeholder only when there are no slots, and adds one row per slot with its date, start and
     * end. Because the end depends on the current duration, this method is called again after
     * every duration or slot change.
     */
    public void refreshAvailabilityViews() {
        llAvailability.removeAllViews();

        if (timeSlots != null && timeSlots.size() > 0) {
            tvAvail.setVisibility(View.GONE);
        } else {
            tvAvail.setVisibility(View.VISIBLE);
        }

        for (TimeSlot model : timeSlots) {

            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(model.getTimeMillis());
            // Worked example: with the custom row and durationString "90", a 10:00 AM slot is
            // shown as "10:00 AM - 11:30 AM". With the 30-minute preset, the same slot ends at
            // 10:30 AM.
            int durationMinutes = parseDurationMinutes(DURATION_LABELS[meetingPosition]);
            c.add(Calendar.MINUTE, durationMinutes);

            String endTime = CalendarUtils.formatDateUpperCase(this, "hh:mm a", c.getTimeInMillis());
            String meetingTime = CalendarUtils.formatDateUpperCase(this, "hh:mm a", model.getTimeMillis());
            String meetingDate = CalendarUtils.formatDate(this, "EEE, dd MMM", model.getTimeMillis());

            addAvailabilityView(meetingDate + " \u2022 " + meetingTime + " - " + endTime);
        }
    }

    // The stored value is either a preset duration index (0-4) or a custom length in minutes.
    public final void applyDurationIndex(int duration) {

        switch (duration) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                meetingPosition = duration;
                tvMeeting.setText(DURATION_LABELS[meetingPosition]);
                break;
            default:
                // Any other value is a custom length in minutes. For 90, meetingPosition becomes
                // the custom row, durationString becomes "90", and tvMeeting shows "90" followed
                // by the minutes string.
                meetingPosition = DURATION_LABELS.length - 1;
                durationString = String.valueOf(duration);
                tvMeeting.setText(durationString + " " + getString(R.string.title_minutes));
                break;
        }
    }

    @Override
    public void onRemove(int position) {
        if (position > -1) {
            people.remove(position);
            mPeoples.notifyItemRemoved(position);
        }
    }

    @Override
    public void onSelected(int position) {
        // This callback comes from the adapter built in showDurationDialog, so mBottomSheetDialog
        // holds that sheet at this point.
        mBottomSheetDialog.dismiss();

        // Choosing the custom row opens the minutes dialog, and the custom duration is taken and
        // the availability rows refresh when that dialog's Done is pressed with a number. Other
        // presets refresh right away.
        if (DURATION_LABELS[position].equals(getString(R.string.title_custom))) {
            showCustomDurationDialog();
        } else {
            meetingPosition = position;
            tvMeeting.setText(DURATION_LABELS[meetingPosition]);

            refreshAvailabilityViews();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String mPeopleList = data.getStringExtra("addPeopleList");
            if (!TextUtils.isEmpty(mPeopleList)) {
                ArrayList<String> mTempPeople = new Gson().fromJson(mPeopleList, new TypeToken<List<String>>() {
                }.getType());

                people = mTempPeople;
                mPeoples.setNames(mTempPeople);
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String meeting_time = data.getStringExtra("timeList");
            if (!TextUtils.isEmpty(meeting_time)) {
                List<TimeSlot> mTempTimeSlot = new Gson()
                        .fromJson(meeting_time, new TypeToken<List<TimeSlot>>() {
                        }.getType());

                timeSlots = mTempTimeSlot;
                refreshAvailabilityViews();
            }
        } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String url = data.getStringExtra("location_url");
                if (!TextUtils.isEmpty(url)) {
                    tvLocation.setText(url);
                    clearLocation.setVisibility(View.VISIBLE);
                }
                // The coordinates are stored even when no URL came back, and they are handed back
                // to LocationActivity the next time it opens.
                mLatLng = data.getParcelableExtra("location_lat_long");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                onBackPressed();
                break;
            case R.id.tvAdd:

                String mTitle = edtTitle.getText().toString().trim();
                // The location is whatever text tvLocation shows, which is set by
                // LocationActivity, by edit-mode loading or by the clear button.
                String mLocation = tvLocation.getText().toString().trim();
                String mDescription = edtDec.getText().toString().trim();

                // The title is checked first and then at least one slot is required. Either
                // failure shows a toast and keeps the form open without saving.
                if (mTitle.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_of_task_description), Toast.LENGTH_SHORT).show();
                } else if (timeSlots != null && timeSlots.size() > 0) {
                    mMeeting.setTitle(mTitle);
                    mMeeting.setLocation(mLocation);
                    mMeeting.setDescription(mDescription);

                    if (people != null && people.size() > 0) {
                        mMeeting.setMembers(new Gson().toJson(people));
                    } else {
                        // An empty string marks a meeting with no guests, which is the value
                        // onCreate's guest-list check expects.
                        mMeeting.setMembers("");
                    }

                    // The meetingDuration field holds two kinds of value: a preset index 0-4, or a
                    // custom length in minutes. For example, picking the fourth preset stores 3, while a
                    // custom entry of "90" stores 90. applyDurationIndex reads it back by the same
                    // split, so a custom length of 0 to 4 minutes reloads as a preset index.
                    int durationMinute = 0;

                    if (DURATION_LABELS[meetingPosition].equals(getString(R.string.title_custom))) {
                        // The custom row is only chosen once a number was entered in the custom
                        // dialog, so durationString holds it.
                        durationMinute = Integer.parseInt(durationString);
                    } else {
                        durationMinute = meetingPosition;
                    }

                    mMeeting.setMeetingDuration(durationMinute);
                    mMeeting.setRepeat(repeatPosition);
                    mMeeting.setAlert(alertPosition);

                    if (timeSlots != null && timeSlots.size() > 0) {
                        mMeeting.setAvailTime(new Gson().toJson(timeSlots));
                        // The meeting's own start time is the first slot in the list as
                        // AvailabilityActivity returned it.
                        mMeeting.setTimeMillis(timeSlots.get(0).getTimeMillis());
                    } else {
                        mMeeting.setAvailTime("");
                        mMeeting.setTimeMillis(0);
                    }

                    // The save is asynchronous, so the remaining steps, the invite sheet and
                    // finishing, happen in SaveMeetingTask.onPostExecute.
                    saveMeetingInBackground(mMeeting);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_of_meeting_time), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.relAddPeople:
                // The current guest list goes out as JSON under the same "addPeopleList" key that
                // onActivityResult reads back for request 100. When the ad state is 0, the screen
                // is opened only after the ad's onComplete.
                if (mAdConfig.getState() == 0) {
                    AdHelper.showAd(AddMeetingActivity.this, new AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivityForResult(new Intent(
                                    AddMeetingActivity.this, AddPersonActivity.class)
                                    .putExtra("addPeopleList", new Gson().toJson(people)), 100);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(
                            this, AddPersonActivity.class)
                            .putExtra("addPeopleList", new Gson().toJson(people)), 100);
                }
                break;
            case R.id.relMeeting:
                showDurationDialog();
                break;
            case R.id.linAvailability:
                // The slots go out as JSON under "timeList", the key read back for request 1001,
                // together with the isAddMeeting flag. The ad gating is the same as for guests.
                if (mAdConfig.getState() == 0) {
                    AdHelper.showAd(AddMeetingActivity.this, new AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivityForResult(new Intent(
                                    AddMeetingActivity.this, AvailabilityActivity.class)
                                    .putExtra("isAddMeeting", true)
                                    .putExtra("timeList", new Gson().toJson(timeSlots)), 1001);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(
                            this, AvailabilityActivity.class)
                            .putExtra("isAddMeeting", true)
                            .putExtra("timeList", new Gson().toJson(timeSlots)), 1001);
                }
                break;
            case R.id.rel_repeat:
                // A single-choice list is checked at repeatPosition, and a tap stores the new
                // index, updates the label and closes the dialog. The bg_dialog background is
                // applied to the dialog's window after show().
                new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(getString(R.string.title_repeat))
                        .setSingleChoiceItems(MEETING_REPEAT_LABELS, repeatPosition, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                repeatPosition = which;
                                tvRepeat.setText(MEETING_REPEAT_LABELS[which]);
                            }
                        }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;
            case R.id.relAlert:
                // Works like the repeat picker, but for alertPosition and MEETING_ALERT_LABELS.
                new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(getString(R.string.title_alert))
                        .setSingleChoiceItems(MEETING_ALERT_LABELS, alertPosition, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                alertPosition = which;
                                tvAlert.setText(MEETING_ALERT_LABELS[alertPosition]);
                            }
                        }).show().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                break;

            case R.id.edtLocation:
                // LocationActivity opens only when both location permissions are granted.
                // Otherwise they are requested, and onRequestPermissionsResult opens the screen
                // once both are granted.
                if (ContextCompat.checkSelfPermission(
                        AddMeetingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                        AddMeetingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(
                            this, LocationActivity.class)
                            .putExtra("location", tvLocation.getText().toString())
                            .putExtra("location_lat_long", mLatLng), 1004);
                } else {
                    requestLocationPermission();
                }
                break;
            case R.id.clearLocation:
                // Clearing empties the text and hides this button, and the title_location hint is
                // shown again.
                tvLocation.setText("");
                clearLocation.setVisibility(View.GONE);
                tvLocation.setHint(getString(R.string.title_location));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        // An empty grantResults array, which Android delivers when the permission request is
        // interrupted, is skipped before any index is read.
        if (grantResults.length > 0 && requestCode == 200) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                if (mAdConfig.getState() == 0) {
                    AdHelper.showAd(AddMeetingActivity.this, new AdCallback() {
                        @Override
                        public void onComplete() {
                            startActivityForResult(new Intent(AddMeetingActivity.this, LocationActivity.class)
                                    .putExtra("location", tvLocation.getText().toString())
                                    .putExtra("location_lat_long", mLatLng), 1004);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(this, LocationActivity.class)
                            .putExtra("location", tvLocation.getText().toString())
                            .putExtra("location_lat_long", mLatLng), 1004);
                }
            }
        }
    }
}
