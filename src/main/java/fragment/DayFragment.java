/*
 * Lists one day's events as inflated rows, each tinted with its event's colour. The day comes from
 * the shared MainActivity.selectedDate when the view is built, and later from DateHolder posts on
 * EventBus, which are received only between onStart and onStop. showDay rebuilds the rows from the
 * chained events CalendarUtils returns for that date. A tap loads the full event at that moment
 * and opens it in ViewEventActivity as JSON.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zallano.todomanage.activity.ViewEventActivity;

import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

import java.util.HashMap;

import app.calendar.CalendarEvent;
import app.calendar.CalendarUtils;
import app.calendar.DateHolder;

/**
 * A page of the list form: the events of one day, the day chosen in the mini-month. A tap on an
 * event opens it.
 */
public class DayFragment extends Fragment {

    /** The host of the day pages. */
    public interface DayPageListener {
    }

    public DayPageListener pageListener;
    public int index;
    public LocalDate date = MainActivity.selectedDate;
    public TextView dateView;
    public LinearLayout eventList;

    /**
     * Needed so the framework can recreate the fragment; in that case the listener and index stay
     * unset.
     */
    public DayFragment() {
    }

    public DayFragment(DayPageListener pageListener, int index) {
        this.pageListener = pageListener;
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, container, false);
        dateView = view.findViewById(R.id.tvDayDate);
        eventList = view.findViewById(R.id.dayEvents);
        showDay(MainActivity.selectedDate);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a stopped page receives no date changes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the posting thread by default, so DateHolder must be posted from the main
     * thread, because showDay changes views.
     */
    @Subscribe
    public void onDateSelected(DateHolder holder) {
        showDay(holder.getDate());
    }

    public void showDay(LocalDate day) {
        date = day;
        dateView.setText(CalendarUtils.formatDate(requireContext(), "EEEE, dd MMMM yyyy", day.toDate().getTime()));
        eventList.removeAllViews();
        // Asks for the range from day to day, which is one day. A null map, or no entry for the
        // day, gives no rows.
        HashMap<LocalDate, CalendarEvent> events = CalendarUtils.loadEventsByDate(requireContext(), day, day);
        // The events of a day are chained through next, and the loop walks the chain until it
        // reaches null.
        for (CalendarEvent event = events == null ? null : events.get(day); event != null; event = event.next) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_day_event, eventList, false);
            row.setText(event.title);
            row.setBackgroundColor(event.color);
            // Only the id is captured; the full event is loaded when the row is tapped.
            final int eventId = event.id;
            row.setOnClickListener(v -> startActivity(new Intent(requireContext(), ViewEventActivity.class)
                    .putExtra("event", new Gson().toJson(CalendarUtils.loadEventInfo(requireContext(), eventId)))));
            eventList.addView(row);
        }
    }
}
