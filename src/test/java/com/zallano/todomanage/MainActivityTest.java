/*
 * Drives MainActivity end to end on Robolectric. Each test puts events into the calendar provider
 * through StartTest, starts the app as the launcher does, and then reads the mini month, the day
 * list, the week view or the month pager. tapDay turns a day of the month into a point in the mini
 * month's grid and sends a down and an up there; listedTitles reads the titles shown by the
 * visible DayFragment. Idling the main looper between steps lets posted work finish before the
 * screen is read.
 */
package com.zallano.todomanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DayPagerAdapter;
import app.calendar.CalendarDay;
import app.calendar.MonthFragment;
import eventview.WeekEvent;
import fragment.DayFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {
    /**
     * Days 10 and 20 of the current month, so both fall in the month the mini month shows at
     * launch.
     */
    static final LocalDate FIRST = new LocalDate().withDayOfMonth(10);
    static final LocalDate SECOND = new LocalDate().withDayOfMonth(20);

    static long at(LocalDate date, int hour) {
        // Start of that local day plus the hour, in millis; at(FIRST, 9) is 09:00 on the 10th in
        // the default zone.
        return date.toDateTimeAtStartOfDay().plusHours(hour).getMillis();
    }

    static MainActivity startWithTwoEvents() {
        StartTest.addEvent("Dentist", at(FIRST, 9));
        StartTest.addEvent("Team lunch", at(SECOND, 12));
        return StartTest.startMain();
    }

    static void draw(View view) {
        // Creating the bitmap fails for a view of zero width or height, so the view must already
        // be laid out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    public static void tapDay(JCalendarMonthTopView top, int dayOfMonth) {
        draw(top);
        // Cells run row by row, with firstDayOffset cells before day 1: with an offset of 3, day
        // 20 is index 22, which is column 1 and row 3, so the tap lands 1.5 cell widths across and
        // 3.5 cell heights below the grid's top.
        int index = dayOfMonth - 1 + top.firstDayOffset;
        float x = top.cellWidth * (index % 7) + top.cellWidth / 2;
        float y = top.headerHeight + top.gridTopOffset + top.cellHeight * (index / 7) + top.cellHeight / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap.
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static List<String> listedTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the first visible DayFragment is read, and each child of its list is taken as a
            // TextView.
            if (fragment instanceof DayFragment && fragment.isVisible()) {
                DayFragment day = (DayFragment) fragment;
                for (int i = 0; i < day.eventList.getChildCount(); i++) {
                    titles.add(((TextView) day.eventList.getChildAt(i)).getText().toString());
                }
                return titles;
            }
        }
        return titles;
    }

    @Test
    public void miniMonthMarksEventDaysAndToday() {
        MainActivity main = startWithTwoEvents();
        for (CalendarDay day : main.monthTopView.dayItems) {
            boolean hasEvent = day.getDay() == 10 || day.getDay() == 20;
            // Exactly the two event days are highlighted, and only today's day carries the today
            // flag.
            assertEquals("day " + day, hasEvent, day.isHighlighted());
            assertEquals(day.getDay() == new LocalDate().getDayOfMonth(), day.isToday());
        }
    }

    @Test
    public void tappingADayListsItsEventsAndMovesTheWeek() {
        MainActivity main = startWithTwoEvents();
        // Runs posted work, such as loading events, before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        tapDay(main.monthTopView, 20);
        assertEquals(SECOND, MainActivity.selectedDate);
        assertEquals(List.of("Team lunch"), listedTitles(main));

        main.findViewById(R.id.btnWeek).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In week form the same mini month moves the week view, whose first visible day becomes
        // the tapped day.
        tapDay(main.monthTopView, 10);
        draw(main.weekView);
        assertEquals(FIRST, LocalDate.fromCalendarFields(main.weekView.getFirstVisibleDay()));
        List<String> shown = new ArrayList<>();
        // onMonthChange is called directly with FIRST's year and month, and its events must
        // include Dentist.
        for (WeekEvent event : main.onMonthChange(FIRST.getYear(), FIRST.getMonthOfYear())) shown.add(event.getName());
        assertTrue(shown.contains("Dentist"));

        main.findViewById(R.id.btnList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Dentist"), listedTitles(main));
    }

    @Test
    public void monthFormShowsChipsAndPagesToNextMonth() {
        MainActivity main = startWithTwoEvents();
        main.findViewById(R.id.btnMonth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DayPagerAdapter adapter = (DayPagerAdapter) main.monthPager.getAdapter();
        // instantiateItem hands back the page the pager already holds at that position.
        MonthFragment page = (MonthFragment) adapter.instantiateItem(main.monthPager, main.monthPager.getCurrentItem());
        JCalendarMonthView grid = page.getView().findViewById(R.id.jcalendarmonthview);
        // Six rows of seven days, with days of neighbouring months filling both ends.
        assertEquals(42, grid.days.size());
        for (CalendarDay day : grid.days) {
            // Only days of the month are checked; each holds the event starting on it, or none.
            if (!day.isInMonth()) continue;
            String title = day.getEvent() == null ? null : day.getEvent().title;
            assertEquals(day.getDay() == 10 ? "Dentist" : day.getDay() == 20 ? "Team lunch" : null, title);
        }

        main.monthPager.setCurrentItem(main.monthPager.getCurrentItem() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        MonthFragment next = (MonthFragment) adapter.instantiateItem(main.monthPager, main.monthPager.getCurrentItem());
        // Paging one to the right shows the following month.
        assertEquals(new LocalDate().plusMonths(1).getMonthOfYear(), next.month);

        // a rotation recreates the pages through their no-argument constructor, and they keep their days
        StartTest.mainController.recreate();
        MainActivity again = StartTest.mainController.get();
        again.findViewById(R.id.btnMonth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when the recreated pages draw without throwing; nothing is asserted.
        draw(again.monthPager);
    }

    @Test
    public void eventsWithoutATitleOrWithAnUnknownZoneHideNoOtherEvent() {
        // An untitled event at 08:00 on the 10th, and a trip whose zone name the time-zone
        // database does not know, go in before the usual two events.
        StartTest.addEvent(null, at(FIRST, 8));
        ContentValues trip = new ContentValues();
        trip.put(CalendarContract.Events.TITLE, "Trip");
        trip.put(CalendarContract.Events.DTSTART, at(FIRST, 9));
        // Ends at 09:00 on the 12th, so it spans three days.
        trip.put(CalendarContract.Events.DTEND, at(FIRST.plusDays(2), 9));
        trip.put(CalendarContract.Events.EVENT_TIMEZONE, "Pacific Standard Time");
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, trip);
        MainActivity main = startWithTwoEvents();
        shadowOf(Looper.getMainLooper()).idle();
        tapDay(main.monthTopView, FIRST.getDayOfMonth());
        assertTrue(listedTitles(main).contains("Dentist"));
        // dayItems index 0 is day 1, so day 20 is at index 19.
        assertTrue(main.monthTopView.dayItems.get(SECOND.getDayOfMonth() - 1).isHighlighted());
    }

    @Test
    public void addedEventAppearsAfterBroadcast() {
        MainActivity main = startWithTwoEvents();
        shadowOf(Looper.getMainLooper()).idle();
        LocalDate day = new LocalDate().withDayOfMonth(5);
        // Index 4 is day 5, which has no event yet.
        assertFalse(main.monthTopView.dayItems.get(4).isHighlighted());
        StartTest.addEvent("Plumber", at(day, 15));
        // The AddNewEvent broadcast makes the activity reload its events, after which day 5 is
        // marked and lists the new event.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("AddNewEvent"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.monthTopView.dayItems.get(4).isHighlighted());
        tapDay(main.monthTopView, 5);
        assertEquals(List.of("Plumber"), listedTitles(main));
    }
}
