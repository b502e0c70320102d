/*
 * Shows the notification screen's list, where each Notification entry is rendered as a date
 * header, a native ad slot or a notification row depending on its notiType. Notification rows
 * either open the linked record or toggle selection, according to the host NotificationActivity's
 * selectionMode flag, and they cast the host to that activity. Selection is tracked three ways,
 * kept in step by toggleSelection: the row's checkbox, the entry's selected flag and the selected
 * list, which goes to the activity after every toggle. Opening a record loads it off the main
 * thread and then starts the matching view activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.NotificationActivity;
import com.zallano.todomanage.activity.ViewEventActivity;
import com.zallano.todomanage.activity.ViewGoalActivity;
import com.zallano.todomanage.activity.ViewMeetingActivity;
import com.zallano.todomanage.activity.ViewReminderActivity;
import com.zallano.todomanage.activity.ViewTaskActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ads.AdHelper;
import app.calendar.db.CalendarDbHolder;
import app.calendar.CalendarUtils;
import app.calendar.db.Event;
import app.calendar.db.Event2;
import app.calendar.db.Notification;
import app.calendar.db.ReminderEntity;
import app.calendar.db.TodoItem;
import com.google.gson.Gson;

/**
 * Mixed list of date headers, ad slots and notifications, with a multi-select mode controlled by
 * the host NotificationActivity's selectionMode flag.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public final int TYPE_DATE = 0;
    public final int TYPE_AD = 1;
    public final int TYPE_NOTIFICATION = 2;
    public Activity activity;
    public List<Notification> items;
    /**
     * Entries chosen in selection mode, in the order they were picked; handed whole to the
     * activity on each change.
     */
    public ArrayList<Notification> selected = new ArrayList<>();
    /**
     * These four fields hold the last record loaded by openDetail: each is written on the
     * background thread and read in onPostExecute, and each load overwrites the previous one.
     */
    public Event reminder;
    public Event2 task;
    public TodoItem event;
    public ReminderEntity meeting;


    public NotificationAdapter(Activity activity, List<Notification> notifications) {
        this.activity = activity;
        this.items = notifications;
    }

    public List<Notification> getItems() {
        return items;
    }

    public void setItems(List<Notification> list) {
        // Replaces the list reference and rebinds every row; the selected list is left as it is.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // entries without a type are date headers, "ads__1" marks an ad slot
        if (items.get(position).getNotiType() == null || items.get(position).getNotiType().equals("")) {
            return TYPE_DATE;
        } else if (items.get(position).getNotiType().equals("ads__1")) {
            return TYPE_AD;
        } else {
            return TYPE_NOTIFICATION;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_date, parent, false);
            return new DateHeaderViewHolder(itemView);
        } else if (viewType == TYPE_AD) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_ads, parent, false);
            return new AdViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_notification, parent, false);
            return new NotificationViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATE) {

            DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) holder;
            // A header row shows its notiName as the date text, so header entries carry their
            // label in the name field.
            dateHeaderViewHolder.dateView.setText(items.get(position).getNotiName());

        } else if (getItemViewType(position) == TYPE_AD) {

            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The shimmer runs as a placeholder while AdHelper loads the native ad into the
            // template, and AdHelper is handed the shimmer view as well; the load starts again
            // each time the row is bound.
            adViewHolder.shimmerView.startShimmer();
            AdHelper.loadNativeAd(activity, adViewHolder.templateView, adViewHolder.shimmerView);

        } else {

            final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            final Notification notification = items.get(position);

            // In selection mode the checkbox mirrors the entry's own selected flag rather than the
            // holder's old state, so recycled rows show the correct tick.
            if (((NotificationActivity) activity).selectionMode) {
                notificationViewHolder.checkBox.setVisibility(View.VISIBLE);
                if (notification.isSelected()) {
                    notificationViewHolder.checkBox.setChecked(true);
                } else {
                    notificationViewHolder.checkBox.setChecked(false);
                }
            } else {
                // Out of selection mode a recycled holder drops the checkbox state it had.
                notificationViewHolder.checkBox.setVisibility(View.GONE);
                notificationViewHolder.checkBox.setChecked(false);
            }

            notificationViewHolder.titleView.setText(notification.getNotiName());
            notificationViewHolder.typeView.setText(notification.getNotiType());
            // notiTime must hold a decimal long of milliseconds; a non-numeric value makes
            // Long.parseLong throw NumberFormatException and the bind fails.
            notificationViewHolder.timeView.setText(CalendarUtils.formatDateUpperCase(activity, "hh:mm a", Long.parseLong(notification.getNotiTime())));

            String currentDate = CalendarUtils.formatDate(activity, "dd MMM,yyyy", Calendar.getInstance().getTimeInMillis());
            String dataDate = CalendarUtils.formatDate(activity, "dd MMM,yyyy", Long.parseLong(notification.getNotiTime()));
            Calendar cal = Calendar.getInstance();
            // Moving one day back from now and formatting with the same pattern gives yesterday's
            // date string, and comparing strings compares whole calendar days whatever the time. A
            // notification from two days ago matches neither string and shows its date, while one
            // from late yesterday matches yesterday and hides it.
            cal.add(Calendar.DAY_OF_YEAR, -1);
            String yesterday = CalendarUtils.formatDate(activity, "dd MMM,yyyy", cal.getTimeInMillis());

            // The date is shown only when the notification's day is neither today nor yesterday.
            if (!(currentDate.equals(dataDate)) && !(dataDate.equals(yesterday))) {
                notificationViewHolder.dateView.setVisibility(View.VISIBLE);
                notificationViewHolder.dateView.setText(dataDate);
            } else {
                notificationViewHolder.dateView.setVisibility(View.GONE);
            }

            notificationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mode is read at click time, not bind time, so rows bound before the mode
                    // changed still act on the current mode.
                    if (((NotificationActivity) activity).selectionMode) {
                        toggleSelection(activity, notificationViewHolder, notification);
                    } else {
                        // Id and type are read from items at the bound position when the row is
                        // tapped; notiType is non-empty here because entries with an empty type
                        // are bound as headers.
                        openDetail(activity, items.get(position).getNotiId(),
                                items.get(position).getNotiType());
                    }
                }
            });

            notificationViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press always toggles this row, so it starts selection mode with this
                    // row picked, and in selection mode it acts like a tap.
                    toggleSelection(activity, notificationViewHolder, notification);
                    if (!((NotificationActivity) activity).selectionMode) {
                        ((NotificationActivity) activity).selectionMode = true;
                        // Entering selection mode rebinds every row so all notification rows show
                        // their checkboxes; returning true consumes the press, so no click follows
                        // it.
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

        }
    }

    public final void toggleSelection(Context context,NotificationViewHolder notificationViewHolder, Notification notification) {
        // The checkbox state decides which way the toggle goes, so it must match
        // notification.isSelected, which onBindViewHolder ensures in selection mode.
        if (notificationViewHolder.checkBox.isChecked()) {
            notificationViewHolder.checkBox.setChecked(false);
            notification.setSelected(false);
            // remove drops the first entry equal to this notification.
            selected.remove(notification);
        } else {
            notificationViewHolder.checkBox.setChecked(true);
            notification.setSelected(true);
            selected.add(notification);
        }
        ((NotificationActivity) context).onSelectionChanged(selected);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateView, typeView, titleView, timeView;
        public AppCompatCheckBox checkBox;

        public NotificationViewHolder(View view) {
            super(view);
            dateView = (AppCompatTextView) view.findViewById(R.id.tvDate);
            typeView = (AppCompatTextView) view.findViewById(R.id.tvType);
            titleView = (AppCompatTextView) view.findViewById(R.id.tvTitle);
            timeView = (AppCompatTextView) view.findViewById(R.id.tvTime);
            checkBox = (AppCompatCheckBox) view.findViewById(R.id.rdSelect);

        }
    }

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateView;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            dateView = (AppCompatTextView) itemView.findViewById(R.id.tvDate);

        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerView;
        public TemplateView templateView;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.shimmerView = itemView.findViewById(R.id.shimmer_view_container1);
            this.templateView = itemView.findViewById(R.id.my_template2);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void openDetail(Context context, int id, String type) {
        // A local AsyncTask loads the record in doInBackground, off the main thread, and then
        // starts the activity in onPostExecute on the main thread. The loaded entity passes
        // between the two steps through the adapter's fields.
        class LoadDetailTask extends AsyncTask<Void, Void, Boolean> {

            @Override
            public Boolean doInBackground(Void... voids) {
                // A switch on a String throws NullPointerException for null, which rows bound as
                // notifications never pass, since null types become headers. Types with no case
                // here, goal among them, load nothing.
                switch (type) {
                    case "meeting":
                        meeting = CalendarDbHolder.getInstance(context)
                                .getDatabase()
                                .getMeetingDao().findById(id);
                        break;
                    case "event":
                        event = CalendarUtils.loadEventInfo(context,id);
                        break;

                    case "reminder":
                        reminder = CalendarDbHolder.getInstance(context)
                                .getDatabase()
                                .getReminderDao().getById(id);
                        break;
                    case "task":
                        task = CalendarDbHolder.getInstance(context)
                                .getDatabase()
                                .getTaskDao().findById(id);
                        break;

                }
                // The result is always true, and onPostExecute only passes it to super.
                return true;
            }

            @Override
            public void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // An unknown type starts no activity. A lookup that returns null sets the field to
                // null, and Gson then sends the JSON text null.
                switch (type) {
                    case "meeting":
                        Intent intentMeeting = new Intent(context, ViewMeetingActivity.class);
                        intentMeeting.putExtra("meeting", new Gson().toJson(meeting));
                        context.startActivity(intentMeeting);
                        break;
                    case "event":
                        Intent intent = new Intent(context, ViewEventActivity.class);
                        intent.putExtra("event", new Gson().toJson(event));
                        context.startActivity(intent);
                        break;

                    case "reminder":
                        Intent intentReminder = new Intent(context, ViewReminderActivity.class);
                        intentReminder.putExtra("reminder", new Gson().toJson(reminder));
                        context.startActivity(intentReminder);
                        break;
                    case "goal":
                        Intent intentGoal = new Intent(context, ViewGoalActivity.class);
                        // Goals need no load; only the id goes across, widened to long, under the
                        // key goalId.
                        intentGoal.putExtra("goalId", (long) id);
                        context.startActivity(intentGoal);
                        break;

                    case "task":
                        Intent intentTask = new Intent(context, ViewTaskActivity.class);
                        intentTask.putExtra("task", new Gson().toJson(task));
                        context.startActivity(intentTask);
                        break;

                }
            }
        }

        // Each call starts a new task; execute runs tasks one at a time on AsyncTask's shared
        // serial executor.
        new LoadDetailTask().execute();
    }

}
