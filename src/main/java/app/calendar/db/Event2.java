/*
 * Holds one record as twelve public, mutable fields, each paired with a getter and a setter that
 * read or write it directly. There are no checks, defaults or conversions, so ints and longs start
 * at 0 and Strings at null until they are set.
 */
package app.calendar.db;

import java.io.Serializable;

/**
 * Row of the `Task` table. Serializable, so instances can be passed whole wherever Java
 * serialization is used. Fields are public and also reachable through accessors.
 */
public class Event2 implements Serializable {
    /**
     * id is a plain int that starts at 0; nothing in this class assigns or checks it.
     */
    public int id;

    public String title;

    public String createdDate;

    public int alert;

    /**
     * subtaskList is one String, not a collection, so any structure inside it is left to the code
     * that writes and reads it.
     */
    public String subtaskList;

    public String note;

    public String tagList;

    public String taskDate;

    public String type;

    /**
     * dateTime is a long, while createdDate and taskDate are Strings; nothing here converts
     * between them or keeps them in agreement.
     */
    public long dateTime;

    public int isAllday;

    public int repeat;

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    public int getIsAllday() {
        return this.isAllday;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAllday(int isAllday) {
        this.isAllday = isAllday;
    }



    public String getNote() {
        return this.note;
    }

    public void setNote(String note) { this.note = note; }



    public int getRepeat() {
        return this.repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }





    public String getSubtaskList() {
        return this.subtaskList;
    }

    public void setSubtaskList(String subtaskList) { this.subtaskList = subtaskList; }


    public String getTagList() {
        return this.tagList;
    }

    public void setTagList(String tagList) { this.tagList = tagList; }


    public String getTaskDate() {
        return this.taskDate;
    }

    public void setTaskDate(String taskDate) { this.taskDate = taskDate; }



    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) { this.title = title; }



    public String getType() {
        return this.type;
    }

    public void setType(String type) { this.type = type; }




}
