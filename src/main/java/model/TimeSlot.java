package model;

/**
 * One offered meeting time; a list of them is stored as JSON with the meeting.
 */
public class TimeSlot {
    public String day;
    public long time;
    public long timeMillis;
    public String date;

    public TimeSlot(String day, long time, long timeMillis, String date) {
        this.day = day;
        this.time = time;
        this.timeMillis = timeMillis;
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
