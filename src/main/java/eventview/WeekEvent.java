package eventview;

import com.alamkanak.weekview.WeekViewEvent;

import java.util.Calendar;

/**
 * An event block of the week view: an id, a name, its start and end, and details shown under the
 * name.
 */
public class WeekEvent extends WeekViewEvent {
    public boolean recurring;
    public boolean allDay;

    public WeekEvent(long id, String name, Calendar startTime, Calendar endTime, String details) {
        // The library's third argument is the location, so the details are drawn where the library
        // draws a location.
        super(id, name, details, startTime, endTime);
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
