/*
 * Describes one calendar event and links further events of the same date through next, forming a
 * singly linked chain that a date maps to by its head. span counts how many days a long event
 * covers, and the titles of a chain head can gather the titles of the whole chain.
 */
package app.calendar;

public class CalendarEvent implements java.io.Serializable {

    public String[] titles;
    public boolean allDay;
    public int id;
    public String calendarName;
    public int span;
    public long startMillis;
    public long endMillis;
    public String title;
    public String timeZone;
    public int color;
    public boolean flagged;
    public CalendarEvent next;
    /** The goals week's names for its block: its name, start, end, zone and details. */
    public String name;
    public long startTime;
    public long endTime;
    public String timeZoneId;
    public String details;
    /** Set on the copies of a block carried onto the later days it spans. */
    public boolean continued;
    public boolean recurring;

    public CalendarEvent(String[] titles) {
        this.titles = titles;
    }

    public int getId(){
        return id;
    }

    public CalendarEvent(){

    }

    /**
     * Copies every field except next, so the copy starts a chain of its own, and linking it never
     * alters the chain it came from.
     */
    public CalendarEvent(CalendarEvent copy){
        this.titles = copy.titles;
        this.allDay = copy.allDay;
        this.id= copy.id;
        this.calendarName = copy.calendarName;
        this.span = copy.span;
        this.startMillis = copy.startMillis;
        this.endMillis = copy.endMillis;
        this.title = copy.title;
        this.timeZone= copy.timeZone;
        this.color = copy.color;
        this.flagged = copy.flagged;
        this.name = copy.name;
        this.startTime = copy.startTime;
        this.endTime = copy.endTime;
        this.timeZoneId = copy.timeZoneId;
        this.details = copy.details;
        this.continued = copy.continued;
        this.recurring = copy.recurring;
    }
}
