/*
 * Mutable row of the Goal table that GoalDaoImpl writes and reads. Every field is public and also
 * has a getter, and Serializable lets whole entities pass through Java serialization.
 */
package app.calendar.db;

import java.io.Serializable;

public class GoalEntity implements Serializable {
    /**
     * Stored in the isComplete column as 1 or 0.
     */
    public boolean complete;
    public int id;
    public int alert;
    /**
     * Has no setter, so it changes only through the public field or the constructor.
     */
    public int repeat;
    public String uniqueId;
    public String goalTitle;
    public String bestTime;
    public String goalTime;
    public long startDate;
    public long startTime;

    /**
     * Leaves id at 0, uniqueId null and complete false. That id of 0 is what makes
     * GoalDaoImpl.insert send NULL for the key, and the reads restore the other three values
     * through setters afterwards.
     */
    public GoalEntity(String goalTitle, String bestTime, String goalTime, long startDate, long startTime, int alert, int repeat) {
        this.goalTitle = goalTitle;
        this.bestTime = bestTime;
        this.goalTime = goalTime;
        this.startTime = startTime;
        this.startDate = startDate;
        this.alert = alert;
        this.repeat = repeat;
        this.complete = false;
    }

    public int getAlert() {
        return alert;
    }

    public String getBestTime() {
        return bestTime;
    }

    public String getGoalTime() {
        return goalTime;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public int getId() {
        return id;
    }

    public int getRepeat() {
        return repeat;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public void setBestTime(String bestTime) {
        this.bestTime = bestTime;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setGoalTime(String goalTime) {
        this.goalTime = goalTime;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
