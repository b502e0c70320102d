package eventview;

import java.util.Calendar;

/**
 * Formats the week view's labels: the weekday and the day number of each column, and the hours.
 */
public interface DateTimeInterpreter extends com.alamkanak.weekview.DateTimeInterpreter {
    /**
     * The day number of the column. The week view puts it after interpretDate, joined by a space.
     */
    String interpretDay(Calendar date);
}
