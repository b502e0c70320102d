/*
 * Robolectric tests for calendar events driven through the app's screens. They cover the title
 * check, adding an event with repeat and reminder choices, viewing, editing and deleting it,
 * searching, and picking a place for events and meetings. Added events are read back from the
 * CalendarContract provider. events queries four columns in a fixed order (_ID, TITLE, RRULE,
 * DTSTART), so the tests read them by index 0 to 3. openAddEvent opens the add form from the 20th
 * of the month on the main screen, and addEvent builds on it. choose answers whichever
 * single-choice dialog opened last. Place search runs against the PlacesGeocoder shadow, which
 * answers with the places registered through its knows method.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.MainActivityTest;
import com.zallano.todomanage.PlacesGeocoder;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;
import com.zallano.todomanage.location.LocationActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.calendar.CalendarUtils;
import app.calendar.db.TodoItem;

/**
 * The PlacesGeocoder shadow replaces the geocoder, so place searches answer from the addresses the
 * test registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = PlacesGeocoder.class)
public class EventsTest {

    /** Picks an item of the single-choice dialog the tap opened. */
    public static void choose(int position) {
        // choose acts on the latest AlertDialog, so it must follow the tap that opened it. The
        // item view is created from the list's adapter for that position, and the position is also
        // passed as the row id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StartTest.waitFor(() -> true);
    }

    /**
     * Callers close the cursor themselves. A null selection returns every event row.
     */
    static Cursor events(String selection) {
        return RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.RRULE,
                        CalendarContract.Events.DTSTART}, selection, null, null);
    }

    /** From the main screen, opens the new event form on the 20th of this month. */
    static AddEventActivity openAddEvent(MainActivity main) {
        StartTest.waitFor(() -> true);
        // The form picks up the tapped 20th as its date through the intent that btnAddEvent
        // starts.
        MainActivityTest.tapDay(main.monthTopView, 20);
        main.findViewById(R.id.btnAddEvent).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
    }

    /** Adds an event at 14:05 on the 20th, with the repeat and reminder at those dialog positions. */
    static void addEvent(MainActivity main, String title, int repeat, int reminder) {
        AddEventActivity add = openAddEvent(main);
        add.titleEdit.setText(title);
        add.startDateView.performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        dateDialog.findViewById(R.id.selectTime).performClick();
        // The date dialog's time field opens a TimePickerDialog, which is set to 14:05 and
        // confirmed with its positive button.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(14, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> true);
        // The time field must show the chosen time before the date dialog is closed.
        assertEquals("14:05", ((TextView) dateDialog.findViewById(R.id.selectTime)).getText().toString());
        dateDialog.findViewById(R.id.actionDone).performClick();
        add.findViewById(R.id.rel_repeat).performClick();
        choose(repeat);
        add.findViewById(R.id.relReminder).performClick();
        choose(reminder);
        add.findViewById(R.id.tvAdd).performClick();
        // The form closing shows that it accepted the input and saved it.
        assertTrue(add.isFinishing());
        StartTest.waitFor(() -> true);
    }

    @Test
    public void addEventSavesItAndShowsItOnTheMainScreen() {
        MainActivity main = StartTest.startMain();
        AddEventActivity empty = openAddEvent(main);
        // Saving with no title shows a toast and keeps the form open.
        empty.findViewById(R.id.tvAdd).performClick();
        assertEquals(empty.getString(R.string.toast_enter_title), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        // Repeat choice 2 is stored as FREQ=WEEKLY, and reminder choice 3 is stored as 15 minutes.
        addEvent(main, "Piano lesson", 2, 3);
        try (Cursor cursor = events(null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Piano lesson", cursor.getString(1));
            assertEquals("FREQ=WEEKLY", cursor.getString(2));
            // DTSTART is cut to whole minutes by integer division and multiplication. Example:
            // 14:05:37.250 becomes 14:05:00.000, which is what the 14:05 start built in the
            // default zone must equal.
            assertEquals(new LocalDate().withDayOfMonth(20).toDateTimeAtStartOfDay().plusHours(14).plusMinutes(5).getMillis(),
                    cursor.getLong(3) / 60000 * 60000);
        }
        assertEquals(15, reminderMinutes());
        // Item 19 of the month view is the cell these tests treat as the 20th, which now shows an
        // event.
        assertTrue(main.monthTopView.dayItems.get(19).isHighlighted());
        assertTrue(MainActivityTest.listedTitles(main).contains("Piano lesson"));

        // Repeat choice 0 stores no RRULE, and reminder choice 6 is expected to read back as one
        // day before.
        addEvent(main, "Call grandma", 0, 6);
        try (Cursor cursor = events(CalendarContract.Events.TITLE + " = 'Call grandma'")) {
            assertTrue(cursor.moveToFirst());
            assertNull(cursor.getString(2));
            // loadEventInfo turns the stored reminder minutes back into the matching label.
            assertEquals(main.getString(R.string.value_1_day_before), CalendarUtils.loadEventInfo(main, cursor.getInt(0)).getReminder());
        }
    }

    /** The minutes of the first reminder row. */
    static int reminderMinutes() {
        // reminderMinutes reads whichever reminder row comes first, and it fails if there is none.
        // Each test calls it while only one event exists.
        try (Cursor reminder = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                null, null, null, null)) {
            assertTrue(reminder.moveToFirst());
            return reminder.getInt(reminder.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES));
        }
    }

    static ViewEventActivity openFromList(MainActivity main) {
        // Only the DayFragment that is currently visible is used; a tap on its first row starts
        // ViewEventActivity.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof fragment.DayFragment && fragment.isVisible()) {
                ((fragment.DayFragment) fragment).eventList.getChildAt(0).performClick();
                break;
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ViewEventActivity.class, intent).setup().get();
    }

    @Test
    public void editShowsBackAndDeleteRemovesTheEvent() {
        MainActivity main = StartTest.startMain();
        // Reminder choice 5 is the one-hour reminder, so its minutes read 60 after the edit below.
        addEvent(main, "Piano lesson", 2, 5);
        ViewEventActivity view = openFromList(main);
        assertEquals("Piano lesson", view.nameText.getText().toString());
        assertEquals(view.getString(R.string.every_week), view.repeatText.getText().toString());
        assertEquals(view.getString(R.string.value_1_hour_before), view.reminderText.getText().toString());

        view.findViewById(R.id.tvEdit).performClick();
        // The edit screen is started for a result, so its result can be handed back to the view
        // screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(view).getNextStartedActivityForResult();
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, edit.intent).setup().get();
        assertEquals("Piano lesson", add.titleEdit.getText().toString());
        add.titleEdit.setText("Guitar lesson");
        add.findViewById(R.id.rel_repeat).performClick();
        // Repeat choice 0 clears the repeat, so RRULE reads null afterwards.
        choose(0);
        add.findViewById(R.id.tvAdd).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Handing the edit result back lets the view screen show the new title without being
        // rebuilt.
        shadowOf(view).receiveResult(edit.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("Guitar lesson", view.nameText.getText().toString());
        try (Cursor cursor = events(null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Guitar lesson", cursor.getString(1));
            assertNull(cursor.getString(2));
        }
        assertEquals(60, reminderMinutes());

        view.findViewById(R.id.tvDelete).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDelete).performClick();
        assertTrue(view.isFinishing());
        try (Cursor cursor = events(null)) {
            assertEquals(0, cursor.getCount());
        }
        // Cycling the main activity through stop and restart makes it load again, so the 20th
        // loses its highlight.
        StartTest.mainController.pause().stop().restart().start().resume();
        StartTest.waitFor(() -> true);
        assertFalse(main.monthTopView.dayItems.get(19).isHighlighted());
    }

    @Test
    public void searchListsMatchingEventsAndOpensOne() {
        MainActivity main = StartTest.startMain();
        // Four events one hour apart, starting at 09:00 today.
        long at = new LocalDate().toDateTimeAtStartOfDay().plusHours(9).getMillis();
        StartTest.addEvent("Team standup", at);
        StartTest.addEvent("Dentist", at + 3600000L);
        StartTest.addEvent("Gym", at + 7200000L);
        StartTest.addEvent("Lunch", at + 10800000L);
        main.findViewById(R.id.btnSearch).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // four results leave a banner slot among them, which a search passes over
        assertNull(search.searchAdapter.events.get(3));
        search.searchEdit.setText("dent");
        // The filter runs on each text change. The test waits until only the matching event is
        // left, then takes one more waitFor pass before it reads the row's view holder.
        StartTest.waitFor(() -> search.searchAdapter.getItemCount() == 1);
        StartTest.waitFor(() -> true);
        RecyclerView.ViewHolder row = search.resultList.findViewHolderForAdapterPosition(0);
        // startsWith is used because the row's name text may carry more after the title.
        assertTrue(((TextView) row.itemView.findViewById(R.id.tvEventName)).getText().toString().startsWith("Dentist"));
        row.itemView.findViewById(R.id.cardView).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ViewEventActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Dentist", new Gson().fromJson(open.getStringExtra("event"), TodoItem.class).getTitle());
    }

    /** Runs LocationActivity as the caller started it, searching a place by part of its name. */
    public static Intent pickPlace(Intent started, String query) {
        // pickPlace builds LocationActivity from the intent the caller recorded, then searches and
        // confirms. The activity's result intent is what the caller receives.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, started).setup().get();
        location.searchEdit.setText(query);
        location.findViewById(R.id.tvSearch).performClick();
        location.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        return shadowOf(location).getResultIntent();
    }

    @Test
    public void locationReturnsThePlaceToEventsAndMeetings() {
        // The geocoder shadow will answer searches that match this address with these coordinates.
        PlacesGeocoder.knows("221B Baker Street, London", 51.5238, -0.1586);
        MainActivity main = StartTest.startMain();
        // Location permissions are granted before the location screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        AddEventActivity add = openAddEvent(main);
        add.locationView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        // The add-event form starts the location screen with request code 1004.
        assertEquals(1004, started.requestCode);
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, pickPlace(started.intent, "Baker"));
        assertEquals("221B Baker Street, London", add.locationView.getText().toString());
        assertEquals(new LatLng(51.5238, -0.1586), add.location);

        main.findViewById(R.id.btnAddMeeting).performClick();
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        meeting.tvLocation.performClick();
        started = shadowOf(meeting).getNextStartedActivityForResult();
        // Only the presence of the meeting form's request is checked, not its request code.
        assertNotNull(started);
        shadowOf(meeting).receiveResult(started.intent, Activity.RESULT_OK, pickPlace(started.intent, "Baker"));
        assertEquals("221B Baker Street, London", meeting.tvLocation.getText().toString());
        // The meeting form keeps the coordinates in mLatLng, where the event form uses a field
        // named location.
        assertEquals(new LatLng(51.5238, -0.1586), meeting.mLatLng);
    }
}
