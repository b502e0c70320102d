/*
 * Drives the task screens end to end under Robolectric. The helpers walk from the main screen to
 * the list overview, into one list, through the add form and on to a task's view screen, each step
 * replaying the intent the previous screen started. Data loads asynchronously, so every check that
 * depends on it is preceded by StartTest.waitFor on a condition. The tests cover list seeding and
 * name checks, where added tasks land in the day-group and weekday screens, the view screen's
 * contents, and ticking sub-tasks until a task shows as complete.
 */
package com.zallano.todomanage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.R;
import com.zallano.todomanage.StartTest;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TaskListAdapter;
import app.adapter.TaskListAdapter2;
import app.calendar.db.Event2;
import model.SubTask;

/**
 * The tall screen lets the RecyclerViews lay out enough rows, because
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TasksTest {

    /**
     * Waits until at least the two seeded lists are loaded, so callers can look rows up by name
     * straight away.
     */
    static TaskMainActivity openTaskMain() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.btnTasks).performClick();
        TaskMainActivity taskMain = Robolectric.buildActivity(TaskMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StartTest.waitFor(() -> taskMain.adapter.getItemCount() >= 2);
        return taskMain;
    }

    /**
     * Counts from the adapter but reads names from the activity's tasks list, so it relies on both
     * holding the lists in the same order.
     */
    static List<String> listNames(TaskMainActivity taskMain) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < taskMain.adapter.getItemCount(); i++) names.add(taskMain.tasks.get(i).getTaskName());
        return names;
    }

    static AllTaskActivity open(Intent intent) {
        AllTaskActivity all = Robolectric.buildActivity(AllTaskActivity.class, intent).setup().get();
        // A list screen either gets an adapter or shows its empty view, so waiting on either
        // condition covers both an empty list and a filled one.
        StartTest.waitFor(() -> all.recyclerView.getAdapter() != null || all.emptyView.getVisibility() == View.VISIBLE);
        return all;
    }

    static AllTaskActivity openList(TaskMainActivity taskMain, String name) {
        // An unknown name gives index -1, which finds no row, so the test fails there instead of
        // opening a different list.
        int row = listNames(taskMain).indexOf(name);
        taskMain.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return open(shadowOf(taskMain).getNextStartedActivity());
    }

    static List<String> titles(AllTaskActivity all) {
        List<String> titles = new ArrayList<>();
        // Returns an empty list while no adapter is set. In grouped screens the titles include
        // header rows, which is why tests compare a header's position with a task's position.
        if (all.recyclerView.getAdapter() == null) return titles;
        for (Event2 task : ((TaskListAdapter2) all.recyclerView.getAdapter()).tasks) titles.add(task.getTitle());
        return titles;
    }

    static int watchers(RecyclerView subTaskList, int row) {
        // Counts the text watchers registered on one row's sub-task field, read through its
        // Robolectric shadow.
        return shadowOf((EditText) subTaskList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edtAddSubTask)).getWatchers().size();
    }

    /** Adds a task through the add button of the list screen, as a user fills the form in. */
    static void addTask(AllTaskActivity all, String title, LocalDate date, String[] subTasks, String[] tags) {
        all.findViewById(R.id.btnAdd).performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(AddTaskActivity.class.getName(), intent.getComponent().getClassName());
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        add.titleEdit.setText(title);
        add.dateView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while Joda's are one-based, so March (3) is passed as
        // 2.
        picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition gives waitFor nothing to wait on. It is used only for whatever
        // waitFor does before testing the condition, here once the date is confirmed.
        StartTest.waitFor(() -> true);
        // Tags are typed and added one at a time in the given order; the view test relies on this
        // when it expects the second tag in row 1.
        for (String tag : tags) {
            add.tagEdit.setText(tag);
            add.findViewById(R.id.ivAddTag).performClick();
        }
        RecyclerView subTaskList = add.findViewById(R.id.rvSubTaskList);
        // Each click appends an empty row. The row's holder must exist before its text can be set,
        // so the loop calls waitFor after every click.
        for (int i = 0; i < subTasks.length; i++) {
            add.findViewById(R.id.ivAddSubTask).performClick();
            StartTest.waitFor(() -> true);
            ((EditText) subTaskList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edtAddSubTask)).setText(subTasks[i]);
        }
        // the first row, bound again on each add, keeps as many text watchers as the last row, bound once
        if (subTasks.length > 1) {
            assertEquals(watchers(subTaskList, subTasks.length - 1), watchers(subTaskList, 0));
        }
        // Saving closes the form, and waiting on isFinishing keeps the caller from reading the
        // list before the save is handled.
        add.findViewById(R.id.tvSave).performClick();
        StartTest.waitFor(add::isFinishing);
    }

    @Test
    public void listsAreSeededOnceAndNewNamesAreChecked() {
        // The screen is opened twice so that any seeding runs twice. The assertion then shows that
        // the two default lists still appear only once.
        openTaskMain();
        TaskMainActivity taskMain = openTaskMain();
        assertEquals(List.of("Personal", "Work"), listNames(taskMain));

        taskMain.addTaskButton.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // With the name left empty, OK is refused and the error toast is shown.
        sheet.findViewById(R.id.txtok).performClick();
        assertEquals(taskMain.getString(R.string.error_valid_value), ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.edittask_name)).setText("Garden");
        sheet.findViewById(R.id.txtok).performClick();
        StartTest.waitFor(() -> listNames(taskMain).contains("Garden"));

        taskMain.addTaskButton.performClick();
        sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edittask_name)).setText("Work");
        sheet.findViewById(R.id.txtok).performClick();
        StartTest.waitFor(() -> true);
        TaskMainActivity again = openTaskMain();
        assertEquals(List.of("Personal", "Work", "Garden"), listNames(again));
    }

    @Test
    public void addedTaskShowsInItsListDayGroupAndWeekday() {
        TaskMainActivity taskMain = openTaskMain();
        AllTaskActivity personal = openList(taskMain, "Personal");
        // If today is day 20 of a month, soon is day 23, later is day 1 two months ahead, and past
        // is the last day of the previous month. Each date lands in a different group.
        LocalDate today = new LocalDate();
        LocalDate soon = today.plusDays(3);
        LocalDate later = today.withDayOfMonth(1).plusMonths(2);
        LocalDate past = today.withDayOfMonth(1).minusDays(1);
        addTask(personal, "Buy paint", soon, new String[]{"White", "Blue"}, new String[]{"home", "diy"});
        addTask(personal, "Renew passport", later, new String[0], new String[0]);
        addTask(personal, "File taxes", past, new String[0], new String[0]);
        StartTest.waitFor(() -> titles(personal).size() == 3);
        assertTrue(titles(personal).containsAll(List.of("Buy paint", "Renew passport", "File taxes")));

        taskMain.findViewById(R.id.cardtask).performClick();
        AllTaskActivity all = open(shadowOf(taskMain).getNextStartedActivity());
        List<String> grouped = titles(all);
        // In the all-tasks screen each task comes directly after its group header, so its index is
        // the header's index plus one.
        assertEquals(grouped.indexOf(all.getString(R.string.upcoming)) + 1, grouped.indexOf("Buy paint"));
        assertEquals(grouped.indexOf(all.getString(R.string.title_later)) + 1, grouped.indexOf("Renew passport"));
        assertEquals(grouped.indexOf(all.getString(R.string.past)) + 1, grouped.indexOf("File taxes"));

        taskMain.findViewById(R.id.card7days).performClick();
        AllTaskActivity week = open(shadowOf(taskMain).getNextStartedActivity());
        // The weekday of soon is computed with java.time in the default zone and locale to match
        // the header the week screen should show. Soon is three days ahead, so it falls inside the
        // seven-day view.
        String weekday = soon.toDate().toInstant().atZone(java.time.ZoneId.systemDefault()).getDayOfWeek()
                .getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault());
        List<String> days = titles(week);
        assertEquals(days.indexOf(weekday) + 1, days.indexOf("Buy paint"));
    }

    @Test
    public void tappingATaskOpensItsView() {
        AllTaskActivity personal = openList(openTaskMain(), "Personal");
        addTask(personal, "Buy paint", new LocalDate().plusDays(1), new String[]{"White", "Blue"}, new String[]{"home", "diy"});
        StartTest.waitFor(() -> titles(personal).contains("Buy paint"));
        // Row 0 is taken to be the single task just added to this list.
        RecyclerView.ViewHolder row = personal.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.tvTitle).performClick();
        Intent intent = shadowOf(personal).getNextStartedActivity();
        ViewTaskActivity view = Robolectric.buildActivity(ViewTaskActivity.class, intent).setup().get();
        assertEquals("Buy paint", ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        // The date text must begin with the task's date in dd MMM, yyyy form.
        assertTrue(((TextView) view.findViewById(R.id.tvDate)).getText().toString()
                .startsWith(new LocalDate().plusDays(1).toString("dd MMM, yyyy")));
        RecyclerView tags = view.findViewById(R.id.rvTags);
        // Row 1 holds the second tag added, and its remove icon must be hidden on the view screen.
        assertEquals("diy", ((TextView) tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.categoryItem)).getText().toString());
        assertEquals(View.GONE, tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_remove).getVisibility());
        RecyclerView subTasks = view.findViewById(R.id.rvSubTaskList);
        assertEquals("Blue", ((TextView) subTasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edtAddSubTask)).getText().toString());
    }

    /**
     * Sends a raw down and up pair, 10 ms apart and 5 pixels inside the first sub-task row of task
     * row 0, in place of performClick, so the nested list receives an actual tap. The sheet this
     * opens is then taken as the latest dialog.
     */
    static BottomSheetDialog openSubTaskSheet(AllTaskActivity list) {
        RecyclerView inner = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvSubTaskList);
        View first = inner.getChildAt(0);
        float x = first.getX() + 5, y = first.getY() + 5;
        long now = SystemClock.uptimeMillis();
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        StartTest.waitFor(() -> true);
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Ticks whichever sub-task is first among the open ones. Ticked rows move out of this list, so
     * repeated calls reach the next open sub-task.
     */
    static void tickFirstOpen(BottomSheetDialog sheet) {
        RecyclerView open = sheet.findViewById(R.id.rvSubTaskList);
        open.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCheck).performClick();
        StartTest.waitFor(() -> true);
    }

    @Test
    public void tickingSubTasksMovesCountsAndStoresThem() {
        AllTaskActivity personal = openList(openTaskMain(), "Personal");
        addTask(personal, "Buy paint", new LocalDate(), new String[]{"White", "Blue"}, new String[0]);
        StartTest.waitFor(() -> titles(personal).contains("Buy paint"));

        BottomSheetDialog sheet = openSubTaskSheet(personal);
        tickFirstOpen(sheet);
        // With one of two sub-tasks ticked, the count reads 1/2 and the ticked one appears in the
        // completed list.
        assertEquals("1/2 " + personal.getString(R.string.title_completed), ((TextView) sheet.findViewById(R.id.tvTaskCount)).getText().toString());
        RecyclerView done = sheet.findViewById(R.id.rvCompleteSubTaskList);
        assertEquals(1, done.getAdapter().getItemCount());
        // The list screen reloads by setting a new adapter, so the old one is kept in order to
        // wait for that swap by identity.
        RecyclerView.Adapter<?> before = personal.recyclerView.getAdapter();
        sheet.findViewById(R.id.ivCloseTask).performClick();
        StartTest.waitFor(() -> personal.recyclerView.getAdapter() != before);
        // Sub-tasks are stored on the task as JSON. Decoding them shows exactly one marked done.
        SubTask[] stored = new Gson().fromJson(((TaskListAdapter2) personal.recyclerView.getAdapter()).tasks.get(0).getSubtaskList(), SubTask[].class);
        assertEquals(1, java.util.Arrays.stream(stored).filter(SubTask::isDone).count());
        StartTest.waitFor(() -> true);
        RecyclerView.ViewHolder row = personal.recyclerView.findViewHolderForAdapterPosition(0);
        // While one sub-task is still open, the row does not show the complete icon.
        assertNotEquals(R.drawable.ic_task_complete, shadowOf(((android.widget.ImageView) row.itemView.findViewById(R.id.ivComplete)).getDrawable()).getCreatedFromResId());

        // The first open row is now the other sub-task, so ticking it leaves both done.
        sheet = openSubTaskSheet(personal);
        tickFirstOpen(sheet);
        RecyclerView.Adapter<?> reloaded = personal.recyclerView.getAdapter();
        sheet.findViewById(R.id.ivCloseTask).performClick();
        StartTest.waitFor(() -> personal.recyclerView.getAdapter() != reloaded);
        StartTest.waitFor(() -> true);
        row = personal.recyclerView.findViewHolderForAdapterPosition(0);
        // With both sub-tasks ticked, the reloaded row shows the complete icon.
        assertEquals(R.drawable.ic_task_complete, shadowOf(((android.widget.ImageView) row.itemView.findViewById(R.id.ivComplete)).getDrawable()).getCreatedFromResId());
    }
}
