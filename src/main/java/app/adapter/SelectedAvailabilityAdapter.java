/*
 * Shows chosen time slots as day, date and time rows, each with a remove button. The list is the
 * one handed to setTimes; a remove tap first tells the listener which value goes, then deletes it
 * from that list and animates the row out.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarUtils;
import listener.TimeSelectionListener;

import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedAvailabilityAdapter extends RecyclerView.Adapter<SelectedAvailabilityAdapter.AvailabilityViewHolder> {

    /**
     * Holds the caller's list after setTimes, so removals here change the caller's list too.
     */
    public List<Long> times = new ArrayList<>();
    public Context context;
    public String language;
    public TimeSelectionListener listener;

    public SelectedAvailabilityAdapter(Context context) {
        this.context = context;
        language = "en";
    }

    @Override
    public AvailabilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvailabilityViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_selected_availability_time,
                parent,
                false)
        );
    }

    public void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    public void setTimes(List<Long> times) {
        this.times = times;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public void onBindViewHolder(AvailabilityViewHolder holder, int position) {
        Long time = times.get(position);
        // Each value is formatted three times: short weekday name, day with short month, and
        // 12-hour time with AM/PM through formatDateUpperCase.
        holder.dayView.setText(CalendarUtils.formatDate(context, "EEE", time));
        holder.dateView.setText(CalendarUtils.formatDate(context, "dd MMM", time));
        holder.timeView.setText(CalendarUtils.formatDateUpperCase(context, "hh:mm a", time));
    }

    public class AvailabilityViewHolder extends RecyclerView.ViewHolder {

        public ImageView removeButton;
        public TextView dayView;
        public TextView dateView;
        public TextView timeView;

        public AvailabilityViewHolder(View view) {
            super(view);
            removeButton = view.findViewById(R.id.removeItem);
            dateView = view.findViewById(R.id.selectedDate);
            dayView = view.findViewById(R.id.selectedDay);
            timeView = view.findViewById(R.id.selectedTime);

            removeButton.setOnClickListener(this::onRemoveClick);
        }

        public void onRemoveClick(View view) {
            // getAdapterPosition() is -1 while the holder is unbound or being laid out. With no listener set, a tap
            // removes nothing.
            if (getAdapterPosition() > -1 && listener != null) {
                // The listener gets the value before it is removed, and the int position selects
                // List.remove(int), so the entry is removed by index, not by value.
                listener.onTimeRemoved(times.get(getAdapterPosition()));
                times.remove(getAdapterPosition());
                // notifyItemRemoved, rather than a full refresh, lets the RecyclerView animate
                // just this row away.
                notifyItemRemoved(getAdapterPosition());
            }
        }
    }
}
