package app.calendar.db;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed whole wherever Java serialization is used. Fields are
 * public and also reachable through accessors.
 */
public class Event2 implements Serializable {
    public int id;

    public String title;

    public String label;

    /**
     * Stored as an int flag rather than a boolean. Its accessors keep the isAllday spelling.
     */
    public int isAllday;

    public String repeatRule;

    public String content;

    public String note;

    public String ringtone;

    public String location;

    /**
     * Kept as a long, while EventDao2.findBetween takes its bounds as strings.
     */
    public long dateTime;

    /**
     * Held separately from id, with its own getter and setter.
     */
    public int notifyId;

    public int status;

    public int getIsAllday() {
        return isAllday;
    }

    public void setIsAllday(int isAllday) {
        this.isAllday = isAllday;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }


    public int getId() {
        return this.id;
    }

    public int getNotifyId() {
        return this.notifyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }



    public String getContent() {
        return this.content;
    }

    public void setContent(String content) { this.content = content; }



    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }





    public String getRepeatRule() {
        return this.repeatRule;
    }

    public void setRepeatRule(String repeatRule) { this.repeatRule = repeatRule; }


    public String getNote() {
        return this.note;
    }

    public void setNote(String note) { this.note = note; }


    public String getRingtone() {
        return this.ringtone;
    }

    public void setRingtone(String ringtone) { this.ringtone = ringtone; }



    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) { this.title = title; }



    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) { this.location = location; }




}
