/*
 * Lists meeting time slots, one row per TimeSlot, showing the slot's date and its time of day.
 * Both labels are formatted from the same getTime value, the date with dd MMM,yyyy and the time
 * with hh:mm a through the upper-casing formatter; rows have no click handling, so the list is
 * display only.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

import java.util.List;

import app.calendar.CalendarUtils;
import model.TimeSlot;

public class MeetingTimeAdapter extends RecyclerView.Adapter<MeetingTimeAdapter.MeetingTimeViewHolder> {

    public Context context;
    public List<TimeSlot> times;


    public int style;

    public MeetingTimeAdapter(Context context, List<TimeSlot> times,int style){
        this.context = context;
        this.times   = times;
        this.style=style;
    }

    @Override
    public MeetingTimeAdapter.MeetingTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_time, parent, false);
        return new MeetingTimeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public void onBindViewHolder(MeetingTimeViewHolder holder, int position) {
        // The list is read at bind time, so changes to times show only after the adapter is
        // notified.
        final TimeSlot timeSlot = times.get(position);

        holder.dateView.setText(CalendarUtils.formatDate(context, "dd MMM,yyyy",timeSlot.getTime()));
        // The hh pattern gives a 12-hour clock, so the a marker is what separates morning from
        // afternoon.
        holder.timeView.setText(CalendarUtils.formatDateUpperCase(context,"hh:mm a",timeSlot.getTime()));



    }

    public class MeetingTimeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, timeView;

        public MeetingTimeViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.txtMeetingDate);
            timeView = (TextView) view.findViewById(R.id.txtMeetingTime);
        }
    }
}
