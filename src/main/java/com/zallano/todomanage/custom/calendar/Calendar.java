package com.zallano.todomanage.custom.calendar;

import org.joda.time.LocalDate;

/**
 * A day of the month calendar view; the month is 1-based.
 */
public class Calendar {
    public final LocalDate date;

    public Calendar(LocalDate date) {
        this.date = date;
    }

    /** The start of the day, in the default time zone. */
    public long getTimeInMillis() {
        return date.toDate().getTime();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public int getMonth() {
        // 1 for January, unlike java.util.Calendar, where January is 0.
        return date.getMonthOfYear();
    }

    public int getYear() {
        return date.getYear();
    }
}
