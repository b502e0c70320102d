/*
 * Bundles what a month listing needs: its dated entries, a count per date and the months shown.
 * The constructor keeps the given lists and map as they are, so later changes to them show through
 * the getters.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.LocalDate;

public class MonthData {

    public ArrayList<DateEntry> days;
    public HashMap<LocalDate, Integer> dateCounts;
    public ArrayList<MonthInfo> months;

    public MonthData(ArrayList<DateEntry> days, HashMap<LocalDate, Integer> dateCounts,
                     ArrayList<MonthInfo> months) {
        this.days = days;
        this.dateCounts = dateCounts;
        this.months = months;
    }

    public ArrayList<DateEntry> getDays() {
        return this.days;
    }

    public HashMap<LocalDate, Integer> getDateCounts() {
        return this.dateCounts;
    }

    public ArrayList<MonthInfo> getMonths() {
        return this.months;
    }
}
