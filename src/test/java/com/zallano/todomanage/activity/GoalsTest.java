/*
 * Drives the goals flow end to end under Robolectric, from the main screen into GoalActivity and
 * then through the add screen into the WhichActivity wizard. It checks what the wizard stores, the
 * alarms it schedules, and how GoalActivity's week view shows and opens a stored goal. Each screen
 * is built from the intent the previous one started, so the helpers must run in that order.
 * storedGoals and waitForStoredGoals read the goal table off the main thread. Further tests cover
 * a series starting two months ahead, a denied calendar permission, an empty-cell tap and the
 * wizard's input checks.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;
import com.zallano.todomanage.noti.NotificationGoalBroadcast;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.calendar.db.DatabaseTest;
import app.calendar.db.GoalEntity;
import eventview.WeekEvent;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GoalsTest {

    /**
     * Launches the main screen, taps the goals button and builds GoalActivity from the intent that
     * tap started, through setup, so callers can later pause and resume it through the returned
     * controller.
     */
    static ActivityController<GoalActivity> openGoals() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnGoals).performClick();
        return Robolectric.buildActivity(GoalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Opens the wizard for the Exercise goals, as the add button and the category screen do. */
    static WhichActivity openWizard(GoalActivity goals) {
        goals.findViewById(R.id.addGoal).performClick();
        AddGoalActivity add = Robolectric.buildActivity(AddGoalActivity.class, shadowOf(goals).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btnExercise).performClick();
        ShadowActivity.IntentForResult wizard = shadowOf(add).getNextStartedActivityForResult();
        // The Exercise button must ask the wizard for goal type 0, and the wizard is then built
        // from that same for-result intent.
        assertEquals(0, wizard.intent.getIntExtra("goal_type", -1));
        return Robolectric.buildActivity(WhichActivity.class, wizard.intent).setup().get();
    }

    /**
     * Walks the wizard's option rows and clicks the one whose itemName text equals label exactly;
     * a label matching no row fails the test with an AssertionError instead of clicking nothing.
     */
    static void tapOption(WhichActivity which, String label) {
        ViewGroup options = which.typeItemContainer;
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView item = options.getChildAt(i).findViewById(R.id.itemName);
            if (item.getText().toString().equals(label)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    static List<GoalEntity> storedGoals() throws Throwable {
        // The AtomicReference carries the DAO result out of the lambda that offMain runs away from
        // the main thread.
        AtomicReference<List<GoalEntity>> goals = new AtomicReference<>();
        DatabaseTest.offMain(() -> goals.set(GoalDetailTest.db().getGoalDao().getAll()));
        return goals.get();
    }

    /**
     * Polls until at least count goals are stored; the catch turns storedGoals' checked Throwable
     * into an AssertionError because the waitFor condition can't throw it.
     */
    static void waitForStoredGoals(int count) {
        StartTest.waitFor(() -> {
            try {
                return storedGoals().size() >= count;
            } catch (Throwable t) {
                throw new AssertionError(t);
            }
        });
    }

    @Test
    public void wizardStoresAWeeklySeriesWithAlarmsAndTheWeekShowsIt() throws Throwable {
        ActivityController<GoalActivity> controller = openGoals();
        GoalActivity goals = controller.get();
        WhichActivity which = openWizard(goals);
        tapOption(which, "Run");
        tapOption(which, which.getString(R.string.value_30_minutes));
        tapOption(which, "Evening");
        // The time is set through the dialog to 18:15 and confirmed with its positive button.
        which.timeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(() -> true);
        which.nextDateButton.performClick();
        which.findViewById(R.id.rel_repeat).performClick();
        // Repeat choice 2 is checked through the session text before choice 0 is picked, so both
        // the session count and the weekly repeat label are covered.
        EventsTest.choose(2);
        assertEquals(which.getString(R.string._3_times_week), which.sessionTimeText.getText().toString());
        which.findViewById(R.id.rel_repeat).performClick();
        EventsTest.choose(0);
        assertEquals(which.getString(R.string.once_a_week), which.repeatText.getText().toString());
        which.doneButton.performClick();
        StartTest.waitFor(which::isFinishing);

        // Waits for at least four goals; the loop then requires goal n to start n weeks from today
        // (the fourth at today plus 21 days), all sharing the first goal's unique id, and the last
        // one must start before today plus one month.
        waitForStoredGoals(4);
        List<GoalEntity> series = storedGoals();
        LocalDate today = new LocalDate();
        for (int week = 0; week < series.size(); week++) {
            GoalEntity goal = series.get(week);
            assertEquals("Run", goal.getGoalTitle());
            assertEquals(series.get(0).getUniqueId(), goal.getUniqueId());
            assertEquals(today.plusWeeks(week), new LocalDate(goal.getStartDate()));
        }
        assertTrue(new LocalDate(series.get(series.size() - 1).getStartDate()).isBefore(today.plusMonths(1)));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        StartTest.waitFor(() -> AlarmsTest.find(alarms, NotificationGoalBroadcast.class) != null);
        List<Long> ringAt = new ArrayList<>();
        // Trigger times are cut to whole minutes (ms / 60000) so an alarm is matched by minute;
        // next week's 18:15 becomes one minute count compared with contains.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) ringAt.add(alarm.getTriggerAtMs() / 60000);
        long nextWeek = today.plusWeeks(1).toDateTimeAtStartOfDay().plusHours(18).plusMinutes(15).getMillis() / 60000;
        assertTrue(ringAt.contains(nextWeek));

        // After the pause and resume the test waits until eventsByDate fills, and a 20 ms idle of
        // the main looper runs work posted in that time before the month's events are read.
        controller.pause().resume();
        StartTest.waitFor(() -> !goals.eventsByDate.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        WeekEvent block = null;
        // Keeps the event of the current month that starts today; if several do, the last one in
        // the list wins.
        for (WeekEvent event : goals.onMonthChange(today.getYear(), today.getMonthOfYear())) {
            if (new LocalDate(event.getStartTime().getTimeInMillis()).isEqual(today)) block = event;
        }
        assertEquals("Run", block.getName());
        assertEquals(new DateTime(block.getStartTime().getTimeInMillis()).getHourOfDay(), 18);
        // 30 minutes is 1,800,000 ms, the length picked in the wizard.
        assertEquals(30 * 60000L, block.getEndTime().getTimeInMillis() - block.getStartTime().getTimeInMillis());

        // Calls the week view's click listener directly with an empty rectangle; the tap must open
        // ViewGoalActivity with the block's id as goalId, and that screen must load the goal and
        // show its name.
        goals.weekView.getEventClickListener().onEventClick(block, new RectF());
        Intent open = shadowOf(goals).getNextStartedActivity();
        assertEquals(ViewGoalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(block.getId(), open.getLongExtra("goalId", 0));
        ViewGoalActivity view = Robolectric.buildActivity(ViewGoalActivity.class, open).setup().get();
        StartTest.waitFor(() -> view.goal != null);
        assertEquals("Run", ((TextView) view.findViewById(R.id.txtGoalName)).getText().toString());
    }

    @Test
    public void aSeriesStartingPastTheCutoffIsStoredFromItsDay() throws Throwable {
        WhichActivity which = openWizard(openGoals().get());
        tapOption(which, "Run");
        tapOption(which, which.getString(R.string.value_30_minutes));
        tapOption(which, "Evening");
        which.nextDateButton.performClick();
        // The date is set two months ahead, past the one-month span the first test's series stays
        // within, and the first stored goal must still start on that day.
        LocalDate start = new LocalDate().plusMonths(2);
        // as picking that day in the calendar does
        which.selectedDateMillis = start.toDateTimeAtStartOfDay().plusHours(12).getMillis();
        which.findViewById(R.id.rel_repeat).performClick();
        EventsTest.choose(0);
        which.doneButton.performClick();
        StartTest.waitFor(which::isFinishing);
        waitForStoredGoals(4);
        assertEquals(start, new LocalDate(storedGoals().get(0).getStartDate()));
    }

    @Test
    public void calendarAccessIsAskedOnceWhenDenied() {
        MainActivity main = StartTest.startMain();
        // The permission is denied before GoalActivity is built, so the request under test is the
        // one made during setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_CALENDAR);
        main.findViewById(R.id.btnGoals).performClick();
        ActivityController<GoalActivity> controller = Robolectric.buildActivity(GoalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // Answers with the first permission granted (0) and the second denied (-1); after a pause
        // and resume the last request must be the very same object, so no new request was made.
        controller.get().onRequestPermissionsResult(200, asked.requestedPermissions, new int[]{0, -1});
        controller.pause().resume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void aTapOnAnEmptyCellOpensTheAddScreenAtItsTimeForAPurchaser() {
        // commit writes the purchase state synchronously, before openGoals builds the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences(ads.AdConfig.PREFS, Context.MODE_PRIVATE)
                .edit().putInt(ads.AdConfig.KEY_PURCHASE_STATE, 1).commit();
        GoalActivity goals = openGoals().get();
        // The cell is tomorrow at 15:00; the started intent must carry exactly its millis as
        // currentTime.
        java.util.Calendar cell = new DateTime().plusDays(1).withTime(15, 0, 0, 0).toGregorianCalendar();
        goals.weekView.getEmptyViewClickListener().onEmptyViewClicked(cell);
        assertEquals(cell.getTimeInMillis(), shadowOf(goals).getNextStartedActivity().getLongExtra("currentTime", 0));
    }

    static String snackbar(WhichActivity which) {
        StartTest.waitFor(() -> true);
        // Looks up the snackbar text in the wizard's window; null means no snackbar is found.
        View text = which.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    @Test
    public void wizardRefusesBadCustomTypesAndPastDates() {
        WhichActivity which = openWizard(openGoals().get());
        tapOption(which, which.getString(R.string.title_custom));
        assertEquals(View.VISIBLE, which.customInput.getVisibility());
        // A leading space and a "!" are refused with different messages and keep the wizard at
        // step 0, while "Trail run", with an inner space, is accepted and moves to step 1 as the
        // chosen type.
        which.customInput.setText(" Run");
        which.nextButton.performClick();
        assertEquals(which.getString(R.string.error_custom_goal), snackbar(which));
        which.customInput.setText("Run!");
        which.nextButton.performClick();
        assertEquals(which.getString(R.string.error_special_not_allowed), snackbar(which));
        assertEquals(0, which.stepIndex);

        which.customInput.setText("Trail run");
        which.nextButton.performClick();
        assertEquals(1, which.stepIndex);
        assertEquals("Trail run", which.selectedType);

        // Setting a date three days back must leave the calendar on today or later.
        which.calendarView.setDate(new LocalDate().minusDays(3).toDate().getTime());
        assertFalse(new LocalDate(which.calendarView.getDate()).isBefore(new LocalDate()));
    }
}
