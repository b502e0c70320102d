/*
 * Robolectric tests for the goal detail screen and its edit form, working on goal rows stored in
 * the app's database. They check what the screen shows, that marking a goal done is written to the
 * stored row, that a goal of one occurrence gets one week group, that a missing id is tolerated,
 * that edits go to the same row, and that delete removes the row. storeWeeklyGoal inserts three
 * weekly rows that share one unique id and returns the first row's id. view opens the detail
 * screen for an id and waits until its adapter has items. stored reads a row back through
 * DatabaseTest.offMain.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;
import com.zallano.todomanage.db.DBApp;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.DatabaseTest;
import app.calendar.db.GoalEntity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GoalDetailTest {

    public static DBApp db() {
        // The database comes from the CalendarDbHolder instance for the application, which is
        // built again once its cached instance has been cleared.
        return CalendarDbHolder.getInstance(RuntimeEnvironment.getApplication()).getDatabase();
    }

    static GoalEntity stored(long id) throws Throwable {
        AtomicReference<GoalEntity> goal = new AtomicReference<>();
        // Returns null when no row has the id; the delete test relies on this.
        DatabaseTest.offMain(() -> goal.set(db().getGoalDao().findById((int) id)));
        return goal.get();
    }

    /** Three weekly occurrences of one goal, as the goal wizard stores them; returns the first id. */
    static long storeWeeklyGoal() throws Throwable {
        StartTest.startMain();
        AtomicReference<Long> first = new AtomicReference<>();
        DatabaseTest.offMain(() -> {
            // The first run is tomorrow at 09:00 in the default zone, so every occurrence lies
            // ahead.
            DateTime start = new DateTime().plusDays(1).withTime(9, 0, 0, 0);
            for (int week = 0; week < 3; week++) {
                long at = start.plusWeeks(week).getMillis();
                // Each row gets the same time as its start and end arguments.
                GoalEntity goal = new GoalEntity("Morning run", "Morning", "30 minutes", at, at, 1, 0);
                // The shared unique id marks the three rows as occurrences of one goal.
                goal.setUniqueId("run-1");
                long id = db().getGoalDao().insert(goal);
                // Only the first insert's id is kept. The delete test reaches the other two rows
                // by adding 1 and 2 to it.
                if (week == 0) first.set(id);
            }
        });
        return first.get();
    }

    static ActivityController<ViewGoalActivity> view(long id) {
        ActivityController<ViewGoalActivity> controller = Robolectric.buildActivity(ViewGoalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewGoalActivity.class).putExtra("goalId", id)).setup();
        // Waits until the goal has been loaded and at least one row is listed.
        StartTest.waitFor(() -> controller.get().adapter != null && controller.get().adapter.getItemCount() > 0);
        return controller;
    }

    static String text(ViewGoalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGoalAndStoresCompletion() throws Throwable {
        long id = storeWeeklyGoal();
        ActivityController<ViewGoalActivity> controller = view(id);
        ViewGoalActivity activity = controller.get();
        assertEquals("Morning run", text(activity, R.id.txtGoalName));
        // The 30-minute duration gives an end time of 09:30.
        assertEquals("09:00 AM - 09:30 AM", text(activity, R.id.txtGoalTime));
        assertEquals(activity.getString(R.string.once_a_week), text(activity, R.id.txtGoalRepeat));
        assertTrue(activity.adapter.getItemCount() >= 2);
        // Group 0 is the first group shown, with nothing completed before the tap.
        assertEquals(0, activity.dayGroups.get(0).getCompletedCount());

        activity.findViewById(R.id.txtDoIt).performClick();
        assertEquals(1, activity.dayGroups.get(0).getCompletedCount());
        // After the tap the button offers to undo, so it reads "not done".
        assertEquals(activity.getString(R.string.title_not_done), text(activity, R.id.txtDoIt));
        // back from another app the goal is read again as stored, and a tap then is written too
        GoalEntity shown = activity.goal;
        controller.pause().resume();
        StartTest.waitFor(() -> activity.goal != shown && activity.adapter.getItemCount() > 0);
        activity.findViewById(R.id.txtDoIt).performClick();
        // Leaving the screen is where the completion is expected to be written, so stored is read
        // only after the activity is finishing.
        activity.onBackPressed();
        StartTest.waitFor(activity::isFinishing);
        assertTrue(stored(id).isComplete());
    }

    @Test
    public void aGoalOfOneOccurrenceHasItsWeek() throws Throwable {
        StartTest.startMain();
        // A goal with one occurrence tomorrow and an end time of 0.
        GoalEntity goal = new GoalEntity("Dentist", "Morning", "30 minutes", new DateTime().plusDays(1).getMillis(), 0, 0, 0);
        goal.setUniqueId("once");
        DatabaseTest.offMain(() -> goal.setId((int) db().getGoalDao().insert(goal)));
        assertEquals(1, view(goal.getId()).get().dayGroups.size());
    }

    @Test
    public void doItDoesNothingForAGoalThatIsGone() {
        StartTest.startMain();
        // No row has id 99, so the screen has no goal to show.
        ActivityController<ViewGoalActivity> controller = Robolectric.buildActivity(ViewGoalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewGoalActivity.class).putExtra("goalId", 99L)).setup();
        StartTest.waitFor(() -> true);
        // A tap on the done button with no goal loaded must not stop the screen from closing on
        // back.
        controller.get().findViewById(R.id.txtDoIt).performClick();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void editSavesToTheSameRowAndShowsBack() throws Throwable {
        long id = storeWeeklyGoal();
        ActivityController<ViewGoalActivity> controller = view(id);
        ViewGoalActivity activity = controller.get();
        activity.findViewById(R.id.tvEdit).performClick();
        EditGoalActivity edit = Robolectric.buildActivity(EditGoalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Morning run", edit.titleInput.getText().toString());
        // The edit form shows the stored start time in 12-hour form.
        assertEquals("09:00 AM", edit.timeText.getText().toString());

        edit.titleInput.setText("Evening run");
        edit.findViewById(R.id.linTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 18:15 and confirming changes only the time of the stored start.
        picker.updateTime(18, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> true);
        edit.findViewById(R.id.tvEdit).performClick();
        // The form finishes once the save is done, so the row is read only after that.
        StartTest.waitFor(edit::isFinishing);

        GoalEntity goal = stored(id);
        assertEquals("Evening run", goal.getGoalTitle());
        // The hour and minute are read in the default zone, the same zone the picker worked in.
        assertEquals(18, new DateTime(goal.getStartTime()).getHourOfDay());
        assertEquals(15, new DateTime(goal.getStartTime()).getMinuteOfHour());
        controller.pause().resume();
        // Pause and resume make the detail screen read the edited row again.
        StartTest.waitFor(() -> text(activity, R.id.txtGoalName).equals("Evening run"));
        assertTrue(text(activity, R.id.txtGoalTime).startsWith("06:15 PM"));
    }

    @Test
    public void deleteRemovesTheRowAndCloses() throws Throwable {
        long id = storeWeeklyGoal();
        // The week screen is opened first so that it can be checked again after the deletions.
        ActivityController<GoalActivity> week = GoalsTest.openGoals();
        StartTest.waitFor(() -> !week.get().eventsByDate.isEmpty());
        ViewGoalActivity activity = view(id).get();
        activity.findViewById(R.id.tvDelete).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDelete).performClick();
        StartTest.waitFor(activity::isFinishing);
        assertNull(stored(id));

        // with the other two occurrences gone as well, the week shows no goal
        DatabaseTest.offMain(() -> {
            // The other two occurrences are taken to have ids id + 1 and id + 2, since
            // storeWeeklyGoal inserted them one after another.
            for (int row = 1; row < 3; row++) db().getGoalDao().delete(db().getGoalDao().findById((int) id + row));
        });
        // Resuming the week screen reloads it, and with all three rows gone its map of goals by
        // date is empty.
        week.pause().resume();
        StartTest.waitFor(() -> week.get().eventsByDate.isEmpty());
    }
}
