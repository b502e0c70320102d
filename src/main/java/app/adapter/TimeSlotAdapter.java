/*
 * Lists times as millisecond values. Each non-zero slot is shown as a time and marked when it is
 * chosen for the date label; a tap hands the row and the label to the TimeSlotListener and then
 * redraws that row. The chosen set comes from the activity's timesByDate map, falling back to the
 * adapter's own selected list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.AvailabilityActivity;

import java.util.List;

import app.calendar.CalendarUtils;
import listener.TimeSlotListener;

/**
 * The half-hour times of the shown day; the chosen ones are marked. The last entry, 0, is the
 * cell that adds a time of the user's own.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.SlotViewHolder> {
    public final AvailabilityActivity activity;
    public List<Long> slots;
    public List<Long> selected;
    /**
     * The key into the activity's timesByDate map, so the marks follow the day this label names.
     */
    public String dateLabel;
    public TimeSlotListener listener;

    public TimeSlotAdapter(AvailabilityActivity activity, List<Long> slots, List<Long> selected, String dateLabel) {
        this.activity = activity;
        updateData(slots, selected, dateLabel);
    }

    public void setListener(TimeSlotListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Long> slots, List<Long> selected, String dateLabel) {
        this.slots = slots;
        this.selected = selected;
        this.dateLabel = dateLabel;
        notifyDataSetChanged();
    }

    /** The chosen times of this day are the activity's, once it holds any for the day. */
    public boolean isChosen(long slot) {
        List<Long> chosen = activity.timesByDate.get(dateLabel);
        // Once the map has an entry for the label, even an empty one, the fallback list is
        // ignored; an empty entry therefore marks nothing.
        return chosen != null ? chosen.contains(slot) : selected.contains(slot);
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_time_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        long slot = slots.get(position);
        // Times are formatted as "hh:mm a" in upper case, such as "09:30 AM".
        holder.slotView.setText(slot == 0L ? activity.getString(R.string.title_custom)
                : CalendarUtils.formatDateUpperCase(activity, "hh:mm a", slot));
        holder.slotView.setSelected(slot != 0L && isChosen(slot));
        holder.slotView.setOnClickListener(v -> {
            listener.onTimeToggled(holder.getAdapterPosition(), dateLabel);
            // Redrawing after the listener runs shows the mark the listener has just changed; the
            // position is read at tap time.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public static class SlotViewHolder extends RecyclerView.ViewHolder {
        public final TextView slotView;

        public SlotViewHolder(View view) {
            super(view);
            slotView = view.findViewById(R.id.tvSlot);
        }
    }
}
