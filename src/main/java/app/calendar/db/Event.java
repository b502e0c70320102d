/*
 * Holds one event as plain public fields: a long timestamp, an int id, two int flags and a title.
 * Each field has a getter and setter that read or write it directly, and Serializable lets the
 * whole object travel as one value.
 */
package app.calendar.db;

import java.io.Serializable;

/**
 * Row of the `Reminder` table; dateTime is a long and id 0 means not yet stored.
 */
public class Event implements Serializable {
    public long dateTime;

    public int id;

    public int isAllday;

    public int repeat;

    public String title;


    public long getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public int getIsAllday() {
        return isAllday;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getTitle() {
        return title;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAllday(int isAllday) {
        this.isAllday = isAllday;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
