/*
 * Draws a month's days into a grid of 7 columns by 6 rows, each cell a seventh of the view's width
 * and a sixth of its height. setDays replaces the list and redraws; onDraw places the i-th day in
 * row i / 7 and column i % 7, so the list must begin at the grid's first cell. Under each day
 * number, that day's chain of events is drawn as colored chips until the cell runs out of room.
 * With a width of 700 px, day 9 lands in row 1, column 2, starting 200 px from the left.
 */
package com.zallano.todomanage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.calendar.CalendarDay;
import app.calendar.CalendarEvent;

/**
 * One month page: a 6 x 7 grid of days, each with its number and a chip per event. Days outside
 * the month are dimmed, today is marked, and an event spanning several days draws one bar across
 * them up to the end of its row.
 */
public class JCalendarMonthView extends View {
    public ArrayList<CalendarDay> days = new ArrayList<>();
    /** Column of today's cell, or -1 when today is not in this month. */
    public int selectedIndex = -1;

    public final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint chipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint chipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint();

    public JCalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density; at density 2 the day text is 26 px.
        float density = getResources().getDisplayMetrics().density;
        dayPaint.setTextSize(13 * density);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        chipTextPaint.setTextSize(10 * density);
        chipTextPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setDays(ArrayList<CalendarDay> days, int selectedIndex) {
        this.days = days;
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        float chipHeight = 14 * density;
        for (int i = 0; i < days.size(); i++) {
            CalendarDay day = days.get(i);
            int row = i / 7;
            int col = i % 7;
            float left = col * cellWidth;
            float top = row * cellHeight;
            canvas.drawLine(left, top, left + cellWidth, top, linePaint);
            if (day.isToday()) {
                chipPaint.setColor(getResources().getColor(R.color.selectday));
                // Draws a filled circle of radius 10 dp under today's number, and the number is
                // turned white to show over it.
                canvas.drawCircle(left + cellWidth / 2, top + 10 * density, 10 * density, chipPaint);
                dayPaint.setColor(Color.WHITE);
            } else {
                dayPaint.setColor(day.isInMonth() ? Color.BLACK : Color.LTGRAY);
            }
            canvas.drawText(String.valueOf(day.getDay()), left + cellWidth / 2, top + 15 * density, dayPaint);

            // Chips start 24 dp below the cell's top and are 14 dp tall; the loop stops before a
            // chip would cross the cell's bottom.
            float chipTop = top + 24 * density;
            for (CalendarEvent event = day.getEvent(); event != null && chipTop + chipHeight <= top + cellHeight;
                 event = event.next) {
                // The span is cut off at the row's end and kept at least 1: an event in column 5
                // with span 4 covers 2 cells, and one with span 0 covers 1.
                int cells = Math.max(1, Math.min(event.span, 7 - col));
                chipPaint.setColor(event.color);
                canvas.drawRect(left + 1, chipTop, left + cells * cellWidth - 1, chipTop + chipHeight - 1, chipPaint);
                canvas.drawText(event.title == null ? "" : event.title, left + 3, chipTop + chipHeight - 4 * density, chipTextPaint);
                chipTop += chipHeight;
            }
        }
    }
}
