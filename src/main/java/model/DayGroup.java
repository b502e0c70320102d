package model;

/**
 * The dates of one week or month of a goal's occurrences, with how many of them are done out of
 * the target. Days before the first occurrence are null.
 */
public class DayGroup {
    /**
     * getDates returns this same array, so writes through it change this group.
     */
    public String[] dates;
    public int target;
    public String currentDate;
    /**
     * Set from outside; nothing here counts the dates to derive it.
     */
    public int completedCount;

    public DayGroup(String[] dates) {
        this.dates = dates;
    }

    public String[] getDates() {
        return dates;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }
}
