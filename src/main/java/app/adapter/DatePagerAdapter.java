package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.l_2;

import date.CalendarDate;
import fragment.DayFragment;

/**
 * Day pager with 20 pages, counted from a base index five months ahead of now.
 */
public class DatePagerAdapter extends l_2 {

    public DayFragment.DayPageListener pageListener;

    public DatePagerAdapter(i_2 fm, DayFragment.DayPageListener pageListener) {
        super(fm);
        this.pageListener = pageListener;
    }

    @Override
    public Fragment a(int position) {
        return new DayFragment(
                pageListener,
                new CalendarDate().plusMonths(5).getIndex() + position
        );
    }

    @Override
    public int getCount() {
        return 20;
    }
}
