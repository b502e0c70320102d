/*
 * Lists task entries by name and opens AllTaskActivity for a tapped entry, passing its name as the
 * type extra. An AdConfig built from the activity is checked on each tap: when its ad state is 0,
 * an interstitial is shown first and the activity starts from the ad callback; otherwise it starts
 * at once. setTasks swaps in a new list and rebinds all rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.AllTaskActivity;

import java.util.List;

import ads.AdConfig;
import ads.AdHelper;
import app.calendar.db.TaskEntry;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {
    public List<TaskEntry> taskEntry;
    public Activity activity;
    /**
     * Created once in the constructor; getAdState is called on every tap rather than once, so each
     * tap uses the state at that moment.
     */
    public AdConfig session;


    public TaskListAdapter(Activity activity, List<TaskEntry> tasks) {
        this.activity=activity;
        this.taskEntry = tasks;
        session=new AdConfig(activity);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mytask_list, parent, false);
        return new TaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // Held as final so that the click listener and the ad callback refer to the entry bound to
        // this row.
        final TaskEntry task = taskEntry.get(position);
        holder.nameView.setText(task.getTaskName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.getAdState() == 0) {
                    AdHelper.showInterstitial(activity, new AdHelper.AdCallback() {
                        @Override
                        public void onComplete() {
                            // Both branches send the same intent; only the ad step differs.
                            activity.startActivity(new Intent(activity, AllTaskActivity.class).
                                    putExtra("type", task.getTaskName()));
                        }
                    });
                } else {
                    activity.startActivity(new Intent(activity, AllTaskActivity.class).
                            putExtra("type", task.getTaskName()));
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return taskEntry.size();
    }

    public void setTasks(List<TaskEntry> tasks) {
        // Replaces the reference rather than copying, and notifyDataSetChanged then rebinds every
        // row from the new list.
        taskEntry = tasks;
        notifyDataSetChanged();
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_taskname);
        }
    }
}
