/*
 * Shows a searchable list of calendar entries, in which null entries become banner ad rows and the
 * rest become event cards. The constructor keeps the caller's list as the displayed list and
 * copies its contents into a second list that every search reads from. Publishing a search result
 * clears and refills the displayed list in place, so the caller's list changes too.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdHelper;
import app.calendar.CalendarUtils;
import app.calendar.DateEntry;
import app.calendar.db.TodoItem;
import org.joda.time.LocalDate;
import com.google.gson.Gson;

import com.zallano.todomanage.R;
import com.zallano.todomanage.activity.ViewEventActivity;

import java.util.ArrayList;
import java.util.List;

public class EventSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Activity activity;
    public List<DateEntry> events = new ArrayList<>();
    /**
     * Filled once in the constructor, so entries added to the caller's list later are not
     * searched; the filter reads this list and never writes to it.
     */
    public List<DateEntry> allEvents = new ArrayList<>();
    /**
     * Shared by all banner rows: once the first banner row is bound and its ad requested, later
     * banner binds skip loading, even on another holder.
     */
    public boolean bannerShown = false;

    public EventSearchAdapter(Activity activity, List<DateEntry> events) {
        this.activity = activity;
        this.events = events;

        allEvents.addAll(this.events);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 from getItemViewType means a null entry and gets the ad layout; any other
        // type gets the event card layout.
        if (viewType == 0) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_search_ads, parent, false));

        } else {
            return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_searchview, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            if (!bannerShown) {

                bannerShown = true;

                AdHelper.loadBanner(activity, bannerHolder.linBanner, false);
            }
        } else {
            SearchViewHolder mHolder = (SearchViewHolder) holder;
            // Non-null here, because getItemViewType returned 1 for this position.
            final DateEntry event = events.get(position);
            String month = event.getDate().toString("MMMM YYYY");
            String day = event.getDate().toString("dd MMMM");

            // An empty subtitle hides the month header; visibility is set both ways because
            // holders are recycled.
            if (event.getSubtitle().equals("")) {
                mHolder.monthText.setVisibility(View.GONE);
            } else {
                mHolder.monthText.setText(event.getSubtitle());
                mHolder.monthText.setVisibility(View.VISIBLE);
            }

            // The label drives both date views: with no label the day text is hidden too,
            // otherwise the day view shows the description rather than a day.
            if (event.getLabel().equals("")) {
                mHolder.dateText.setVisibility(View.GONE);
                mHolder.dayText.setVisibility(View.GONE);
            } else {
                mHolder.dateText.setText(event.getLabel());
                mHolder.dayText.setText(event.getDescription());

                mHolder.dateText.setVisibility(View.VISIBLE);
                mHolder.dayText.setVisibility(View.VISIBLE);
            }

            // Entries dated today get the primary color on both date views, the others get the
            // header color; LocalDate.equals compares the date only.
            if (event.getDate().equals(LocalDate.now())) {
                mHolder.dayText.setTextColor(activity.getColor(R.color.colorPrimary));
                mHolder.dateText.setTextColor(activity.getColor(R.color.colorPrimary));
            } else {
                mHolder.dayText.setTextColor(activity.getColor(R.color.default_header));
                mHolder.dateText.setTextColor(activity.getColor(R.color.default_header));
            }
            mHolder.eventName.setText(event.getTitle());

            mHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs on each tap, not at bind time; the viewer receives the loaded event as
                    // Gson JSON under the "event" extra.
                    TodoItem todoItem = CalendarUtils.loadEventInfo(activity, event.getPosition());
                    activity.startActivity(new Intent(activity, ViewEventActivity.class)
                            .putExtra("event", new Gson().toJson(todoItem)));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are banner ad slots
        if (events.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so the
     * search reads allEvents off the UI thread and hands over a new list.
     */
    public Filter searchFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // Matches are gathered in two groups, so that titles starting with the query come
            // before titles that only contain it; with no query every entry, nulls included, is
            // copied through.
            List<DateEntry> filterdNames = new ArrayList<>();
            List<DateEntry> startedNames = new ArrayList<>();
            List<DateEntry> normalNames = new ArrayList<>();
            //filter logic
            if (constraint == null || constraint.length() == 0) {
                //no constraint given, just return all the data. (no search)
                filterdNames.addAll(allEvents);
            } else {

                // Lowercased and trimmed, while titles are only lowercased: a query of only spaces
                // trims to empty, which every title contains and starts with, so every non-null
                // entry lands in the first group.
                String pattern = constraint.toString().toLowerCase().trim();

                filterdNames = new ArrayList<>();
                startedNames = new ArrayList<>();
                normalNames = new ArrayList<>();
                // Null banner entries have no title and are left out of a search.
                for (final DateEntry item : allEvents) {
                    if (item != null && item.getTitle().toLowerCase().contains(pattern)) {
                        // For query "gym", "Gym class" goes to the first group and "Morning gym"
                        // to the second; each group keeps the order of allEvents.
                        if (item.getTitle().toLowerCase().startsWith(pattern)) {
                            startedNames.add(item);
                        } else {
                            normalNames.add(item);
                        }
                    }
                }

            }

            // In the no-query branch both groups are empty, so these add nothing.
            filterdNames.addAll(startedNames);
            filterdNames.addAll(normalNames);

            FilterResults results = new FilterResults();
            results.values = filterdNames;
            return results;
        }



        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is always a new list from performFiltering and never allEvents, so
            // clearing events leaves the search source intact.
            events.clear();
            events.addAll((List<DateEntry>) results.values);

            // A full refresh, since the row count and the positions of banner slots can both
            // change.
            notifyDataSetChanged();
        }
    };

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayoutCompat linBanner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            linBanner = itemView.findViewById(R.id.linBanner);
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView dateText;
        public AppCompatTextView dayText;
        public AppCompatTextView eventName;
        public AppCompatTextView timeText;
        public AppCompatTextView monthText;
        public CardView cardView;

        public SearchViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.tvDay);
            dateText = view.findViewById(R.id.tvDate);
            eventName = view.findViewById(R.id.tvEventName);
            timeText = view.findViewById(R.id.tvTime);
            monthText = view.findViewById(R.id.tvMonth);
            cardView = view.findViewById(R.id.cardView);
        }
    }

}
