/*
 * Shows the user's task lists in a RecyclerView, offers two cards that open AllTaskActivity
 * filtered to all tasks or the coming week, and lets the user add a named list from a bottom
 * sheet. Lists are read and written off the main thread with AsyncTask. loadTasks replaces the
 * shared tasks list with every stored row, while saveTask inserts a row only if no row has the
 * same name, then appends it to that list and refreshes the adapter. On each creation the default
 * lists Personal and Work are passed to saveTask, so the name check keeps them from being stored
 * twice.
 */
package com.zallano.todomanage.activity;

import app.adapter.TaskListAdapter;
import ads.AdConfig;
import ads.AdHelper;
import app.calendar.db.CalendarDbHolder;
import app.calendar.db.TaskEntry;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class TaskMainActivity extends AppCompatActivity {

    public List<TaskEntry> tasks = new ArrayList<>();
    public TaskListAdapter adapter;
    public RecyclerView recyclerView;
    public FloatingActionButton addTaskButton;

    /**
     * Read on each card tap as well as in onCreate, so the ad decision reflects the status at the
     * moment of the tap.
     */
    public AdConfig adGate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);

        adGate = new AdConfig(this);
        ShimmerFrameLayout shareViewContainer = findViewById(R.id.shimmer_view_container1);
        shareViewContainer.startShimmer();
        if (adGate.getAdStatus() == 0) {
            TemplateView nativeAd = findViewById(R.id.my_template2);
            AdHelper.showNativeAd(this, nativeAd, shareViewContainer);
        } else {
            shareViewContainer.setVisibility(View.GONE);
        }

        // These defaults are offered on every launch; after the first run countByTaskName finds
        // them and nothing is inserted.
        TaskEntry entry = new TaskEntry();
        entry.setTaskName("Personal");
        saveTask(entry);
        TaskEntry entry2 = new TaskEntry();
        entry2.setTaskName("Work");
        saveTask(entry2);

        recyclerView = findViewById(R.id.recycler_mylist);
        addTaskButton = findViewById(R.id.addTask);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.cardtask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adGate.getAdStatus() == 0) {
                    // When ads are on, navigation waits for onAdClosed, so AllTaskActivity opens
                    // only after the interstitial goes away; with ads off it opens at once.
                    AdHelper.showInterstitialAd(TaskMainActivity.this, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(TaskMainActivity.this, AllTaskActivity.class).putExtra("type", "all"));
                        }
                    });
                } else {
                    startActivity(new Intent(TaskMainActivity.this, AllTaskActivity.class).putExtra("type", "all"));
                }
            }
        });
        findViewById(R.id.card7days).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adGate.getAdStatus() == 0) {
                    AdHelper.showInterstitialAd(TaskMainActivity.this, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(TaskMainActivity.this, AllTaskActivity.class).putExtra("type", "week"));
                        }
                    });
                } else {
                    startActivity(new Intent(TaskMainActivity.this, AllTaskActivity.class).putExtra("type", "week"));
                }
            }
        });

        addTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetDialog dialog = new BottomSheetDialog(TaskMainActivity.this,R.style.CustomBottomSheetDialogTheme);
                dialog.setContentView(R.layout.addmytasklist_dialog);
                EditText edittask_name = dialog.findViewById(R.id.edittask_name);
                dialog.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.txtok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an empty field is rejected; a name made only of spaces passes this
                        // length check and is saved.
                        if (edittask_name.getText().toString().length() > 0) {
                            TaskEntry task = new TaskEntry();
                            task.setTaskName(edittask_name.getText().toString());

                            // A name that already exists is silently dropped by saveTask, with no
                            // toast, yet the sheet still closes.
                            addTaskFrom(TaskMainActivity.this,task);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(TaskMainActivity.this, getString(R.string.error_valid_value), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                dialog.show();
            }
        });


        adapter = new TaskListAdapter(this, tasks);
        recyclerView.setAdapter(adapter);
        // The adapter is attached with the still-empty list first, then filled when the background
        // query returns.
        loadTasks();
    }

    public final void loadTasks() {
        class LoadTasksTask extends AsyncTask<Void, Void, List<TaskEntry>> {

            @Override
            public List<TaskEntry> doInBackground(Void... voids) {
                List<TaskEntry> taskList = CalendarDbHolder.getInstance(getApplicationContext()).getDatabase()
                        .getMyTaskListDao()
                        .getAll();
                return taskList;
            }

            @Override
            public void onPostExecute(List<TaskEntry> tasksList) {
                super.onPostExecute(tasksList);
                // The field now points at the list returned by the DAO, so later saveTask calls
                // append to that list.
                tasks = tasksList;
                adapter.setTasks(tasks);
            }
        }

        new LoadTasksTask().execute();
    }

    // Inserts the task only when no task with the same name is stored yet
    public final void saveTask(final TaskEntry task) {
        class SaveTaskTask extends AsyncTask<Void, Void, Boolean> {

            @Override
            public Boolean doInBackground(Void... voids) {
                // Returns false for a duplicate name; for example, saving Work when a Work row
                // exists leaves both the table and the list unchanged.
                if (new CalendarDbHolder(TaskMainActivity.this).getDatabase().getMyTaskListDao().countByTaskName(task.getTaskName()) == 0) {
                    CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getMyTaskListDao().insert(task);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean added) {
                super.onPostExecute(added);
                // Runs on the main thread, so the list and adapter are touched on the UI thread.
                if (added) {
                    tasks.add(task);
                    if (adapter != null) {
                        adapter.setTasks(tasks);
                    } else {
                        // Covers a save finishing before any adapter exists by building one around
                        // the current list.
                        adapter = new TaskListAdapter(TaskMainActivity.this, tasks);
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        }

        new SaveTaskTask().execute();
    }

    /**
     * Static entry point that just forwards to the given activity's saveTask, so the same
     * duplicate check applies.
     */
    public static void addTaskFrom(TaskMainActivity taskMainActivity,TaskEntry task) {
        taskMainActivity.saveTask(task);
    }
}
