/*
 * Decodes the task JSON from the current intent into an Event2 and fills the screen from it. Tags
 * and sub-tasks arrive as JSON text inside the task. showTask parses them, splits the sub-tasks by
 * isDone into an open list and a completed list, and gives each list to its own read-only adapter.
 * A new intent replaces the current one first, so the same method then reads the new task.
 */
package com.zallano.todomanage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CompletedSubTaskAdapter;
import app.adapter.SubTaskAdapter;
import app.adapter.TagAdapter;
import app.calendar.CalendarUtils;
import app.calendar.db.Event2;
import model.SubTask;

/**
 * Shows one task, given as JSON in "task": its title, date and time, note, list, tags and
 * sub-tasks, open and completed.
 */
public class ViewTaskActivity extends AppCompatActivity {
    public Event2 task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_task);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        showTask();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showTask reads getIntent, so the intent must be replaced before it runs.
        setIntent(intent);
        showTask();
    }

    public void showTask() {
        task = new Gson().fromJson(getIntent().getStringExtra("task"), Event2.class);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(task.getTitle());
        ((AppCompatTextView) findViewById(R.id.tvDate)).setText(
                CalendarUtils.formatDate(this, "dd MMM, yyyy hh:mm a", task.getDateTime()));
        ((AppCompatTextView) findViewById(R.id.tvNote)).setText(task.getNote());
        ((AppCompatTextView) findViewById(R.id.tvList)).setText(task.getType());

        // Gson gives null for null text, so a task saved without tags shows an empty list.
        ArrayList<String> tags = new Gson().fromJson(task.getTagList(), new TypeToken<ArrayList<String>>() {
        }.getType());
        ((RecyclerView) findViewById(R.id.rvTags)).setAdapter(new TagAdapter(this, tags == null ? new ArrayList<>() : tags, false));

        List<SubTask> subTasks = new Gson().fromJson(task.getSubtaskList(), new TypeToken<List<SubTask>>() {
        }.getType());
        List<SubTask> open = new ArrayList<>();
        ArrayList<SubTask> done = new ArrayList<>();
        // Example: sub-tasks A open and B done put A in the upper list and B in the completed one.
        // A null list loops over nothing.
        for (SubTask subTask : subTasks == null ? new ArrayList<SubTask>() : subTasks) {
            (subTask.isDone() ? done : open).add(subTask);
        }
        ((RecyclerView) findViewById(R.id.rvSubTaskList)).setAdapter(new SubTaskAdapter(this, open, false));
        ((RecyclerView) findViewById(R.id.rvCompleteSubTaskList)).setAdapter(new CompletedSubTaskAdapter(this, done, false));
    }
}
