package app.calendar.db;

import java.io.Serializable;

/**
 * Text fields start as empty strings, so a fresh instance has no null text until a setter stores
 * one; id and numeric fields start at 0.
 */
public class ReminderEntity implements Serializable {

    public int id;
    public long timeMillis;
    public String title = "";
    public String note = "";
    public String location = "";
    public int priority;
    public String category = "";
    public String tag = "";
    public int repeat;
    public int alert;

    public ReminderEntity() {

    }

    public int getAlert() {
        return alert;
    }

    public String getTag() {
        return tag;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getLocation() {
        return location;
    }

    public int getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public int getPriority() {
        return priority;
    }

    public String getCategory() {
        return category;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
