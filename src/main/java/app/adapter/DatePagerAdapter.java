/*
 * Feeds a pager twenty DayFragment pages, each built fresh with the shared page listener.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.joda.time.LocalDate;
import fragment.DayFragment;

public class DatePagerAdapter extends FragmentStatePagerAdapter {

    public DayFragment.DayPageListener pageListener;

    public DatePagerAdapter(FragmentManager fm, DayFragment.DayPageListener pageListener) {
        super(fm);
        this.pageListener = pageListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Takes today's month five months ahead and adds the page index: in March that month is 8,
        // so page 3 gets 11; the sum is not wrapped and can pass 12.
        return new DayFragment(
                pageListener,
                new LocalDate().plusMonths(5).getMonthOfYear() + position
        );
    }

    @Override
    public int getCount() {
        return 20;
    }
}
