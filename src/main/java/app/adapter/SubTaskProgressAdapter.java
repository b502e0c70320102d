/*
 * Lists a task's sub-tasks read only. Each row shows a checked or empty radio icon, chosen by
 * isDone, and the sub-task's text; setSubTasks swaps in the caller's list and redraws every row.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.List;

import model.SubTask;

/**
 * The sub-tasks inside a task's row, each with its done or open mark; read only.
 */
public class SubTaskProgressAdapter extends RecyclerView.Adapter<SubTaskProgressAdapter.ProgressViewHolder> {
    public final Activity activity;
    /**
     * Starts empty, so the adapter shows no rows until setSubTasks is called.
     */
    public List<SubTask> subTasks = new ArrayList<>();

    public SubTaskProgressAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The given list is held itself, so later changes to it show only after another notify.
     */
    public void setSubTasks(List<SubTask> subTasks) {
        this.subTasks = subTasks;
        notifyDataSetChanged();
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgressViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sub_task_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        SubTask subTask = subTasks.get(position);
        // Both branches set the icon, so a recycled row never keeps the state of the sub-task it
        // showed before.
        holder.stateIcon.setImageResource(subTask.isDone() ? R.drawable.ic_radio_checked : R.drawable.ic_radio);
        holder.textView.setText(subTask.getText());
    }

    @Override
    public int getItemCount() {
        return subTasks.size();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ImageView stateIcon;
        public final TextView textView;

        public ProgressViewHolder(View view) {
            super(view);
            stateIcon = view.findViewById(R.id.ivSubTaskState);
            textView = view.findViewById(R.id.tvSubTask);
        }
    }
}
