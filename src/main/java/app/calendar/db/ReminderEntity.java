/*
 * Mutable holder of one reminder's values: an id, a time in milliseconds, five text fields, a
 * meeting duration, and repeat and alert ints, with a getter and setter for each.
 */
package app.calendar.db;

import java.io.Serializable;

public class ReminderEntity implements Serializable {

    /**
     * id and the other numeric fields start at 0, because the no-argument constructor sets
     * nothing.
     */
    public int id;
    public long timeMillis;
    /**
     * The five text fields start as empty strings rather than null, and stay non-null until a
     * setter or direct assignment stores null.
     */
    public String title = "";
    public String location = "";
    public String description = "";
    public int meetingDuration;
    public String members = "";
    public String availTime = "";
    public int repeat;
    public int alert;

    /**
     * Sets nothing; callers fill the entity through setters or the public fields.
     */
    public ReminderEntity() {

    }

    public int getAlert() {
        return alert;
    }

    public String getAvailTime() {
        return availTime;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public int getMeetingDuration() {
        return meetingDuration;
    }

    public String getMembers() {
        return members;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public void setAvailTime(String availTime) {
        this.availTime = availTime;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMeetingDuration(int meetingDuration) {
        this.meetingDuration = meetingDuration;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
