/*
 * Supplies a view pager with one MonthFragment page per MonthInfo in items, in list order. Each
 * page is built from its month's month, year, first day and day count, and every page receives the
 * same mode value and the same two LocalDate-keyed event maps, so pages share those maps rather
 * than holding their own.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.calendar.CalendarEvent;
import app.calendar.MonthFragment;
import app.calendar.MonthInfo;
import org.joda.time.LocalDate;

public class DayPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MonthInfo> items;
    public int mode;
    public HashMap<LocalDate,CalendarEvent>cacheMap;
    public HashMap<LocalDate,CalendarEvent>lookupMap;

    public DayPagerAdapter(FragmentManager fm,ArrayList<MonthInfo>items,int mode,
                           HashMap<LocalDate,CalendarEvent>cacheMap,
                           HashMap<LocalDate,CalendarEvent>lookupMap) {
        super(fm);
        this.items=items;
        this.mode=mode;
        this.cacheMap=cacheMap;
        this.lookupMap=lookupMap;
    }


    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so position indexes items directly.
        MonthInfo months=items.get(position);
        return MonthFragment.newInstance(months.getMonth(),months.getYear(),months.getFirstDay(),
                months.getDays(),cacheMap,mode,lookupMap);
    }

    public ArrayList<MonthInfo> getItems() {
        return items;
    }


    @Override
    public int getCount() {
        return items.size();
    }
}
