/*
 * Holds one stored notification as public fields with accessors: two int ids, type, name, time and
 * date as strings, and a selection flag. Because time and date are plain strings,
 * NotificationDaoImpl compares and sorts them as text.
 */
package app.calendar.db;

public class Notification {

    public int id;

    public int notiId;

    public String notiType;

    public String notiName;

    public String notiTime;

    public String notiDate;
    /**
     * New objects start unselected. NotificationDaoImpl stores this flag as 1 or 0 and reads any
     * non-zero value back as true.
     */
    public boolean isSelected = false;


    public int getId() {
        return id;
    }

    public String getNotiDate() {
        return notiDate;
    }

    public int getNotiId() {
        return notiId;
    }

    public String getNotiName() {
        return notiName;
    }

    public String getNotiTime() {
        return notiTime;
    }

    public String getNotiType() {
        return notiType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotiDate(String date) {
        this.notiDate = date;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    public void setNotiName(String notiName) {
        this.notiName = notiName;
    }

    public void setNotiTime(String time) {
        this.notiTime = time;
    }

    public void setNotiType(String notiType) {
        this.notiType = notiType;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
