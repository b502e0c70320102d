/*
 * Builds one new task from the form and stores it. onCreate wires the views: the pickers change
 * the shared startTime Calendar and redraw its labels through showDateTime, the tag and sub-task
 * buttons grow the lists their adapters show, and loadLists fills listNames off the main thread
 * for the list chooser. Save checks the title first. saveTask then packs the form into an Event2
 * and inserts it on a background thread, and only after the insert does it set the alarm, announce
 * the change and close the screen.
 */
package com.zallano.todomanage.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zallano.todomanage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.SubTaskAdapter;
import app.adapter.TagAdapter;
import app.calendar.CalendarUtils;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.Event2;
import app.calendar.db.TaskEntry;
import app.notification.NotificationScheduler;
import model.SubTask;

/**
 * Adds a task to a list: its title, date and time, note, tags and sub-tasks. Started with "type",
 * the list name or "all" (then the first stored list is offered), and "startTime", the millis to
 * start from or 0 for now. Saving sets the task's alarm and sends "addTaskBroadCast", on which the
 * task lists reload.
 */
public class AddTaskActivity extends AppCompatActivity {
    public AppCompatEditText titleEdit;
    public AppCompatEditText noteEdit;
    public AppCompatEditText tagEdit;
    public AppCompatTextView dateView;
    public AppCompatTextView timeView;
    public AppCompatTextView listView;

    /**
     * Holds the task's date and time. Both pickers change it in place, so a date edit keeps the
     * chosen time and a time edit keeps the date. Seconds and millis stay those of the moment the
     * screen opened, unless a start time was passed.
     */
    public final Calendar startTime = Calendar.getInstance();
    public String taskType;
    /**
     * Tag texts in the order entered; duplicates are kept. They are saved as a JSON array.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Sub-tasks as the adapter edits them, blank rows included; saveTask keeps only those with
     * text.
     */
    public List<SubTask> subTasks = new ArrayList<>();
    /**
     * Empty until loadLists finishes, so the list chooser offers no names before then.
     */
    public List<String> listNames = new ArrayList<>();
    public TagAdapter tagAdapter;
    public SubTaskAdapter subTaskAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);

        // AllTaskActivity sends 0 as an int, which reads back as the default: now.
        long start = getIntent().getLongExtra("startTime", 0);
        if (start != 0) {
            startTime.setTimeInMillis(start);
        }
        taskType = getIntent().getStringExtra("type");

        titleEdit = findViewById(R.id.edtTitle);
        noteEdit = findViewById(R.id.edtNote);
        tagEdit = findViewById(R.id.edtTag);
        dateView = findViewById(R.id.tvDate);
        timeView = findViewById(R.id.tvTime);
        listView = findViewById(R.id.tvList);
        showDateTime();

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // Sets only the year, month and day, so the chosen hour and minute stay.
        dateView.setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            startTime.set(year, month, day);
            showDateTime();
        }, startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH)).show());
        // false shows the picker in 12-hour form, matching the hh:mm a label.
        timeView.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
            startTime.set(Calendar.HOUR_OF_DAY, hour);
            startTime.set(Calendar.MINUTE, minute);
            showDateTime();
        }, startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), false).show());

        // Shows the passed type at once, which may read "all" until loadLists puts the first
        // stored list in its place.
        listView.setText(taskType);
        listView.setOnClickListener(v -> {
            // Takes the names at the moment of the tap; the choice is read back by its index in
            // this copy.
            String[] names = listNames.toArray(new String[0]);
            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setItems(names, (dialog, which) -> {
                        taskType = names[which];
                        listView.setText(taskType);
                    }).show();
        });
        loadLists();

        RecyclerView tagList = findViewById(R.id.rvTags);
        tagAdapter = new TagAdapter(this, tags, true);
        tagAdapter.setListener(position -> {
            tags.remove(position);
            tagAdapter.setTags(tags);
        });
        tagList.setAdapter(tagAdapter);
        findViewById(R.id.ivAddTag).setOnClickListener(v -> {
            // Blank input is ignored, and the field is cleared only when a tag was added.
            String tag = tagEdit.getText().toString().trim();
            if (!tag.isEmpty()) {
                tags.add(tag);
                tagAdapter.setTags(tags);
                tagEdit.setText("");
            }
        });

        RecyclerView subTaskList = findViewById(R.id.rvSubTaskList);
        subTaskAdapter = new SubTaskAdapter(this, subTasks, true);
        subTaskAdapter.setListener(new SubTaskAdapter.SubTaskListener() {
            @Override
            public void onSubTaskRemoved(int position) {
                subTasks.remove(position);
                subTaskAdapter.update(subTasks, true);
            }

            @Override
            public void onSubTaskConfirmed(int position) {
                // A new sub-task is entered open; ticking it off happens on the task list.
            }
        });
        subTaskList.setAdapter(subTaskAdapter);
        findViewById(R.id.ivAddSubTask).setOnClickListener(v -> {
            // A blank row is added for the user to type into through the adapter.
            SubTask subTask = new SubTask();
            subTask.setTitle("");
            subTasks.add(subTask);
            subTaskAdapter.update(subTasks, true);
        });

        findViewById(R.id.tvSave).setOnClickListener(v -> {
            if (titleEdit.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.error_valid_value), Toast.LENGTH_SHORT).show();
            } else {
                saveTask();
            }
        });
    }

    public void showDateTime() {
        dateView.setText(CalendarUtils.formatDate(this, "dd MMM, yyyy", startTime.getTimeInMillis()));
        timeView.setText(CalendarUtils.formatDateUpperCase(this, "hh:mm a", startTime.getTimeInMillis()));
    }

    /** The stored list names; "all" is no list, so the first stored one is taken in its place. */
    public void loadLists() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            public List<String> doInBackground(Void... voids) {
                List<String> names = new ArrayList<>();
                // The database is read on the background thread. onPostExecute then runs on the
                // main thread, where the views may be touched.
                for (TaskEntry entry : CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getMyTaskListDao().getAll()) {
                    names.add(entry.getTaskName());
                }
                return names;
            }

            @Override
            public void onPostExecute(List<String> names) {
                listNames = names;
                // If no list is stored, taskType stays as passed, "all" or null.
                if (("all".equals(taskType) || taskType == null) && !names.isEmpty()) {
                    taskType = names.get(0);
                    listView.setText(taskType);
                }
            }
        }.execute();
    }

    public void saveTask() {
        List<SubTask> entered = new ArrayList<>();
        for (SubTask subTask : subTasks) {
            // Sub-tasks whose text is null or only spaces are left out, so an untouched blank row
            // is not stored.
            if (subTask.getText() != null && !subTask.getText().trim().isEmpty()) {
                entered.add(subTask);
            }
        }
        final Event2 task = new Event2();
        task.setTitle(titleEdit.getText().toString().trim());
        // The note is kept as typed, unlike the title, which is trimmed.
        task.setNote(noteEdit.getText().toString());
        task.setDateTime(startTime.getTimeInMillis());
        task.setType(taskType);
        // Tags and sub-tasks go in as JSON text, which ViewTaskActivity parses back into lists.
        task.setTagList(new Gson().toJson(tags));
        task.setSubtaskList(new Gson().toJson(entered));
        // The task lists find a task by this text, in the form AllTaskActivity queries with.
        task.setTaskDate(new SimpleDateFormat("yyyy-MM-dd").format(startTime.getTime()));
        // A task row needs its created date; rows without one are section titles.
        task.setCreatedDate(String.valueOf(System.currentTimeMillis()));

        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // insert returns the new row id as a long. It is narrowed to int and set on the
                // task, so the alarm set below can refer to the stored row.
                task.setId((int) CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getTaskDao().insert(task));
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // Runs only after the insert, so the task already carries its id. The broadcast is
                // limited to this app's package, so only its own receivers reload.
                new NotificationScheduler().rescheduleTasks(AddTaskActivity.this, task);
                sendBroadcast(new Intent("addTaskBroadCast").setPackage(getPackageName()));
                finish();
            }
        }.execute();
    }
}
