/*
 * Binds a list of ReminderEntity meetings to cards showing title, time and a date header, and
 * opens a meeting's detail screen when its card is tapped. Each bind compares the item's formatted
 * day with that of the item before it in the list, so headers depend only on list order and a list
 * sorted by day gets one header per day. A tap first goes through an interstitial ad and then
 * passes the meeting to ViewMeetingActivity as Gson JSON.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.ViewMeetingActivity;

import java.util.List;

import ads.AdHelper;
import app.calendar.CalendarUtils;
import app.calendar.db.ReminderEntity;
import com.google.gson.Gson;

/**
 * Lists meetings as cards, each showing a date header only where the date changes from the
 * previous item.
 */
public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MeetingViewHolder> {
    public final Activity activity;
    public final List<ReminderEntity> meetings;
    /**
     * The date of the item before the row being bound, empty for the first row, so that headers
     * follow list order whatever order rows are bound in.
     */
    public String lastDate = "";

    public MeetingAdapter(Activity activity, List<ReminderEntity> meetings) {
        this.activity = activity;
        this.meetings = meetings;
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_meeting, parent, false);
        return new MeetingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder holder, int position) {
        ReminderEntity meeting = meetings.get(position);
        holder.titleView.setText(meeting.getTitle());
        // Time and date come from the same millisecond value with different patterns, so two
        // meetings on the same day share the dd MMM,yyyy string compared below.
        holder.timeView.setText(CalendarUtils.formatDateUpperCase(activity, "hh:mm a", meeting.getTimeMillis()));
        String currentDate = CalendarUtils.formatDate(activity, "dd MMM,yyyy", meeting.getTimeMillis());
        // the date header is shown only when it differs from the previous item's date
        lastDate = position == 0 ? "" : CalendarUtils.formatDate(activity, "dd MMM,yyyy", meetings.get(position - 1).getTimeMillis());
        // For rows at positions 3 and 4 on the same day, binding 4 formats position 3's time, gets
        // the same string and hides 4's header.
        if (lastDate.equals(currentDate)) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            // lastDate is reassigned at the start of every bind, so this stored value lasts only
            // until the next row is bound.
            lastDate = currentDate;
            holder.dateView.setText(currentDate);
            holder.dateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    public class MeetingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dateView, titleView, timeView;
        public CardView cardView;

        public MeetingViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            cardView = (CardView) view.findViewById(R.id.cardView);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the meeting by the holder's adapter position at tap time, not the one it
            // was bound at, and holds it as final so the ad callback can use it.
            final ReminderEntity meeting = meetings.get(getAdapterPosition());
            AdHelper.showInterstitial(activity, new AdHelper.AdCallback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(activity, ViewMeetingActivity.class);
                    // The whole meeting entity travels as a JSON string under the extra key
                    // meeting.
                    intent.putExtra("meeting", new Gson().toJson(meeting));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
