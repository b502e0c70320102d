/*
 * Pairs a calendar date with a number kept for it; both fields are public and settable.
 */
package app.calendar;

import org.joda.time.LocalDate;

public class DateCount {
    public LocalDate date;
    public int count;

    public DateCount(LocalDate date, int count){
        this.date = date;
        this.count = count;
    }

    public LocalDate getDate(){
        return date;
    }
}
