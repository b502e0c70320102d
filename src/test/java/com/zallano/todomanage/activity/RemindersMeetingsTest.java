/*
 * Covers the reminder and meeting screens: adding, listing, viewing and editing a reminder, and
 * the date headers in the reminder and meeting lists. It also adds, shares, views and edits a
 * meeting with guests, a custom duration, time slots and a place, and checks the
 * AvailabilityActivity slot list. Screens are built from the intents their callers started.
 * Results go back through answer, which consumes the caller's pending for-result request, so
 * helpers that only peek the launch intent leave that request for answer. PlacesGeocoder is
 * installed as a shadow, and PlacesGeocoder.knows registers a place and its coordinates.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.PlacesGeocoder;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;
import com.zallano.todomanage.location.LocationActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import app.adapter.ReminderAdapter;
import app.calendar.CalendarUtils;
import app.calendar.db.DatabaseTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = PlacesGeocoder.class)
public class RemindersMeetingsTest {

    /**
     * Casts the found view to TextView, so an id of another kind of view throws
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has bound a holder at position and returns it; it does not scroll, so
     * the position must already be laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        StartTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void addListOpenAndEditAReminder() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnReminders).performClick();
        ActivityController<AllRemindersActivity> listController = Robolectric.buildActivity(AllRemindersActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AllRemindersActivity list = listController.get();
        // A fresh run starts with no reminders, shown by the empty view.
        StartTest.waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.btnAdd).performClick();
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        add.titleEditText.setText("Water the plants");
        // The date-time view opens a dialog whose selectTime view opens a TimePickerDialog; the
        // picked 8:15 must come back into the first dialog as "08:15".
        add.dateTimeView.performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        dateDialog.findViewById(R.id.selectTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> true);
        assertEquals("08:15", ((TextView) dateDialog.findViewById(R.id.selectTime)).getText().toString());
        dateDialog.findViewById(R.id.actionDone).performClick();
        add.findViewById(R.id.rel_repeat).performClick();
        // Repeat choice 1 is later shown as every_day on the view screen.
        EventsTest.choose(1);
        add.findViewById(R.id.tvAdd).performClick();
        StartTest.waitFor(add::isFinishing);

        // After a pause and resume, the new reminder must be first in the list's adapter.
        listController.pause().resume();
        StartTest.waitFor(() -> list.recyclerView.getAdapter() != null);
        assertEquals("Water the plants", ((ReminderAdapter) list.recyclerView.getAdapter()).reminders.get(0).getTitle());
        row(list.recyclerView, 0).itemView.findViewById(R.id.cardView).performClick();
        ViewReminderActivity view = Robolectric.buildActivity(ViewReminderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Water the plants", text(view, R.id.tvTitle));
        assertTrue(text(view, R.id.tvDateTime).endsWith("08:15 AM"));
        assertEquals(view.getString(R.string.every_day), text(view, R.id.tvRepeat));

        view.findViewById(R.id.tvEdit).performClick();
        // Edit uses startActivityForResult; the edited screen's result code and intent are handed
        // back with receiveResult, after which the view must show the new title.
        ShadowActivity.IntentForResult edit = shadowOf(view).getNextStartedActivityForResult();
        AddReminderActivity change = Robolectric.buildActivity(AddReminderActivity.class, edit.intent).setup().get();
        assertEquals("Water the plants", change.titleEditText.getText().toString());
        change.titleEditText.setText("Water the garden");
        change.findViewById(R.id.tvAdd).performClick();
        StartTest.waitFor(change::isFinishing);
        shadowOf(view).receiveResult(edit.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("Water the garden", text(view, R.id.tvTitle));
        listController.pause().resume();
        StartTest.waitFor(() -> ((ReminderAdapter) list.recyclerView.getAdapter()).reminders.get(0).getTitle().equals("Water the garden"));
        // Editing changes the stored reminder instead of adding one, so the list keeps a single
        // item.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
    }

    /** Binds the rows last to first, as scrolling back up does, and returns which of them show their date. */
    static List<Boolean> headersBoundBackwards(RecyclerView list) {
        // Each position gets a fresh holder and is bound from last to first, which checks that the
        // date shown at a position does not depend on rows bound before it; shown[position]
        // records whether tvDate is visible.
        RecyclerView.Adapter adapter = list.getAdapter();
        Boolean[] shown = new Boolean[adapter.getItemCount()];
        for (int position = shown.length - 1; position >= 0; position--) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            shown[position] = holder.itemView.findViewById(R.id.tvDate).getVisibility() == View.VISIBLE;
        }
        return List.of(shown);
    }

    @Test
    public void dateHeadersFollowTheListWhateverOrderRowsAreBoundIn() throws Throwable {
        MainActivity main = StartTest.startMain();
        // Three times: today 09:00, today 10:00 (plus 3,600,000 ms) and tomorrow 09:00 (plus
        // 86,400,000 ms); each is stored both as a reminder and as a meeting.
        long today = new DateTime().withTime(9, 0, 0, 0).getMillis();
        long[] times = {today, today + 3600000L, today + 86400000L};
        DatabaseTest.offMain(() -> {
            for (long time : times) {
                app.calendar.db.Event reminder = new app.calendar.db.Event();
                reminder.setTitle("Stretch");
                reminder.setDateTime(time);
                GoalDetailTest.db().getReminderDao().insert(reminder);
                app.calendar.db.ReminderEntity meeting = new app.calendar.db.ReminderEntity();
                meeting.setTitle("Standup");
                meeting.setTimeMillis(time);
                GoalDetailTest.db().getMeetingDao().insert(meeting);
            }
        });
        main.findViewById(R.id.btnReminders).performClick();
        AllRemindersActivity reminders = Robolectric.buildActivity(AllRemindersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StartTest.waitFor(() -> reminders.recyclerView.getAdapter() != null);
        // Only the first row of each day shows its date, giving [true, false, true].
        assertEquals(List.of(true, false, true), headersBoundBackwards(reminders.recyclerView));
        main.findViewById(R.id.btnMeetings).performClick();
        // The meeting list fills after the tab click, so the wait checks for all three meetings.
        StartTest.waitFor(() -> main.meetingList.getAdapter() != null && main.meetingList.getAdapter().getItemCount() == 3);
        assertEquals(List.of(true, false, true), headersBoundBackwards(main.meetingList));
    }

    /** Returns the result the started activity gives back to its caller. */
    static void answer(Activity caller, Activity started) {
        // Consumes the caller's next for-result request with get, so each launch can be answered
        // once.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /**
     * Opens the add-person screen from the peeked intent, leaving the request for answer. Every
     * guest but the last is typed and taken by tapping the first suggestion row, and the last is
     * left typed when Done is pressed; with two guests, the first goes in by suggestion and the
     * second by Done.
     */
    static void addGuests(AddMeetingActivity meeting, String... guests) {
        meeting.findViewById(R.id.relAddPeople).performClick();
        AddPersonActivity people = Robolectric.buildActivity(AddPersonActivity.class,
                shadowOf(meeting).peekNextStartedActivityForResult().intent).setup().get();
        for (int i = 0; i < guests.length - 1; i++) {
            people.peopleEditText.setText(guests[i]);
            row(people.suggestPeopleListView, 0).itemView.performClick();
        }
        people.peopleEditText.setText(guests[guests.length - 1]);
        people.findViewById(R.id.addPeopleDone).performClick();
        answer(meeting, people);
    }

    @Test
    public void addViewAndEditAMeeting() {
        // The place is registered before anything asks for it, and both location permissions are
        // granted so the location tap can open the place screen.
        PlacesGeocoder.knows("Town Hall, Main Square", 48.2, 16.37);
        MainActivity main = StartTest.startMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.btnAddMeeting).performClick();
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        meeting.edtTitle.setText("Budget review");
        addGuests(meeting, "ann@example.com", "bob@example.com");
        assertEquals(2, meeting.rvPeoples.getAdapter().getItemCount());

        meeting.findViewById(R.id.relMeeting).performClick();
        BottomSheetDialog durations = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Row 5 of the duration sheet opens a second sheet, where 90 is typed as minutes.
        row(durations.findViewById(R.id.rvDuration), 5).itemView.performClick();
        BottomSheetDialog custom = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.edtMin)).setText("90");
        custom.findViewById(R.id.btnDone).performClick();

        meeting.findViewById(R.id.linAvailability).performClick();
        AvailabilityActivity availability = Robolectric.buildActivity(AvailabilityActivity.class,
                shadowOf(meeting).peekNextStartedActivityForResult().intent).setup().get();
        // Selecting today must show today's date in "EEE, dd MMM" form; slots 2 and 4 of tomorrow
        // are then chosen and sent back, giving two time slots.
        availability.calendarView.select(new LocalDate());
        assertEquals(app.calendar.CalendarUtils.formatDate(availability, "EEE, dd MMM", System.currentTimeMillis()),
                availability.selectedDateText.getText().toString());
        availability.calendarView.select(new LocalDate().plusDays(1));
        row(availability.timeSlotList, 2).itemView.performClick();
        row(availability.timeSlotList, 4).itemView.performClick();
        availability.saveAction.performClick();
        answer(meeting, availability);
        assertEquals(2, meeting.timeSlots.size());

        meeting.tvLocation.performClick();
        ShadowActivity.IntentForResult place = shadowOf(meeting).getNextStartedActivityForResult();
        // The place result is built by EventsTest.pickPlace from the place request's intent and
        // the query "Town".
        shadowOf(meeting).receiveResult(place.intent, Activity.RESULT_OK, EventsTest.pickPlace(place.intent, "Town"));

        meeting.findViewById(R.id.tvAdd).performClick();
        // Saving shows a bottom sheet with ivNoti; its btnDelete must finish the screen and start
        // an intent whose EXTRA_TEXT holds the first slot and its end 90 minutes later, so a 10:00
        // AM slot reads "10:00 AM - 11:30 AM".
        StartTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivNoti) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertTrue(meeting.isFinishing());
        long slot = meeting.timeSlots.get(0).getTimeMillis();
        assertTrue(shadowOf(meeting).getNextStartedActivity().getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(
                CalendarUtils.formatDateUpperCase(meeting, "hh:mm a", slot) + " - "
                        + CalendarUtils.formatDateUpperCase(meeting, "hh:mm a", slot + 90 * 60000L)));

        // The main screen's controller goes through stop and restart before the meetings tab is
        // opened; the tab must then list the single stored meeting.
        StartTest.mainController.pause().stop().restart().start().resume();
        main.findViewById(R.id.btnMeetings).performClick();
        StartTest.waitFor(() -> main.meetingList.getAdapter() != null && main.meetingList.getAdapter().getItemCount() == 1);
        row(main.meetingList, 0).itemView.findViewById(R.id.cardView).performClick();
        ViewMeetingActivity view = Robolectric.buildActivity(ViewMeetingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The view must show the title, the place, "90" with the minutes label, the second guest
        // in row 1 and both chosen times.
        assertEquals("Budget review", text(view, R.id.tvTitle));
        assertEquals("Town Hall, Main Square", text(view, R.id.tvLocation));
        assertEquals("90 " + view.getString(R.string.title_minutes), text(view, R.id.tvDuration));
        RecyclerView guests = view.findViewById(R.id.rvPeoples);
        assertEquals("bob@example.com", ((TextView) row(guests, 1).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rvMeetingTimes)).getAdapter().getItemCount());

        view.findViewById(R.id.tvEdit).performClick();
        // Edit is peeked so answer can consume the request later; pressing cancel in the save
        // sheet must still return the new title to the view, and the duration stays 90 minutes.
        ShadowActivity.IntentForResult edit = shadowOf(view).peekNextStartedActivityForResult();
        AddMeetingActivity change = Robolectric.buildActivity(AddMeetingActivity.class, edit.intent).setup().get();
        assertEquals("90 " + view.getString(R.string.title_minutes), change.tvMeeting.getText().toString());
        change.edtTitle.setText("Budget review Q3");
        change.findViewById(R.id.tvAdd).performClick();
        StartTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ivNoti) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        answer(view, change);
        assertEquals("Budget review Q3", text(view, R.id.tvTitle));
        assertEquals("90 " + view.getString(R.string.title_minutes), text(view, R.id.tvDuration));
    }

    /** Taps the duration row at the position. */
    static void chooseDuration(AddMeetingActivity meeting, int position) {
        meeting.findViewById(R.id.relMeeting).performClick();
        BottomSheetDialog durations = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        row(durations.findViewById(R.id.rvDuration), position).itemView.performClick();
    }

    /** Taps the custom duration row and leaves its dialog blank through the button. */
    static void leaveCustomBlank(AddMeetingActivity meeting, int button) {
        chooseDuration(meeting, 5);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void aCustomDurationLeftBlankKeepsTheOneShown() throws Throwable {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnAddMeeting).performClick();
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        meeting.edtTitle.setText("Retro");
        chooseDuration(meeting, 1);
        meeting.findViewById(R.id.linAvailability).performClick();
        AvailabilityActivity availability = Robolectric.buildActivity(AvailabilityActivity.class,
                shadowOf(meeting).peekNextStartedActivityForResult().intent).setup().get();
        availability.calendarView.select(new LocalDate().plusDays(1));
        row(availability.timeSlotList, 2).itemView.performClick();
        availability.saveAction.performClick();
        answer(meeting, availability);
        // The custom sheet is left blank twice, once through Done and once through the close icon;
        // the label must stay DURATION_LABELS[1], and the stored duration must be 1, the index of
        // the picked row.
        leaveCustomBlank(meeting, R.id.btnDone);
        leaveCustomBlank(meeting, R.id.ivClose);
        String shown = CalendarUtils.DURATION_LABELS[1];
        assertEquals(shown, meeting.tvMeeting.getText().toString());
        meeting.findViewById(R.id.tvAdd).performClick();
        StartTest.waitFor(meeting::isFinishing);
        java.util.concurrent.atomic.AtomicInteger stored = new java.util.concurrent.atomic.AtomicInteger();
        DatabaseTest.offMain(() -> stored.set(GoalDetailTest.db().getMeetingDao().getAll().get(0).getMeetingDuration()));
        assertEquals(1, stored.get());
    }

    @Test
    public void theLocationAsksForTheMissingPermissionWhenOnlyOneIsHeld() {
        StartTest.startMain();
        // Only coarse location is held when the location is tapped, so a request with code 200 is
        // made; granting fine and answering both as granted (0, 0) must start LocationActivity for
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMeetingActivity.class).putExtra("action", "add")).setup().get();
        meeting.tvLocation.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(meeting).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        meeting.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{0, 0});
        assertEquals(LocationActivity.class.getName(), shadowOf(meeting).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void removingGuestsRemovesTheTappedOnes() {
        StartTest.startMain();
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMeetingActivity.class).putExtra("action", "add")).setup().get();
        addGuests(meeting, "ann@example.com", "bob@example.com", "cid@example.com");
        // Row 0's remove button is tapped twice with a wait in between so the list rebinds; the
        // first two guests go, and only the third remains in people.
        row(meeting.rvPeoples, 0).itemView.findViewById(R.id.removePeople).performClick();
        StartTest.waitFor(() -> true);
        row(meeting.rvPeoples, 0).itemView.findViewById(R.id.removePeople).performClick();
        assertEquals(List.of("cid@example.com"), meeting.people);
    }

    @Test
    public void anEmptySavedNameIsListedWithTheOthers() {
        MainActivity main = StartTest.startMain();
        // The saved suggestions hold a name and an empty string; row 1, the empty one, is tapped
        // and must be added as "", and the last call waits for the added list to bind a row for
        // it.
        language.LanguageUtils.saveSuggestedPeople(main, new java.util.ArrayList<>(List.of("ann@example.com", "")));
        main.findViewById(R.id.btnAddMeeting).performClick();
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        meeting.findViewById(R.id.relAddPeople).performClick();
        AddPersonActivity people = Robolectric.buildActivity(AddPersonActivity.class,
                shadowOf(meeting).peekNextStartedActivityForResult().intent).setup().get();
        row(people.suggestPeopleListView, 1).itemView.performClick();
        assertEquals(List.of(""), people.addedPeople);
        row(people.addedPeopleListView, 0);
    }

    /** Opens the availability screen from the launcher: main screen, Add meeting, Availability. */
    static AvailabilityActivity availability() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnAddMeeting).performClick();
        AddMeetingActivity meeting = Robolectric.buildActivity(AddMeetingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        meeting.findViewById(R.id.linAvailability).performClick();
        // Peeks instead of getting, so the for-result request stays pending on the meeting screen.
        return Robolectric.buildActivity(AvailabilityActivity.class,
                shadowOf(meeting).peekNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void todaysSlotsStartAtTheNextHalfHourAndEndAtEleven() {
        // clockAt is given 10 * 60 + 45; the first of today's slots must be 11:00 and the one
        // before the last must be 23:00, so one entry follows the 23:00 slot.
        AlarmsTest.clockAt(10 * 60 + 45);
        try {
            List<Long> slots = availability().timeSlotMillis;
            assertEquals(new DateTime().withTime(11, 0, 0, 0).getMillis(), (long) slots.get(0));
            assertEquals(new DateTime().withTime(23, 0, 0, 0).getMillis(), (long) slots.get(slots.size() - 2));
        } finally {
            // Puts back the default zones of both java.util and Joda from AlarmsTest.zone, even
            // when an assertion fails.
            TimeZone.setDefault(AlarmsTest.zone);
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(AlarmsTest.zone));
        }
    }

    @Test
    public void ownTimesShowOnceAndInOrderWhenTheirDayIsShownAgain() {
        AvailabilityActivity availability = availability();
        LocalDate day = new LocalDate().plusDays(1);
        availability.calendarView.select(day);
        // On a fresh day row 31 opens a time picker, answered with 10:10, and slot 4 is also
        // chosen. After moving to the next day and back, the day must list 33 entries: 32 times in
        // ascending order and a 0 entry last, so the own time appears once and in its sorted
        // place.
        row(availability.timeSlotList, 31).itemView.performClick();
        AlarmsTest.pickTime(10, 10);
        row(availability.timeSlotList, 4).itemView.performClick();
        availability.calendarView.select(day.plusDays(1));
        availability.calendarView.select(day);
        List<Long> slots = availability.timeSlotMillis;
        assertEquals(33, slots.size());
        assertEquals(slots.subList(0, 32).stream().sorted().collect(Collectors.toList()), slots.subList(0, 32));
        assertEquals(0L, (long) slots.get(32));
    }

    @Test
    public void anOwnTimeAfterEverySlotIsChosenBeforeCustom() {
        AvailabilityActivity availability = availability();
        availability.calendarView.select(new LocalDate().plusDays(1));
        // An own time of 23:40, later than every slot, must land at index 31 and push the 0 entry
        // to index 32. It must also be the only chosen time, and no other dialog may open, so the
        // latest dialog is still the picker.
        row(availability.timeSlotList, 31).itemView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AlarmsTest.pickTime(23, 40);
        List<Long> slots = availability.timeSlotMillis;
        assertEquals(23 * 60 + 40, new DateTime(slots.get(31)).getMinuteOfDay());
        assertEquals(0L, (long) slots.get(32));
        assertEquals(List.of(slots.get(31)), availability.selectedTimeAdapter.times);
        assertSame(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOwnTimeOnADayShownAgainIsChosen() {
        AvailabilityActivity availability = availability();
        LocalDate day = new LocalDate().plusDays(2);
        availability.calendarView.select(day);
        // After a slot is chosen and the day is shown again, row 31 is tapped and answered with
        // 12:15; that time must join as the second chosen time and be marked chosen in the slot
        // list.
        row(availability.timeSlotList, 4).itemView.performClick();
        availability.calendarView.select(day.plusDays(1));
        availability.calendarView.select(day);
        availability.timeSlotList.scrollToPosition(31);
        row(availability.timeSlotList, 31).itemView.performClick();
        AlarmsTest.pickTime(12, 15);
        List<Long> chosen = availability.selectedTimeAdapter.times;
        assertEquals(2, chosen.size());
        assertEquals(12 * 60 + 15, new DateTime(chosen.get(1)).getMinuteOfDay());
        assertTrue(availability.timeSlotAdapter.isChosen(chosen.get(1)));
    }

    @Test
    public void removingOneChosenTimeKeepsTheOthersShown() {
        AvailabilityActivity availability = availability();
        availability.calendarView.select(new LocalDate().plusDays(2));
        row(availability.timeSlotList, 4).itemView.performClick();
        row(availability.timeSlotList, 5).itemView.performClick();
        // Removing the first of two chosen slots leaves slot 5 as the only chosen time and keeps
        // the bottom layout visible.
        row(availability.selectedTimeList, 0).itemView.findViewById(R.id.removeItem).performClick();
        assertEquals(List.of(availability.timeSlotMillis.get(5)), availability.selectedTimeAdapter.times);
        assertEquals(View.VISIBLE, availability.bottomLayout.getVisibility());
    }
}
