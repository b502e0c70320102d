package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.calendar.CalendarEvent;
import app.calendar.MonthFragment;
import app.calendar.MonthInfo;
import date.CalendarDate;

/**
 * One month page per MonthInfo entry, with both date-to-event maps passed to every page.
 */
public class DayPagerAdapter extends l_2 {
    public ArrayList<MonthInfo> items;
    public int mode;
    public HashMap<CalendarDate,CalendarEvent>cacheMap;
    public HashMap<CalendarDate,CalendarEvent>lookupMap;

    public DayPagerAdapter(FragmentManager fm,ArrayList<MonthInfo>items,int mode,
                           HashMap<CalendarDate,CalendarEvent>cacheMap,
                           HashMap<CalendarDate,CalendarEvent>lookupMap) {
        super(fm);
        this.items=items;
        this.mode=mode;
        this.cacheMap=cacheMap;
        this.lookupMap=lookupMap;
    }


    @Override
    public Fragment getItem(int position) {
        // Stays null if building the fragment throws CloneNotSupportedException, so callers can
        // receive null.
        Fragment fragment=null;
        try {
            MonthInfo months=items.get(position);
            // The same map instances go to every page, so changes to them are visible across all
            // month fragments.
            fragment = MonthFragment.newInstance(months.getYear(),months.getMonth(),months.getFirstDay(),
                    months.getDays(),cacheMap,mode,lookupMap);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public ArrayList<MonthInfo> getItems() {
        return items;
    }


    @Override
    public int getCount() {
        return items.size();
    }
}
