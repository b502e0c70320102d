/*
 * Describes one month for display: its number and year, a name, its CalendarDay cells, a row count
 * and a first-day value. The fields are public and are set one by one, with no checks between
 * them.
 */
package app.calendar;

import java.util.ArrayList;

public class MonthInfo {
    public ArrayList<CalendarDay> days;
    public int month;
    public int year;
    public String name;
    public int rowCount;
    public int firstDay;

    public ArrayList<CalendarDay> getDays() {
        return this.days;
    }

    public int getFirstDay() {
        return this.firstDay;
    }

    public int getYear() {
        return this.year;
    }

    public String getName() {
        return this.name;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public int getMonth() {
        return this.month;
    }

    public void setDays(ArrayList<CalendarDay> days) {
        this.days = days;
    }

    public void setFirstDay(int firstDay) {
        this.firstDay = firstDay;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
