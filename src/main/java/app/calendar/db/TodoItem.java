/*
 * Holds the values of one calendar event in plain fields with accessors: a long id, text for
 * title, description, location, repeat and reminder, start and end times as longs, an all-day flag
 * and a calendar id.
 */
package app.calendar.db;

/**
 * One event of the device's calendar, as CalendarUtils.loadEventInfo reads it; calendarId has a
 * setter but no getter, and every field is also public.
 */
public class TodoItem {
    public long id;
    public String title;
    public String description;
    public String location;
    /**
     * repeat and reminder are kept as text, unlike the int repeat and alert fields of GoalEntity
     * and ReminderEntity.
     */
    public String repeat;
    public String reminder;
    /**
     * startTime and endTime are plain longs with no check that the end follows the start.
     */
    public long startTime;
    public long endTime;
    public boolean allDay;
    /**
     * Held as text, while the event's own id is a long.
     */
    public String calendarId;

    /**
     * Leaves the strings null, the times and id at 0 and allDay false until they are set.
     */
    public TodoItem() {

    }

    public String getReminder() {
        return reminder;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getRepeat() {
        return repeat;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
