/*
 * Shows one month as a fixed grid of 42 cells, in six rows of seven. newInstance builds the cells
 * from the month's own CalendarDay list, pads with cells before the 1st and after the last day,
 * attaches each date's event chain, and stores the cells and settings in the fragment arguments.
 * onCreate reads them back, and onCreateView hands the cells and today's column to the month view.
 * The first cell can also carry a merged chain that starts with the events filed under the month's
 * 1st.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zallano.todomanage.JCalendarMonthView;
import com.zallano.todomanage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.base.AbstractPartial;
import org.joda.time.LocalDate;

public class MonthFragment  extends Fragment {

    public int firstDay;
    public int month;
    public int year;
    public ArrayList<CalendarDay> days;
    /**
     * Column of today, from 0 to 6, when today falls in this month; otherwise -1.
     */
    public int selectedIndex;
    public int itemHeight;

    /**
     * spaces must be the number of cells before the 1st, and days must hold the month's days in
     * order. events and firstDayEvents are read with containsKey, so neither may be null. The
     * in-month CalendarDay objects belong to the caller and are changed here.
     */
    public static MonthFragment newInstance(int month, int year, int spaces,
                                            ArrayList<CalendarDay> days,
                                            HashMap<LocalDate, CalendarEvent> events,
                                            int itemHeight,
                                            HashMap<LocalDate, CalendarEvent> firstDayEvents) {

        MonthFragment monthFragment = new MonthFragment();
        Bundle arguments = new Bundle();

        arguments.putInt("singleitemheight", itemHeight);
        arguments.putInt("firstday", spaces);
        arguments.putInt("month", month);
        arguments.putInt("year", year);


        LocalDate firstMonthDate = new LocalDate(year,month,1);


        LocalDate todaysDate = new LocalDate();

        ArrayList<CalendarDay> newDays = new ArrayList<>(43);

        // Cells are filled left to right. Example: a 30-day month with spaces 3 uses cells 0 to 2
        // for the three days before the 1st, cells 3 to 32 for days 1 to 30, and cells 33 to 41
        // for the first nine days of the next month.
        for (int i = 0; i < 7 * 6; i++) {

            if (i < spaces) {
                // Cell i lies spaces - i days before the 1st; with spaces 3, cell 0 is three days
                // earlier.
                LocalDate calculated = firstMonthDate.minusDays(spaces - i);;
                CalendarDay calendarDay = new CalendarDay();
                if (calculated.isEqual(todaysDate)) {
                    calendarDay.setToday(true);
                }
                calendarDay.setDay(calculated.getDayOfMonth());
                calendarDay.setMonth(calculated.getMonthOfYear());
                calendarDay.setYear(calculated.getYear());
                if (events.containsKey(calculated)) {
                    calendarDay.setEvent(events.get(calculated));
                }

                // first cell: chain the month's first-day events ahead of its own, skipping duplicate ids
                if(i==0 ) {
                    if(firstDayEvents.containsKey(firstMonthDate)){

                        AbstractPartial calDate =
                                new LocalDate(firstDayEvents.get(firstMonthDate).startMillis);

                        // The merge runs only when the head of the 1st's chain starts on or after
                        // this cell's date, with its start taken in the default zone.
                        if(calDate.isAfter(calculated) || calDate.isEqual(calculated)){

                            HashMap<String, String> tempMap = new HashMap<>();
                            CalendarEvent event = firstDayEvents.get(firstMonthDate);

                            // Copies are linked instead of the originals because the copy
                            // constructor leaves next unset, so the chains stored in both maps
                            // stay as they were.
                            CalendarEvent head = new CalendarEvent(event);
                            CalendarEvent tail = head;
                            int eventId = event.id;
                            // The ids of the first-day chain are recorded as strings, so the
                            // cell's own events with the same id are left out below.
                            tempMap.put(""+eventId, "1");

                            while (event.next != null) {
                                event = event.next;
                                tail.next = new CalendarEvent(event);
                                tail = tail.next;

                                eventId = event.id;
                                tempMap.put(""+eventId, "1");
                            }

                            // The cell's own events are collected first and copied afterwards, so
                            // they follow the first-day events in their original order.
                            List<CalendarEvent> tempList = new ArrayList<>();
                            CalendarEvent current = events.get(calculated);
                            while(current!=null){
                                if(!tempMap.containsKey(""+current.id)){
                                    tempList.add(current);
                                }
                                current = current.next;
                            }

                            for(CalendarEvent e: tempList){
                                tail.next = new CalendarEvent(e);
                                tail = tail.next;
                            }
                            calendarDay.setEvent(head);
                        }
                    }
                }

                calendarDay.setInMonth(false);
                newDays.add(calendarDay);
            } else if (i >= days.size() + spaces) {
                int numAfter = i - spaces;
                LocalDate calculated = firstMonthDate.plusDays(numAfter);

                calculated.toString();
                CalendarDay calendarDay = new CalendarDay();
                if (calculated.isEqual(todaysDate)) {
                    calendarDay.setToday(true);
                }

                calendarDay.setDay(calculated.getDayOfMonth());
                calendarDay.setMonth(calculated.getMonthOfYear());
                calendarDay.setYear(calculated.getYear());
                calendarDay.setInMonth(false);

                if (events.containsKey(calculated)) {
                    CalendarEvent event = events.get(calculated);
                    if (event != null) {
                        calendarDay.setEvent(event);
                    }
                }

                newDays.add(calendarDay);
            } else {
                // monthDayIndex is 0 for the 1st, so day n of the month sits in cell spaces + n -
                // 1.
                int monthDayIndex = i - spaces;
                CalendarDay monthDay = days.get(monthDayIndex);
                monthDay.setInMonth(true);
                if (monthDay.isToday()) {
                    // Stores today's column, not its cell index. With spaces 3, the 1st in cell 3
                    // gives 3, and day 8 in cell 10 also gives 3.
                    arguments.putInt("index", i % 7);
                }
                // The key is rebuilt from year, month and the cell's day so that it matches the
                // LocalDate keys of events.
                LocalDate calculated = new LocalDate(year, month, monthDay.getDay());
                calculated.toString();
                if (events.containsKey(calculated)) {
                    monthDay.setEvent(events.get(calculated));
                }

                // first cell: chain the month's first-day events ahead of its own, skipping duplicate ids
                if(i==0 ) {
                    if(firstDayEvents.containsKey(firstMonthDate)){

                        AbstractPartial calDate =
                                new LocalDate(firstDayEvents.get(firstMonthDate).startMillis);

                        if(calDate.isAfter(calculated) || calDate.isEqual(calculated)){

                            HashMap<String, String> tempMap = new HashMap<>();
                            CalendarEvent event = firstDayEvents.get(firstMonthDate);

                            CalendarEvent head = new CalendarEvent(event);
                            CalendarEvent tail = head;
                            int eventId = event.id;
                            tempMap.put(""+eventId, "1");

                            while (event.next != null) {
                                event = event.next;
                                tail.next = new CalendarEvent(event);
                                tail = tail.next;

                                eventId = event.id;
                                tempMap.put(""+eventId, "1");
                            }

                            List<CalendarEvent> tempList = new ArrayList<>();
                            CalendarEvent current = events.get(calculated);
                            while(current!=null){
                                if(!tempMap.containsKey(""+current.id)){
                                    tempList.add(current);
                                }
                                current = current.next;
                            }

                            for(CalendarEvent e: tempList){
                                tail.next = new CalendarEvent(e);
                                tail = tail.next;
                            }
                            monthDay.setEvent(head);
                        }
                    }
                }

                newDays.add(days.get(monthDayIndex));
            }
        }

        // The day list is kept in the arguments as well, so it is restored when the fragment is
        // recreated.
        monthFragment.days = newDays;
        // The whole list is serialized along with every event chain it reaches, which needs
        // CalendarDay and CalendarEvent to be Serializable.
        arguments.putSerializable("days", newDays);
        monthFragment.setArguments(arguments);
        return monthFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; without arguments, getArguments returns null and
        // this line throws.
        firstDay = getArguments().getInt("firstday");
        month = getArguments().getInt("month");
        year = getArguments().getInt("year");
        // -1 is the default when newInstance stored no index because today is not in this month.
        selectedIndex = getArguments().getInt("index",-1);
        itemHeight = getArguments().getInt("singleitemheight");
        days = (ArrayList<CalendarDay>) getArguments().getSerializable("days");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_month,container,false);
        JCalendarMonthView monthView = view.findViewById(R.id.jcalendarmonthview);
        // The month view receives the cells and today's column, or -1 for none.
        monthView.setDays(days, selectedIndex);
        return view;
    }
}
