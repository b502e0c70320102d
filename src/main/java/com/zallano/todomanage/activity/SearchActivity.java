/*
 * Lists calendar events from two months before to two months after today as date-sorted entries,
 * grouped under month and day labels, and filters them as the user types. onResume rebuilds the
 * whole list through loadEvents each time the screen returns, replacing the adapter. The text
 * watcher and the clear button only drive that adapter's filter.
 */
package com.zallano.todomanage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallano.todomanage.R;

import app.adapter.EventSearchAdapter;
import app.calendar.CalendarEvent;
import app.calendar.CalendarUtils;
import app.calendar.DateEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import ads.AdConfig;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView resultList;
    public AppCompatEditText searchEdit;
    public ArrayList<DateEntry> results;
    /**
     * Maps each date to the head of a chain of events linked through next; the head's titles list
     * supplies the entries for that date.
     */
    public HashMap<LocalDate, CalendarEvent> eventMap;
    public EventSearchAdapter searchAdapter;
    public AppCompatImageView clearButton, backButton;

    // -------------------------------------------------------------------------------
    // == Initialization ==
    // -------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        bindViews();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any exception thrown while filtering or toggling the button is dropped,
                // including when this runs before onResume has built an adapter.
                try {
                    searchAdapter.getFilter().filter(s.toString());
                    if (s.length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        loadEvents();
    }

    public final void loadEvents() {
        eventMap = CalendarUtils.loadEventsByDate(this,
                new LocalDate().minusMonths(2),
                new LocalDate().plusMonths(2));


        results = new ArrayList<>();

        for (Map.Entry<LocalDate, CalendarEvent> entry : eventMap.entrySet()) {
            CalendarEvent event;

            // Each non-null title for a date becomes its own entry.
            for (String title : entry.getValue().titles) {
                if (title != null) {
                    int color = Color.parseColor("#038C8C");

                    // find the event in the chain that carries this title
                    event = eventMap.get(entry.getKey());
                    // Walks the date's chain until it finds an event with this title or one with
                    // no title, and uses the event it stops on for the color, span, times and id.
                    while (event != null) {
                        if (event.title == null || event.title.equals(title))
                            break;
                        event = event.next;
                    }
                    color = event.color;

                    // An event color of 0 falls back to the default teal.
                    if (color == 0)
                        color = Color.parseColor("#038C8C");


                    if (event.span > 1) {
                        // A multi-day event gets a date range: span 3 appends its first day and
                        // the day two days later, both as day and month name.
                        title += " (" + entry.getKey().toString("d MMMM") + "-" + entry.getKey().plusDays(event.span - 1).toString("d MMMM") + ")";
                    } else if (!event.allDay) {
                        LocalDateTime start = new LocalDateTime(event.startMillis, DateTimeZone.forID(event.timeZone));
                        LocalDateTime end = new LocalDateTime(event.endMillis, DateTimeZone.forID(event.timeZone));
                        // The AM/PM marker is dropped from the start time when both ends fall in
                        // the same half of the day. Because the pattern keeps its trailing space,
                        // the result reads like "(9:00 -11:30 AM)".
                        String ampm = "a";
                        if (start.toString("a").equals(end.toString("a")))
                            ampm = "";

                        title += " (" + start.toString("h:mm " + ampm) + "-" + end.toString("h:mm a") + ")";
                    }

                    // The id comes from the event in the date's chain that matched the title.
                    DateEntry dateEntry = new DateEntry(event.getId(), title, entry.getKey(), 0);
                    // The rank field carries the display color rather than an ordering.
                    dateEntry.setRank(color);

                    results.add(dateEntry);
                }
            }
        }

        // Collections.sort is stable, so entries on the same date keep their order from the map
        // walk.
        Collections.sort(results, new Comparator<DateEntry>() {
            @Override
            public int compare(DateEntry o1, DateEntry o2) {
                return o1.getDate().compareTo(o2.getDate());
            }
        });

        ArrayList<DateEntry> dateEntries = new ArrayList<>();
        String subtitle = "";
        String description = "";

        for (DateEntry entry : results) {
            String month = entry.getDate().toString("MMMM YYYY");
            String current = "" + entry.getDate().toString("dd MMMM");
            String dayString = CalendarUtils.WEEK_DAY_LABELS[entry.getDate().getDayOfWeek() - 1];


            // Only the first entry of each month gets the month subtitle, and only the first entry
            // of each day gets the day number and weekday. Joda numbers Monday as 1, so
            // subtracting 1 indexes WEEK_DAY_LABELS from 0 to 6.
            if (!subtitle.equals(month)) {
                entry.setSubtitle(month);
                subtitle = month;
            }

            if (!description.equals(current)) {
                entry.setLabel(entry.getDate().getDayOfMonth() + "");
                entry.setDescription(dayString);
                description = current;
            }

            dateEntries.add(entry);
        }

        // null item marks the ad slot
        if (new AdConfig(this).getStatus() == 0 && dateEntries.size() > 3)
            dateEntries.add(3, null);

        searchAdapter = new EventSearchAdapter(this, dateEntries);
        resultList.setAdapter(searchAdapter);
    }

    public final void bindViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        resultList = findViewById(R.id.nestedView);
        searchEdit = findViewById(R.id.searchView);


        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_clear:
                // Clearing the text also fires afterTextChanged, so the empty filter ends up being
                // applied twice.
                searchEdit.setText("");
                searchEdit.clearFocus();
                CalendarUtils.hideKeyboard(this);
                clearButton.setVisibility(View.GONE);
                searchAdapter.getFilter().filter("");
                break;
        }

    }
}
