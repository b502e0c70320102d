/*
 * Shows tasks grouped under section titles: an entry with no created date acts as a title row and
 * the rest as task rows. A title row carries a type and time that seed a new task when its add
 * button is tapped. A task row shows a time and, when it has subtasks, a completion count, icon
 * and nested progress list. Opening a new or existing task first goes through AdHelper.showAd and
 * starts the activity from its onAdClosed callback.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdHelper;
import app.calendar.CalendarUtils;
import app.calendar.db.Event2;
import model.SubTask;
import widget.ItemTouchCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.AddTaskActivity;
import com.zallano.todomanage.activity.ViewTaskActivity;

import java.util.Calendar;
import java.util.List;

public class TaskListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Event2> tasks;
    public Activity activity;
    /**
     * View type values; getItemViewType returns only these two, and onCreateViewHolder treats any
     * value but TYPE_TITLE as a task row.
     */
    public final int TYPE_TITLE = 0;
    public final int TYPE_TASK = 2;
    public TaskClickListener listener;

    public TaskListAdapter2(Activity activity, List<Event2> tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_titles,
                    parent,
                    false)
            );
        } else {
            return new TaskViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_tasks,
                    parent,
                    false)
            );
        }
    }

    public void setListener(TaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleText.setText(tasks.get(position).getTitle());

            // Only the title whose text equals R.string.past loses its add button; every other
            // title shows it.
            if (tasks.get(position).getTitle().equals(activity.getString(R.string.past))) {
                titleHolder.addButton.setVisibility(View.GONE);
            } else {
                titleHolder.addButton.setVisibility(View.VISIBLE);
            }

            titleHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add screen starts inside onAdClosed with action "add" and the title
                    // entry's type and date-time as defaults; tasks.get(position) is read at that
                    // point, using this bind's position.
                    AdHelper.showAd(activity, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            activity.startActivity(new Intent(activity, AddTaskActivity.class)
                                    .putExtra("action", "add")
                                    .putExtra("type", tasks.get(position).getType())
                                    .putExtra("startTime", tasks.get(position).getDateTime()));
                        }
                    });
                }
            });
        } else {
            TaskViewHolder taskHolder = (TaskViewHolder) holder;

            final Event2 task = tasks.get(position);

            taskHolder.titleText.setText(task.getTitle());

            taskHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the entry again at tap time with the position from the last bind; the
                    // viewer receives it as Gson JSON under the "task" extra.
                    final Event2 task = tasks.get(position);

                    AdHelper.showAd(activity, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(activity, ViewTaskActivity.class);
                            intent.putExtra("task", new Gson().toJson(task));
                            activity.startActivity(intent);
                        }
                    });

                }
            });

            String startDate = CalendarUtils.formatDate(activity, "dd MMM, yyyy",
                    task.getDateTime());

            // Today is compared as a dd MMM, yyyy string, so a task due today shows only its hh:mm
            // a time, while a task on any other day, past or future, also shows the date.
            Calendar calendar = Calendar.getInstance();

            if (CalendarUtils.formatDate(activity, "dd MMM, yyyy", calendar.getTimeInMillis())
                    .equals(startDate)) {

                String timeText = CalendarUtils.formatDateUpperCase(activity, "hh:mm a", task.getDateTime());
                taskHolder.timeText.setText(timeText);

            } else {
                String timeText = CalendarUtils.formatDate(activity, "dd MMM, yyyy hh:mm a",
                        task.getDateTime());

                taskHolder.timeText.setText(timeText);
            }

            // The subtask list is stored as JSON; Gson returns null for a null string, which falls
            // into the hidden branch below.
            List<SubTask> subTasks = new Gson().fromJson(task.getSubtaskList(), new TypeToken<List<SubTask>>() {
            }.getType());

            if (subTasks != null && subTasks.size() > 0) {

                // Counts done subtasks: three subtasks with two done show "2/3" plus the completed
                // label and the radio icon; only 3/3 shows the complete icon.
                int completed = 0;
                int total;

                for (int i = 0; i < subTasks.size(); i++) {
                    if (subTasks.get(i).isDone()) {
                        completed ++;
                    }
                }

                total = subTasks.size();

                String title = activity.getString(R.string.title_completed);
                taskHolder.countText.setText(completed + "/" + total + " " + title);

                // Both cases set the icon, because holders are recycled.
                if (completed == subTasks.size()) {
                    taskHolder.completeIcon.setImageResource(R.drawable.ic_task_complete);
                } else {
                    taskHolder.completeIcon.setImageResource(R.drawable.ic_radio);
                }

                // A new progress adapter is made on each bind, set on the nested list, and then
                // given the parsed subtasks.
                SubTaskProgressAdapter taskAdapter = new SubTaskProgressAdapter(activity);
                taskHolder.subTaskList.setAdapter(taskAdapter);

                taskAdapter.setSubTasks(subTasks);

                // Shown again here because the holder may come from a row whose container was
                // hidden.
                taskHolder.container.setVisibility(View.VISIBLE);
            } else {
                taskHolder.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // entries without a label are section titles
        if (tasks.get(position).getCreatedDate() == null || tasks.get(position).getCreatedDate().equals("")) {
            return TYPE_TITLE;
        } else {
            return TYPE_TASK;
        }

    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView titleText;
        public AppCompatImageView addButton;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            addButton = itemView.findViewById(R.id.addSubTaskView);
        }
    }

    /**
     * Not static, because its touch handler reads the adapter's listener and tasks.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView titleText;
        public AppCompatTextView timeText;
        public AppCompatTextView countText;
        public LinearLayoutCompat container;
        public AppCompatImageView completeIcon;
        public RecyclerView subTaskList;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            timeText = itemView.findViewById(R.id.tvTime);
            container = itemView.findViewById(R.id.linTaskView);
            completeIcon = itemView.findViewById(R.id.ivComplete);
            countText = itemView.findViewById(R.id.tvSetCount);
            subTaskList = itemView.findViewById(R.id.rvSubTaskList);

            // A tap anywhere in the nested subtask list reports the outer task and its position,
            // not the subtask tapped; the inner position argument is ignored.
            subTaskList.addOnItemTouchListener(new ItemTouchCallback(activity, subTaskList, new ItemTouchCallback.ItemTouchListener() {
                @Override
                public void onItemClick(@NonNull View view, int position) {

                    if (listener == null) {
                        return;
                    }

                    // getAdapterPosition() is -1 while this holder is not bound to a position, and
                    // such taps are dropped.
                    if (getAdapterPosition() > -1) {
                        listener.onTaskClick(getAdapterPosition(), tasks.get(getAdapterPosition()));
                    }

                }

                // Long presses on subtasks do nothing.
                @Override
                public void onItemLongClick(@NonNull View view, int position) {

                }
            }));
        }
    }

    public interface TaskClickListener {
        void onTaskClick(int position, Event2 event);
    }

}
