/*
 * Callback that receives the MonthInfo of a month when it is selected.
 */
package app.calendar;

public interface MonthSelectionListener {
    void onMonthSelected(MonthInfo info);
}
