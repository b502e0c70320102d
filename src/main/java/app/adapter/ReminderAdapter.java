/*
 * Binds a list of Event reminders to cards showing title, time of day and a date header, and opens
 * ViewReminderActivity for a tapped card. Each bind formats the item's dateTime and that of the
 * item before it in the list with the same pattern, and it hides the header when they match, so
 * headers follow list order and a list sorted by day shows one header per day. Tapping shows an
 * interstitial ad first and sends the reminder as Gson JSON once the ad callback completes.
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
import com.zallano.todomanage.activity.ViewReminderActivity;

import java.util.List;

import ads.AdHelper;
import app.calendar.CalendarUtils;
import app.calendar.db.Event;
import com.google.gson.Gson;

/**
 * Lists reminders as cards, each showing a date header only where the date changes from the
 * previous item.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {
    public List<Event> reminders;
    public Activity activity;
    /**
     * The date of the item before the row being bound, empty for the first row, so that headers
     * follow list order whatever order rows are bound in.
     */
    public String lastDate = "";

    public ReminderAdapter(Activity activity, List<Event> reminders) {
        this.activity = activity;
        this.reminders = reminders;
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_reminder, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder holder, int position) {
        Event eventDetails = reminders.get(position);
        holder.titleView.setText(eventDetails.getTitle());

        // hh:mm a gives a 12-hour time; the date pattern below ignores the time of day, so
        // reminders hours apart on the same day compare equal.
        holder.timeView.setText(CalendarUtils.formatDateUpperCase(activity, "hh:mm a",
                eventDetails.getDateTime()));
        String currentDate = CalendarUtils.formatDate(activity, "dd MMM,yyyy",
                eventDetails.getDateTime());
        // the date header is shown only when it differs from the previous item's date
        lastDate = position == 0 ? "" : CalendarUtils.formatDate(activity, "dd MMM,yyyy", reminders.get(position - 1).getDateTime());
        // For positions 5 and 6 on the same day, binding 6 formats position 5's dateTime, gets an
        // equal string and hides 6's header; whether position 5 shows its own header depends on
        // position 4.
        if (lastDate.equals(currentDate)) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            // Every bind resets lastDate before comparing, so this value matters only until the
            // next bind.
            lastDate = currentDate;
            holder.dateView.setText(currentDate);
            holder.dateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView dateView, titleView, timeView;
        public CardView cardView;

        public ReminderViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            cardView = (CardView) view.findViewById(R.id.cardView);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's adapter position at tap time, so an item that has shifted since
            // binding still opens the reminder now shown in that card.
            final Event reminderEntity = reminders.get(getAdapterPosition());
            AdHelper.showInterstitial(activity, new AdHelper.AdCallback() {
                @Override
                public void onComplete() {
                    Intent i = new Intent(activity, ViewReminderActivity.class);
                    // The full Event goes across as JSON under the key reminder.
                    i.putExtra("reminder", new Gson().toJson(reminderEntity));
                    activity.startActivity(i);
                }
            });
        }
    }
}
