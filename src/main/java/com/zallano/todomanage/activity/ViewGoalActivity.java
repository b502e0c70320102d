/*
 * Shows one stored goal and lets the user mark it done, edit it or delete it. Each resume reloads
 * the goal by id on a background task, fills the detail views, then loads every row sharing its
 * unique id and groups those occurrences into months or Monday-based weeks with per-group
 * completion counts for the list. Toggling completion changes only the in-memory goal and the
 * matching group's count; the row is written back only when leaving with a pending change. Delete
 * and edit go through a bottom-sheet confirmation and an ad callback respectively.
 */
package com.zallano.todomanage.activity;

import app.calendar.db.CalendarDbHolder;
import app.calendar.db.GoalEntity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoalDayAdapter;
import ads.AdHelper;
import com.zallano.todomanage.R;
import com.google.gson.Gson;
import listener.CompletionListener;
import model.DayGroup;
import org.joda.time.DateTime;
import app.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ViewGoalActivity extends AppCompatActivity implements View.OnClickListener, CompletionListener {

    public AppCompatImageView backButton;
    public AppCompatTextView editButton;
    public AppCompatTextView deleteButton;

    public AppCompatTextView goalNameView;
    public AppCompatTextView goalDateView;
    public AppCompatTextView goalTimeView;
    public AppCompatTextView goalAlertView;
    public AppCompatTextView goalRepeatView;
    public AppCompatTextView goalDurationView;
    public RecyclerView completionList;

    /**
     * Read once in onCreate; 0 when the launching intent carries no "goalId" extra.
     */
    public long goalId;
    public GoalDayAdapter adapter;
    /**
     * Flipped on every completion toggle, so two toggles cancel out and leaving writes nothing.
     */
    public boolean changed = false;
    /**
     * Null until the first load finishes; the toggle handlers check it before touching groups.
     */
    public List<DayGroup> dayGroups;
    public GoalEntity goal;
    /**
     * Used directly as an index into the label arrays, so stored repeat and alert values must be
     * valid indices there.
     */
    public int repeatIndex = 0;
    public int alertIndex = 0;
    public AppCompatTextView laterButton;
    public AppCompatTextView doItButton;
    /**
     * All occurrences sharing the viewed goal's unique id; buildDayGroups reads its first and last
     * entries as the date range.
     */
    public List<GoalEntity> goals;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_goal);
        goalId = getIntent().getLongExtra("goalId", 0L);
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the screen after returning from the edit
        // screen.
        loadGoal();
    }

    public final void loadGoal() {
        AsyncTask<Void, Void, GoalEntity> getTask = new AsyncTask<Void, Void, GoalEntity>() {
            @Override
            public GoalEntity doInBackground(Void... params) {
                // The id is cast to int for the lookup, so it must fit in an int.
                return CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getGoalDao().findById((int) goalId);
            }

            @Override
            public void onPostExecute(GoalEntity goal) {
                super.onPostExecute(goal);
                ViewGoalActivity.this.goal = goal;
                // The goal is as stored again, so there is no change left to write.
                changed = false;
                if (goal != null) {
                    goalNameView.setText(goal.getGoalTitle());
                    String dateStr = CalendarUtils.formatDate(ViewGoalActivity.this, "EEE, dd MMM, yyyy", ViewGoalActivity.this.goal.getStartDate());
                    goalDateView.setText(dateStr);
                    // A start time of 0 means none is set, and the time view keeps its layout
                    // text.
                    if (ViewGoalActivity.this.goal.getStartTime() != 0L) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(ViewGoalActivity.this.goal.getStartTime());
                        // The end time is the start plus the minutes parsed from the goal time;
                        // for example a 09:00 start with 30 parsed minutes shows "09:00 AM - 09:30
                        // AM".
                        int minutes = CalendarUtils.parseReminderMinutes(ViewGoalActivity.this, ViewGoalActivity.this.goal.getGoalTime());
                        String s = CalendarUtils.formatDateUpperCase(ViewGoalActivity.this, "hh:mm a", cal.getTimeInMillis());
                        cal.add(Calendar.MINUTE, minutes);
                        String e = CalendarUtils.formatDateUpperCase(ViewGoalActivity.this, "hh:mm a", cal.getTimeInMillis());
                        goalTimeView.setText(s + " - " + e);
                    }
                    repeatIndex = ViewGoalActivity.this.goal.getRepeat();
                    alertIndex = ViewGoalActivity.this.goal.getAlert();
                    goalAlertView.setText(CalendarUtils.ALERT_LABELS[alertIndex]);
                    goalRepeatView.setText(CalendarUtils.REPEAT_LABELS[repeatIndex]);
                    // Must come after the goal is assigned, since the button label reads its
                    // completion flag.
                    updateDoItText();
                    String d1 = ViewGoalActivity.this.goal.getGoalTime();
                    String d2 = ViewGoalActivity.this.goal.getBestTime();
                    goalDurationView.setText(d1 + ", " + d2);
                    // Chained inside the success branch because the occurrence query needs the
                    // loaded goal's unique id.
                    loadCompletionsAsync();
                }
            }
        };
        getTask.execute();
    }

    public final void loadCompletionsAsync() {
        AsyncTask<Void, Void, List<GoalEntity>> getTask = new AsyncTask<Void, Void, List<GoalEntity>>() {
            @Override
            public List<GoalEntity> doInBackground(Void... params) {
                return CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getGoalDao().findByUniqueId(goal.getUniqueId());
            }

            @Override
            public void onPostExecute(List<GoalEntity> goalList) {
                super.onPostExecute(goalList);
                goals = goalList;
                // A fresh adapter is created on each load and must exist before buildDayGroups
                // runs, which ends by handing it the groups.
                adapter = new GoalDayAdapter(ViewGoalActivity.this);
                adapter.setListener(ViewGoalActivity.this);
                completionList.setAdapter(adapter);
                buildDayGroups();
            }
        };
        getTask.execute();
    }

    public final void bindViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        editButton = findViewById(R.id.tvEdit);
        editButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.tvDelete);
        deleteButton.setOnClickListener(this);
        goalNameView = findViewById(R.id.txtGoalName);
        goalDateView = findViewById(R.id.txtGoalDate);
        goalTimeView = findViewById(R.id.txtGoalTime);
        goalAlertView = findViewById(R.id.txtGoalAlert);
        goalRepeatView = findViewById(R.id.txtGoalRepeat);
        goalDurationView = findViewById(R.id.txtGoalDuration);
        completionList = findViewById(R.id.rvGoalComplete);
        laterButton = findViewById(R.id.txtLater);
        laterButton.setOnClickListener(this);
        doItButton = findViewById(R.id.txtDoIt);
        doItButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.ivBack) {
            onBackPressed();
        } else if (itemId == R.id.tvEdit) {
            AdHelper.showAd(this, new AdHelper.AdCallback() {
                @Override
                public void onComplete() {
                    // The goal is sent as JSON, so any completion toggle not yet saved is carried
                    // into the edit screen.
                    ViewGoalActivity.this.startActivity(new Intent(ViewGoalActivity.this, EditGoalActivity.class)
                            .putExtra("goal", new Gson().toJson(ViewGoalActivity.this.goal)));
                }
            });
        } else if (itemId == R.id.tvDelete) {
            final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
            dialog.setContentView(R.layout.dialog_delete);
            AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setText(getString(R.string.confirn_goal_delete));
            AppCompatButton btnSubmit = dialog.findViewById(R.id.btnDelete);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGoal(goal);
                    dialog.dismiss();
                }
            });
            AppCompatButton btnCancel = dialog.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (itemId == R.id.txtLater) {
            onBackPressed();
        } else if (itemId == R.id.txtDoIt) {
            // Nothing happens until the goal and its groups have loaded.
            if (goal != null && dayGroups != null) {
                // The new flag must be set before updateDoItText and updateProgress, which both
                // read it.
                goal.setComplete(!goal.isComplete());
                updateDoItText();
                updateProgress();
                changed = !changed;
            }
        }
    }

    @Override
    public void onItemClick(int index) {
        // The index comes from the adapter and refers to the list built in buildDayGroups.
        DayGroup group = ViewGoalActivity.this.dayGroups.get(index);
        String currentDate;
        String repeat = CalendarUtils.REPEAT_LABELS[ViewGoalActivity.this.repeatIndex];
        // The goal's date is formatted in the same form as the group labels: month name for
        // monthly repeats, otherwise day and month, with the year added only when it differs from
        // the current year.
        if (repeat.equals(getString(R.string.once_a_month)) || repeat.equals(getString(R.string.twice_a_month))) {
            currentDate = CalendarUtils.formatDate(ViewGoalActivity.this, "MMMM", ViewGoalActivity.this.goal.getStartDate());
        } else {
            String year = String.valueOf(new DateTime().getYear());
            currentDate = year.equals(CalendarUtils.formatDate(ViewGoalActivity.this, "yyyy", ViewGoalActivity.this.goal.getStartDate())) ? CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM", ViewGoalActivity.this.goal.getStartDate())
                    : CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM, yyyy", ViewGoalActivity.this.goal.getStartDate());

        }
        // Only the group that contains the goal's own date toggles its completion
        if (Arrays.asList(group.getDates()).contains(currentDate)) {
            goal.setComplete(!goal.isComplete());
            updateDoItText();
            updateProgress();
            changed = !changed;
        }
    }
    /**
     * Shows the action that a tap would perform next, based on the current completion flag.
     */
    public void updateDoItText() {
        if (goal.isComplete()) {
            doItButton.setText(getString(R.string.title_not_done));
        } else {
            doItButton.setText(getString(R.string.title_did_it));
        }
    }
    // Groups the goal's occurrences by month (monthly repeats) or by Monday-based week, and counts the completed ones per group
    public void buildDayGroups() {
        dayGroups = new ArrayList<>();
        if (goals != null && goals.size() > 0) {
            // The first and last entries are taken as the range ends, so this relies on the list
            // being in date order.
            long startDate = goals.get(0).getStartDate();
            long lastDate = goals.get(goals.size() - 1).getStartDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startDate);
            long milisStartDate = calendar.getTimeInMillis();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(lastDate);
            long milisEndDate = endCalendar.getTimeInMillis();
            int count = 1;
            // The loop bound grows by one each time a group is added, so this runs until the
            // cursor passes the last occurrence's date; a single occurrence gets one group.
            for (int i = 0; i < count; i++) {
                // A cursor on the last occurrence's date still builds its group, so a final week
                // that starts on that date is not lost.
                if (milisStartDate <= milisEndDate) {
                    if (CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string.once_a_month))
                            || CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string.twice_a_month))) {
                        DayGroup group = new DayGroup(new String[]{CalendarUtils.formatDate(ViewGoalActivity.this, "MMMM", milisStartDate)});
                        group.setTarget(getTimesPerWeek(CalendarUtils.REPEAT_LABELS[repeatIndex]));
                        group.setCurrentDate(CalendarUtils.formatDate(ViewGoalActivity.this, "MMMM", ViewGoalActivity.this.goal.getStartDate()));
                        dayGroups.add(group);
                        calendar.add(Calendar.MONTH, 1);
                        milisStartDate = calendar.getTimeInMillis();
                    } else {
                        calendar.setFirstDayOfWeek(Calendar.MONDAY);
                        // Moves the cursor back to the Monday of its week, keeping the time of
                        // day. Example: first occurrence Wednesday 10 Jan, last Friday 19 Jan; the
                        // first pass starts at Monday 8 Jan and the second at 15 Jan, after which
                        // the cursor is 22 Jan and the loop stops with two groups.
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        String[] weekDates = new String[7];
                        for (int j = 0; j < 7; j ++) {
                            // Days before the first occurrence stay null in the array, so the
                            // first week only labels days from the start date on; a null label
                            // never matches in the counting below.
                            if (calendar.getTimeInMillis() >= goals.get(0).getStartDate()) {
                                String year = String.valueOf(new DateTime().getYear());
                                // Labels drop the year for the current year, matching the form
                                // used for each occurrence in the counting pass and in the toggle
                                // handlers.
                                weekDates[j] = year.equals(CalendarUtils.formatDate(this, "yyyy", calendar.getTimeInMillis())) ?  (CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM", calendar.getTimeInMillis()))
                                        : (CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM, yyyy", calendar.getTimeInMillis()));
                            }
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        DayGroup dayGroup = new DayGroup(weekDates);
                        // Every group gets the same target from the repeat label, for example 3
                        // for a three-times-a-week goal.
                        dayGroup.setTarget(getTimesPerWeek(CalendarUtils.REPEAT_LABELS[repeatIndex]));
                        String year = String.valueOf(new DateTime().getYear());
                        // Each group records the viewed goal's date label, not a date of its own.
                        dayGroup.setCurrentDate(year.equals(CalendarUtils.formatDate(ViewGoalActivity.this, "yyyy", ViewGoalActivity.this.goal.getStartDate())) ? CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM", ViewGoalActivity.this.goal.getStartDate())
                                : CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM, yyyy", ViewGoalActivity.this.goal.getStartDate()));
                        dayGroups.add(dayGroup);
                        // After the seven-day walk the cursor sits on the next Monday, which
                        // starts the next week's group.
                        milisStartDate = calendar.getTimeInMillis();
                    }
                    count++;
                }
            }
            for (int j = 0; j < dayGroups.size(); j++) {
                // The count is reset per group but not per date, so the value stored after the
                // last date is the group's total; a week with "10 Jan" and "12 Jan" both complete
                // ends at 2.
                int g = 0;
                for (int d = 0; d < dayGroups.get(j).getDates().length; d++) {
                    for (int i = 0; i < goals.size(); i++) {
                        String currentDate;
                        if (CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string.once_a_month))
                                || CalendarUtils.REPEAT_LABELS[repeatIndex].equals(getString(R.string.twice_a_month))) {
                            currentDate = CalendarUtils.formatDate(ViewGoalActivity.this, "MMMM", goals.get(i).getStartDate());
                        } else {
                            String year = String.valueOf(new DateTime().getYear());
                            currentDate = year.equals(CalendarUtils.formatDate(this, "yyyy", goals.get(i).getStartDate())) ? CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM", goals.get(i).getStartDate())
                                    : CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM, yyyy", goals.get(i).getStartDate());
                        }
                        // An occurrence is counted only when its formatted date equals a label in
                        // this group and it is marked complete.
                        if (currentDate.equals(dayGroups.get(j).getDates()[d]) && goals.get(i).isComplete()) {
                            g++;
                        }
                    }
                    dayGroups.get(j).setCompletedCount(g);
                }
            }
            adapter.setItems(dayGroups);
        }
    }
    /**
     * Persists the goal with its toggled completion flag, then closes the screen once the write
     * has finished.
     */
    public final void updateGoalAndFinish() {
        android.os.AsyncTask<Void, Void, List<GoalEntity>> deleteTask = new android.os.AsyncTask<Void, Void, List<GoalEntity>>() {
            @Override
            public List<GoalEntity> doInBackground(Void... params) {
                CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getGoalDao().update(goal);
                return null;
            }

            @Override
            public void onPostExecute(List<GoalEntity> goals) {
                super.onPostExecute(goals);
                finish();
            }
        };
        deleteTask.execute();
    }


    /**
     * Adjusts only the first group whose labels contain the viewed goal's date: plus one when it
     * is now complete, minus one when not, then refreshes just that row. It relies on being called
     * after the flag has been flipped.
     */
    public void updateProgress() {
        for (int j = 0; j < dayGroups.size(); j++) {
            String currentDate;
            String repeat = CalendarUtils.REPEAT_LABELS[repeatIndex];
            if (repeat.equals(getString(R.string.once_a_month)) || repeat.equals(getString(R.string.twice_a_month))) {
                currentDate = CalendarUtils.formatDate(ViewGoalActivity.this, "MMMM", goal.getStartDate());
            } else {
                String year = String.valueOf(new DateTime().getYear());
                currentDate = year.equals(CalendarUtils.formatDate(ViewGoalActivity.this, "yyyy", goal.getStartDate())) ? CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM", goal.getStartDate())
                        : CalendarUtils.formatDate(ViewGoalActivity.this, "dd MMM, yyyy", goal.getStartDate());
            }
            if (Arrays.asList(dayGroups.get(j).getDates()).contains(currentDate)) {
                if (goal.isComplete()) {
                    dayGroups.get(j).setCompletedCount(dayGroups.get(j).getCompletedCount() + 1);
                } else {
                    dayGroups.get(j).setCompletedCount(dayGroups.get(j).getCompletedCount() - 1);
                }
                adapter.notifyItemChanged(j);
                // Returning here stops the count from being changed again if a later group also
                // has the same label.
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unchanged goals close at once; a pending toggle is written first and the screen closes
        // from the write's callback.
        if (changed) {
            updateGoalAndFinish();
        } else {
            finish();
        }
    }

    /**
     * Deletes only this goal's row, not the other occurrences sharing its unique id, then shows a
     * message and closes.
     */
    public final void deleteGoal(final GoalEntity goal) {
        AsyncTask<Void, Void, Void> deleteTask = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                CalendarDbHolder.getInstance(getApplicationContext()).getDatabase().getGoalDao().delete(goal);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Toast.makeText(getApplicationContext(), getString(R.string.title_deleted), Toast.LENGTH_SHORT).show();
                ViewGoalActivity.this.finish();
            }
        };
        deleteTask.execute();
    }
    /**
     * Maps a repeat label to how many completions a group should hold; monthly labels give 1 or 2
     * per month, "every day" gives 7, and any unmatched label falls back to 1.
     */
    public int getTimesPerWeek(String repeat) {
        int count;
        if (repeat.equals(getString(R.string.once_a_month)) ||
                repeat.equals(getString(R.string.once_a_week))) {
            count = 1;
        } else if(repeat.equals(getString(R.string.twice_a_month)) ||
                repeat.equals(getString(R.string.twice_a_week))) {
            count = 2;
        } else if (repeat.equals(getString(R.string._3_times_week))) {
            count = 3;
        } else if(repeat.equals(getString(R.string._4_times_week))) {
            count = 4;
        } else if(repeat.equals(getString(R.string._5_times_week))) {
            count = 5;
        }else if(repeat.equals(getString(R.string._6_times_week))) {
            count = 6;
        }else if(repeat.equals(getString(R.string.every_day))) {
            count = 7;
        } else {
            count = 1;
        }
        return count;
    }
}
