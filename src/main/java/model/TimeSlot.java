package model;

/**
 * One offered meeting time; a list of them is stored as JSON with the meeting.
 */
public class TimeSlot {
    public String day;
    public long time;
    public long timeMillis;
    public String dateLabel;

    /**
     * time and timeMillis are both long, so swapping them at a call still compiles.
     */
    public TimeSlot(String day, long time, long timeMillis, String dateLabel) {
        this.day = day;
        this.time = time;
        this.timeMillis = timeMillis;
        this.dateLabel = dateLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public long getTime() {
        return time;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
