/*
 * Wraps one calendar date so it can be passed or stored as an object.
 */
package app.calendar;

import org.joda.time.LocalDate;

public class DateHolder {
    public LocalDate date;
    public DateHolder(LocalDate date){
        this.date = date;
    }

    public LocalDate getDate(){
        return date;
    }
}
