/*
 * Binds one DayGroup per row for a goal. For each group, null dates are dropped; the remaining
 * dates give the row's label and decide its selection mark, and the done count is shown against
 * the target. A row tap passes the row's current position to the CompletionListener, which must be
 * set first.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.List;

import listener.CompletionListener;
import model.DayGroup;

/**
 * A goal's progress: one row per week or month, with its dates and how many are done out of the
 * target. The group holding the goal's own date is marked; a tap is reported to the listener.
 */
public class GoalDayAdapter extends RecyclerView.Adapter<GoalDayAdapter.DayGroupViewHolder> {
    public final Activity activity;
    public List<DayGroup> items = new ArrayList<>();
    public CompletionListener listener;

    public GoalDayAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws all rows; the list is read on each bind.
     */
    public void setItems(List<DayGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public DayGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayGroupViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goal_day, parent, false));
    }

    @Override
    public void onBindViewHolder(DayGroupViewHolder holder, int position) {
        DayGroup group = items.get(position);
        List<String> dates = new ArrayList<>();
        for (String date : group.getDates()) {
            if (date != null) {
                dates.add(date);
            }
        }
        // More than one date shows as the first and last joined by " - ", one date shows alone,
        // and no dates give empty text; so dates A, null, B read "A - B".
        holder.datesView.setText(dates.size() > 1 ? dates.get(0) + " - " + dates.get(dates.size() - 1) : TextUtils.join("", dates));
        // A group with 3 done and a target of 5 shows "3/5".
        holder.progressView.setText(group.getCompletedCount() + "/" + group.target);
        // The row is selected only when the group's current date is among its non-null dates.
        holder.itemView.setSelected(dates.contains(group.currentDate));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class DayGroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView datesView;
        public final TextView progressView;

        public DayGroupViewHolder(View view) {
            super(view);
            datesView = view.findViewById(R.id.tvGoalDays);
            progressView = view.findViewById(R.id.tvGoalProgress);
        }
    }
}
