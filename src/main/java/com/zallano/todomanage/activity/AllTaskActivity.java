/*
 * Shows tasks grouped under header rows, chosen by the "type" extra: "all" builds Today, Tomorrow,
 * Upcoming, Later and Past sections, "week" builds one section per day for seven days from today,
 * and any other value lists tasks of that type. Tasks load on a background AsyncTask into
 * TaskListAdapter2, and tapping one opens a bottom sheet for editing its JSON-stored sub-tasks.
 * Closing or cancelling the sheet saves the task via saveTask. Its "addTaskBroadCast" broadcast
 * reaches this activity's own receiver, which calls loadTasks so the list is rebuilt after each
 * edit.
 */
package com.zallano.todomanage.activity;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event2;

import ads.AdConfig;
import ads.AdHelper;

import model.SubTask;
import listener.OnSubTaskActionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.CompletedSubTaskAdapter;
import app.adapter.SubTaskAdapter;
import app.adapter.TaskListAdapter2;

public class AllTaskActivity extends AppCompatActivity {
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public AppCompatTextView emptyView;
    public AdConfig checker;
    /**
     * filterType selects the query in loadTasks; taskType is the type handed to header rows and to
     * AddTaskActivity, with "week" folded into "all".
     */
    public String filterType = "all";
    public String taskType = " all";


    /**
     * Registered in onCreate and unregistered in onDestroy, so reloads triggered by
     * "addTaskBroadCast" only happen while this activity exists.
     */
    public final BroadcastReceiver taskAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadTasks();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tasks);
        checker = new AdConfig(this);


        LinearLayoutCompat bannerLayout = findViewById(R.id.linBanner);
        if (checker.getStatus() == 0) {
            AdHelper.showBanner(this, bannerLayout,false);

        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // The launching intent is expected to carry a "type" extra, since equals is called on it
        // directly.
        filterType = getIntent().getStringExtra("type");
        taskType = filterType;
        // For example, type "week" gives taskType "all", while type "Work" stays "Work" and also
        // becomes the screen title below.
        if (filterType.equals("all") || filterType.equals("week"))
            taskType = "all";

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleView = findViewById(R.id.tvTitle);
        if (filterType.equals("all") || filterType.equals("week"))
            titleView.setText(getString(R.string.title_task));
        else
            titleView.setText(filterType);

        recyclerView = findViewById(R.id.rvTasks);
        emptyView = findViewById(R.id.tvNoFound);
        addButton = findViewById(R.id.btnAdd);


        // New tasks get taskType as their type and a startTime of 0; with ads on (status 0)
        // AddTaskActivity opens only after the interstitial closes.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checker.getStatus() == 0) {

                    AdHelper.showInterstitial(AllTaskActivity.this, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(AllTaskActivity.this, AddTaskActivity.class).putExtra("action", "add").putExtra("type", taskType).putExtra("startTime", 0));
                        }
                    });
                } else
                    startActivity(new Intent(AllTaskActivity.this, AddTaskActivity.class).putExtra("action", "add").putExtra("type", taskType).putExtra("startTime", 0));

            }
        });
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(taskAddedReceiver, new IntentFilter("addTaskBroadCast"), RECEIVER_NOT_EXPORTED);
        // Initial load; later loads come from the receiver.
        loadTasks();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver must not outlive the activity.
        unregisterReceiver(taskAddedReceiver);
    }

    /**
     * Builds the whole display list off the main thread, then replaces the adapter; header rows
     * are plain Event2 objects mixed into the same list as real tasks.
     */
    public final void loadTasks() {
        class LoadTasksTask extends AsyncTask<Void, Void, List<Event2>> {

            @Override
            public List<Event2> doInBackground(Void... voids) {
                List<Event2> tasks = new ArrayList<>();
                if (filterType.equals("all")) {
                    // Each section starts with a header entry followed by its tasks
                    Date today = Calendar.getInstance().getTime();
                    // todayDate is also the cutoff for the Past section, which is added last but
                    // queried with findBefore(todayDate).
                    String todayDate = formatDate(today);
                    List<Event2> todayTasks = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findByDate(todayDate);
                    Event2 todayedit = new Event2();
                    todayedit.setTitle(getString(R.string.today));
                    // Header rows take their time from labelToMillis and carry taskType like the
                    // tasks around them.
                    todayedit.setDateTime(labelToMillis("Today"));
                    todayedit.setType(taskType);
                    tasks.add(todayedit);
                    tasks.addAll(todayTasks);

                    // Tomorrow is today plus one day of the year, which rolls over month and year
                    // ends, e.g. 31 Dec becomes 1 Jan of the next year.
                    Calendar departuredate = Calendar.getInstance();
                    departuredate.add(Calendar.DAY_OF_YEAR, 1);
                    Date tomorrow = departuredate.getTime();
                    String tomorrowDate = formatDate(tomorrow);
                    List<Event2> tomorrowTasks = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findByTaskDate(tomorrowDate);
                    Event2 tomorrowedit = new Event2();
                    tomorrowedit.setTitle(getString(R.string.tomorrow));
                    tomorrowedit.setDateTime(labelToMillis("Tomorrow"));
                    tomorrowedit.setType(taskType);
                    tasks.add(tomorrowedit);
                    tasks.addAll(tomorrowTasks);

                    Calendar upcomingCal = Calendar.getInstance();
                    upcomingCal.add(Calendar.DAY_OF_YEAR, 2);
                    Date upcomingStart = upcomingCal.getTime();
                    String startDate = formatDate(upcomingStart);
                    // The same Calendar is moved on by 8 more days, so the upcoming window runs
                    // from today+2 to today+10; e.g. on the 1st of a 31-day month, startDate is
                    // the 3rd and endDate the 11th.
                    upcomingCal.add(Calendar.DAY_OF_YEAR, 8);
                    Date upcomingEnd = upcomingCal.getTime();
                    String endDate = formatDate(upcomingEnd);
                    List<Event2> upcomingTasks = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findBetween(startDate, endDate);
                    Event2 upcomingTask = new Event2();
                    upcomingTask.setTitle(getString(R.string.upcoming));
                    upcomingTask.setDateTime(labelToMillis("Upcoming"));
                    upcomingTask.setType(taskType);
                    tasks.add(upcomingTask);
                    tasks.addAll(upcomingTasks);

                    // Later reuses endDate as its boundary, so it continues where the upcoming
                    // window stops.
                    List<Event2> laterTasks = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findAfter(endDate);
                    Event2 laterTask = new Event2();
                    laterTask.setTitle(getString(R.string.title_later));
                    laterTask.setDateTime(labelToMillis("Later"));
                    laterTask.setType(taskType);
                    tasks.add(laterTask);
                    tasks.addAll(laterTasks);


                    List<Event2> pastTasks = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findBefore(todayDate);
                    Event2 pastTask = new Event2();
                    pastTask.setTitle(getString(R.string.past));
                    // The Past header, unlike the others, is added with only a title.
                    tasks.add(pastTask);
                    tasks.addAll(pastTasks);


                } else {

                    // Week mode asks for offsets 0 to 6, giving seven consecutive days starting
                    // today, each preceded by its weekday header.
                    if (filterType.equals("week")) {
                        tasks.addAll(getTasksForDayOffset(0));
                        tasks.addAll(getTasksForDayOffset(1));
                        tasks.addAll(getTasksForDayOffset(2));
                        tasks.addAll(getTasksForDayOffset(3));
                        tasks.addAll(getTasksForDayOffset(4));
                        tasks.addAll(getTasksForDayOffset(5));
                        tasks.addAll(getTasksForDayOffset(6));
                    } else
                        tasks.addAll(CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findByType(filterType));
                }

                return tasks;
            }

            @Override
            public void onPostExecute(List<Event2> tasks) {
                super.onPostExecute(tasks);
                // In the "all" and "week" modes the list always holds header rows, so the empty
                // text there can only appear for a specific type with no tasks.
                if (tasks.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    TaskListAdapter2 adapter = new TaskListAdapter2(AllTaskActivity.this, tasks);
                    recyclerView.setAdapter(adapter);
                    // The listener is set after setAdapter; each tap opens the sub-task sheet for
                    // the tapped Event2.
                    adapter.setListener(new TaskListAdapter2.TaskClickListener() {
                        @Override
                        public void onTaskClick(int position, Event2 event2) {
                            showEditSubTaskDialog(event2);
                        }
                    });
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        LoadTasksTask loadTasksTask = new LoadTasksTask();
        loadTasksTask.execute();
    }

    /**
     * Maps a section label to a timestamp offset from now: Today is now, Tomorrow +1 day, Upcoming
     * +2 days, Later +16 days; any other label yields 0.
     */
    public final long labelToMillis(String label) {
        Calendar calendar = Calendar.getInstance();
        switch (label) {
            case "Today":
                return calendar.getTimeInMillis();
            case "Tomorrow":
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                return calendar.getTimeInMillis();
            case "Upcoming":
                calendar.add(Calendar.DAY_OF_MONTH, 2);
                return calendar.getTimeInMillis();
            case "Later":
                calendar.add(Calendar.DAY_OF_MONTH, 16);
                return calendar.getTimeInMillis();
        }
        return 0;
    }

    /**
     * Writes completed over total, e.g. 2 completed and 3 incomplete give "2/5 " followed by the
     * localized completed label.
     */
    public final void setCompletedCountText(ArrayList<SubTask> completeSubTask, List<SubTask> IncompleteSubTask, AppCompatTextView tvTaskCount) {

        String value = completeSubTask.size() + "/" + (IncompleteSubTask.size() + completeSubTask.size()) + " " + getString(R.string.title_completed);
        tvTaskCount.setText(value);

    }

    /**
     * Splits the task's sub-tasks into an incomplete list and a completed list that live only for
     * this dialog. The handlers below move items between them and keep the counter and the
     * completed section in step. The lists are merged back into JSON only when the sheet is closed
     * or cancelled.
     */
    public void showEditSubTaskDialog(Event2 task) {

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_edit_sub_task);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AppCompatTextView tvTaskCount = dialog.findViewById(R.id.tvTaskCount);
        AppCompatImageView ivCloseTask = dialog.findViewById(R.id.ivCloseTask);
        RecyclerView rvSubTaskList = dialog.findViewById(R.id.rvSubTaskList);
        AppCompatImageView ivAddSubTask = dialog.findViewById(R.id.ivAddSubTask);
        LinearLayoutCompat linSubTaskLay = dialog.findViewById(R.id.linCompleteSubTaskLay);
        LinearLayoutCompat completeSubTaskHeader = dialog.findViewById(R.id.completeSubTask);
        AppCompatImageView arrowImage = dialog.findViewById(R.id.ivcompletedSubTaskArrow);
        RecyclerView rvCompleteSubTask = dialog.findViewById(R.id.rvCompleteSubTaskList);


        SubTaskAdapter subTaskAdapter;

        List<SubTask> subTasks;
        List<SubTask> IncompleteSubTask = new ArrayList<>();
        ArrayList<SubTask> completeSubTask = new ArrayList<>();


        // TypeToken keeps the generic List<SubTask> type so Gson builds SubTask objects rather
        // than untyped maps.
        Type listSubType = new TypeToken<List<SubTask>>() {
        }.getType();

        // Sub tasks are stored as JSON on the task
        subTasks = new Gson().fromJson(task.getSubtaskList(), listSubType);
        // Each sub-task goes to exactly one list according to its completed flag.
        for (int i = 0; i < subTasks.size(); i++) {
            if (subTasks.get(i).isCompleted()) {
                completeSubTask.add(subTasks.get(i));
            } else {
                IncompleteSubTask.add(subTasks.get(i));
            }
        }


        setCompletedCountText(completeSubTask, IncompleteSubTask, tvTaskCount);


        CompletedSubTaskAdapter cSubTaskAdapter = new CompletedSubTaskAdapter(AllTaskActivity.this, completeSubTask, true);
        rvCompleteSubTask.setAdapter(cSubTaskAdapter);


        subTaskAdapter = new SubTaskAdapter(AllTaskActivity.this, IncompleteSubTask, true);
        rvSubTaskList.setAdapter(subTaskAdapter);


        // Positions refer to the incomplete list, so removal and confirmation index
        // IncompleteSubTask directly.
        subTaskAdapter.setListener(new SubTaskAdapter.SubTaskListener() {
            @Override
            public void onSubTaskRemoved(int position) {
                IncompleteSubTask.remove(position);
                subTaskAdapter.update(IncompleteSubTask, true);
                setCompletedCountText(completeSubTask, IncompleteSubTask, tvTaskCount);
            }

            @Override
            public void onSubTaskConfirmed(int position) {
                // A negative position is ignored. Confirming sets the flag, appends the item to
                // the completed list, then removes it from the incomplete one; the completed
                // section becomes visible once it holds an item.
                if (position > -1) {
                    SubTask cSubTask = IncompleteSubTask.get(position);
                    cSubTask.setCompleted(true);
                    completeSubTask.add(cSubTask);
                    cSubTaskAdapter.update(completeSubTask, true);
                    IncompleteSubTask.remove(position);
                    subTaskAdapter.update(IncompleteSubTask, true);


                    if (completeSubTask.size() > 0) {
                        linSubTaskLay.setVisibility(View.VISIBLE);
                    } else {
                        linSubTaskLay.setVisibility(View.GONE);
                    }
                    setCompletedCountText(completeSubTask, IncompleteSubTask, tvTaskCount);
                }

            }
        });


        // Reverse move: the tapped completed item is marked incomplete and appended to the end of
        // the incomplete list.
        cSubTaskAdapter.setListener(new OnSubTaskActionListener() {
            @Override
            public void onAction(int position) {
                if (position > -1) {

                    SubTask iSubTask = completeSubTask.get(position);
                    iSubTask.setCompleted(false);
                    IncompleteSubTask.add(iSubTask);
                    subTaskAdapter.refresh();
                    // The row is dropped from the adapter by position and from completeSubTask via
                    // remove(Object), which removes the first matching entry.
                    cSubTaskAdapter.removeAt(position);
                    completeSubTask.remove(iSubTask);


                    if (completeSubTask.size() > 0) {
                        linSubTaskLay.setVisibility(View.VISIBLE);
                    } else {
                        linSubTaskLay.setVisibility(View.GONE);
                    }
                    setCompletedCountText(completeSubTask, IncompleteSubTask, tvTaskCount);
                }

            }
        });


        // Adds a blank, incomplete sub-task at the end of the incomplete list for the user to fill
        // in.
        ivAddSubTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SubTask subTask = new SubTask();
                subTask.setTitle("");
                subTask.setCompleted(false);
                IncompleteSubTask.add(subTask);
                subTaskAdapter.update(IncompleteSubTask, true);
                setCompletedCountText(completeSubTask, IncompleteSubTask, tvTaskCount);

            }
        });
        // Toggles only the completed list's visibility; the arrow icon is swapped to match.
        completeSubTaskHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                if (rvCompleteSubTask.getVisibility() == View.VISIBLE) {
                    rvCompleteSubTask.setVisibility(View.GONE);
                    arrowImage.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    arrowImage.setImageResource(R.drawable.ic_arrow_down_24dp);
                    rvCompleteSubTask.setVisibility(View.VISIBLE);
                }
            }
        });
        // Initial state: the completed section is hidden when no sub-task is completed yet.
        if (completeSubTask.size() > 0) {
            linSubTaskLay.setVisibility(View.VISIBLE);
        } else {
            linSubTaskLay.setVisibility(View.GONE);
        }

        // Completed items are appended after incomplete ones before serializing, so after a save
        // the stored order lists incomplete sub-tasks first.
        ivCloseTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncompleteSubTask.addAll(completeSubTask);
                task.setSubtaskList(new Gson().toJson(IncompleteSubTask));
                saveTask(task);
                dialog.dismiss();

            }
        });


        // Cancelling (back or outside touch, both enabled above) saves exactly like the close
        // button, so edits are kept either way.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                IncompleteSubTask.addAll(completeSubTask);
                task.setSubtaskList(new Gson().toJson(IncompleteSubTask));
                saveTask(task);
                dialog.dismiss();
            }
        });
        // Skips showing when the activity is finishing or destroyed, since a dialog cannot attach
        // to a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }


    }

    /**
     * Updates the task row on a background thread, then broadcasts "addTaskBroadCast" on the main
     * thread; this activity's receiver answers with loadTasks, so the list is rebuilt after the
     * write finishes.
     */
    public void saveTask(Event2 task) {

        class SaveTaskTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().update(task);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Intent intent = new Intent("addTaskBroadCast");
                sendBroadcast(intent);
            }
        }

        SaveTaskTask saveTaskTask = new SaveTaskTask();
        saveTaskTask.execute();
    }

    public final String formatDate(Date date) {
        // This pattern must match the date strings the task DAO queries compare against; year first,
        // so that they compare as text in date order. It uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Returns a header named after the target day's weekday, followed by that date's tasks.
     */
    public final List<Event2> getTasksForDayOffset(int dayOffset) {
        List<Event2> events = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        System.out.println(calendar.get(Calendar.DAY_OF_WEEK));

        // Both DAY_OF_WEEK reads come from the same unchanged Calendar, so they cancel and the
        // shift equals dayOffset % 7; for offsets 0 to 6 that is dayOffset days, e.g. 3 on a
        // Monday lands on Thursday.
        calendar.add(Calendar.DAY_OF_YEAR,
                (calendar.get(Calendar.DAY_OF_WEEK) - today + dayOffset) % 7);
        Date date = calendar.getTime();
        String selectedDate = formatDate(date);

        System.out.println(selectedDate);
        List<Event2> tasks = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().findByDate(selectedDate);

        // Header entry named after the weekday
        Event2 header = new Event2();
        // The header's title uses the default locale and its time is the shifted moment, i.e. now
        // plus dayOffset days.
        header.setTitle(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        header.setDateTime(calendar.getTimeInMillis());
        header.setType(taskType);
        events.add(header);
        events.addAll(tasks);
        return events;
    }
}
