/*
 * Draws the month grid and handles its taps itself, with no child views. month, always the 1st of
 * the month shown, and weekStart fix which date sits in each of the 42 cells through cellDate.
 * onDraw and onTouchEvent both use cellDate and rowHeight, so what is drawn and what a tap hits
 * stay in step. Row 0 is the header and rows 1 to 6 are the weeks. A tap on a day goes through
 * select, which also moves month to that day's month and tells the listener.
 */
package com.zallano.todomanage.custom.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.LocalDate;

/**
 * A month calendar: a header with the month name, where a tap on its left or right third turns
 * to the previous or next month, and a 6 x 7 grid of days. A tapped day is marked and reported.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Kept on day 1; cellDate relies on that.
     */
    public LocalDate month = new LocalDate().withDayOfMonth(1);
    /**
     * Starts as today, and is drawn with the selected colours wherever it falls in the grid.
     */
    public LocalDate selected = new LocalDate();
    /** 1 when weeks start on Monday, 0 when on Sunday. */
    public int weekStart = 0;
    public int currentDayColor = Color.BLUE;
    public int currentMonthColor = Color.BLACK;
    public int otherMonthColor = Color.GRAY;
    public int selectedColor = Color.BLUE;
    public int selectedTextColor = Color.WHITE;
    public OnCalendarSelectListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setWeekStarWithMon() {
        weekStart = 1;
        invalidate();
    }

    public void setTextColor(int currentDayColor, int currentMonthColor, int otherMonthColor) {
        this.currentDayColor = currentDayColor;
        this.currentMonthColor = currentMonthColor;
        this.otherMonthColor = otherMonthColor;
        invalidate();
    }

    public void setSelectedColor(int selectedColor, int selectedTextColor) {
        this.selectedColor = selectedColor;
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** What a tap on a day does: marks it and reports it. */
    public void select(LocalDate day) {
        // Expects a listener to be set before the first tap on a day. Tapping a day from another
        // month's leading or trailing row turns the view to that month.
        selected = day;
        month = day.withDayOfMonth(1);
        invalidate();
        listener.onCalendarSelect(new Calendar(day), true);
    }

    /** The date in the grid cell, of 42, counted from the week holding the 1st. */
    public LocalDate cellDate(int cell) {
        // Joda numbers Monday 1 to Sunday 7, and % 7 makes Sunday 0. Example: a month starting on
        // a Wednesday (3) gives offset 3 when weeks start on Sunday and 2 when they start on
        // Monday. A Sunday 1st with Monday weeks gives 6, so the grid starts on the Monday before.
        int offset = (month.getDayOfWeek() % 7 - weekStart + 7) % 7;
        return month.minusDays(offset).plusDays(cell);
    }

    public float rowHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is fixed at 7 rows of 40 dp, whatever the parent offers; the width is taken
        // as given.
        setMeasuredDimension(width, (int) (7 * 40 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        paint.setColor(currentMonthColor);
        canvas.drawText("<   " + month.toString("MMMM yyyy") + "   >", getWidth() / 2f, rowHeight * 0.65f, paint);
        LocalDate today = new LocalDate();
        for (int cell = 0; cell < 42; cell++) {
            LocalDate day = cellDate(cell);
            float x = (cell % 7) * cellWidth + cellWidth / 2;
            float y = (cell / 7 + 1) * rowHeight + rowHeight / 2;
            // Order of checks: the selected day wins over today, and today wins over the month
            // colours.
            if (day.isEqual(selected)) {
                paint.setColor(selectedColor);
                // The radius is the smaller cell side divided by 2.5, so the circle fits inside
                // the cell.
                canvas.drawCircle(x, y, Math.min(cellWidth, rowHeight) / 2.5f, paint);
                paint.setColor(selectedTextColor);
            } else if (day.isEqual(today)) {
                paint.setColor(currentDayColor);
            } else {
                paint.setColor(day.getMonthOfYear() == month.getMonthOfYear() ? currentMonthColor : otherMonthColor);
            }
            // Subtracting half of descent plus ascent centres the digits vertically on y.
            canvas.drawText(String.valueOf(day.getDayOfMonth()), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Consuming the other actions, ACTION_DOWN included, is what lets the ACTION_UP of the
            // same gesture reach this view.
            return true;
        }
        int row = (int) (event.getY() / rowHeight());
        // In the header, a tap in the middle third only redraws.
        if (row == 0) {
            if (event.getX() < getWidth() / 3f) {
                month = month.minusMonths(1);
            } else if (event.getX() > getWidth() * 2 / 3f) {
                month = month.plusMonths(1);
            }
            invalidate();
        } else {
            // The column is x divided by the cell width. For example, a tap in row 2, column 3
            // picks cell (2 - 1) * 7 + 3 = 10.
            select(cellDate((row - 1) * 7 + (int) (event.getX() / (getWidth() / 7f))));
        }
        return true;
    }
}
