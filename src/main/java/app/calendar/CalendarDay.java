/*
 * Holds one cell of a month grid: its date as separate day, month and year numbers, display flags,
 * and the head of a chain of events for that date. It is Serializable so that lists of cells can
 * be stored in a Bundle, which also needs CalendarEvent to be Serializable.
 */
package app.calendar;

public class CalendarDay implements java.io.Serializable {

    public int day = 0;
    public int month = 0;
    public int year = 0;

    public boolean highlighted = false;
    public boolean hasEvents = false;
    public boolean today = false;
    public boolean inMonth = false;

    public CalendarEvent event;

    public int getDay() {
        return day;
    }

    public CalendarEvent getEvent() {
        return event;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isInMonth() {
        return inMonth;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEvent(CalendarEvent event) {
        this.event = event;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setInMonth(boolean inMonth) {
        this.inMonth = inMonth;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setHasEvents(boolean hasEvent) {
        this.hasEvents = hasEvent;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // The numbers are not padded, so day 5 of month 3 reads 5/3/ followed by the year.
        return "" + day + "/" + month + "/" + year;
    }



}
