/*
 * Draws a month calendar grid: a row of weekday letters, then day numbers in seven columns after a
 * leading blank offset, with a filled circle behind today and the selected date and a small dot
 * under highlighted days. The constructor reads sizes and colors from XML attributes. onMeasure
 * computes the row count, sets the height and builds every Paint and Rect that onDraw uses, so
 * drawing depends on a measure pass having run first. setMonthData swaps in new data and asks for
 * layout and redraw. A tap below the header picks a day, stores it in MainActivity.selectedDate
 * and notifies whichever of the list or week containers is visible.
 */
package com.zallano.todomanage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.core.content.res.ResourcesCompat;

import org.greenrobot.eventbus.EventBus;

import org.joda.time.LocalDate;

import app.calendar.CalendarDay;
import app.calendar.DateHolder;
import app.calendar.AttrIds;

public class JCalendarMonthTopView extends View {

    // customization
    public int headerHeight;
    public int gridTopOffset;

    public int headerTextSize;
    public int dayTextSize;
    public int labelTextSize;

    public int headerColor;
    public int dayTextColor;


    public int strokeColor;
    public int strokeWidth;

    // data
    public String[] weekdayLabels = {"S", "M", "T", "W", "T", "F", "S"};
    public ArrayList<CalendarDay> dayItems = new ArrayList<>();
    /**
     * firstDayOffset is the number of blank cells before day 1 in the first row (4 until
     * setMonthData runs); month is passed to LocalDate as month-of-year, so it must be 1 to 12.
     */
    public int firstDayOffset = 4, month, year;
    public Context context;

    // drawing
    public Paint strokePaint;
    public Paint headerPaint;
    public Paint dayTextPaint;

    public Paint labelPaint;
    public Paint accentPaint;
    public Paint backgroundPaint;
    public Paint circlePaint;
    public Rect headerTextBounds;
    public Rect dayTextBounds;
    public Rect backgroundRect;

    public int rowCount;
    public float cellHeight;
    public float cellWidth;

    public float downX, downY;
    public JCalendarMonthTopView(Context context) {
        this(context, null);
    }

    public JCalendarMonthTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When attrs is null every size and color field below stays 0.
     */
    public JCalendarMonthTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // load attributes
        if(attrs == null)
            return;

        // The numeric indexes are positions in AttrIds.eventAttrs; each second argument is the
        // pixel or color default used when the attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIds.eventAttrs, 0, 0);
        try {
            headerHeight = a.getDimensionPixelSize(3, 200);
            headerTextSize = a.getDimensionPixelSize(5, 12);


            dayTextSize = a.getDimensionPixelSize(2, 14);
            labelTextSize = a.getDimensionPixelSize(6, 11);
            headerColor = a.getColor(4, Color.BLACK);
            dayTextColor = a.getColor(1, Color.BLACK);
            gridTopOffset =  a.getDimensionPixelSize(0, 25);
            strokeColor = a.getColor(7, Color.BLACK);
            strokeWidth = a.getDimensionPixelSize(8, 2);


        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

    }

    /**
     * The list reference is stored as-is; requestLayout is needed because a different day count or
     * offset can change the row count and so the measured height.
     */
    public void setMonthData(ArrayList<CalendarDay> days, int offset, int month, int year) {
        this.dayItems = days;
        this.firstDayOffset = offset;
        this.month = month;
        this.year = year;
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // number of rows needed
        int dayCount = dayItems.size() + firstDayOffset;
        // Rows are the ceiling of (days + offset) / 7: 31 days with offset 4 gives 35, exactly 5
        // rows, while offset 5 gives 36, 5 rows plus one for the remainder, so 6.
        int remainder = (dayCount) % 7;
        rowCount = (dayCount) / 7;
        rowCount = remainder == 0 ? rowCount : rowCount + 1;
        // Both divisions are integer divisions truncated before the float assignment, so a 1080 px
        // width gives cellWidth 154 and leaves 2 px unused.
        cellHeight = (getHeight() - ( headerHeight + gridTopOffset)) / rowCount;
        cellWidth = (getWidth() / 7);

        // The background rectangle is drawn only when something has assigned backgroundRect.
        if (backgroundRect != null)
            canvas.drawRect(backgroundRect, backgroundPaint);

        // draw text rows and columns
        for(int row = 0; row < rowCount; row++) {
            // On the first row pass the weekday letter for each column is drawn; headerPaint keeps
            // its default alignment, so x is shifted left by half the width measured for "S", and
            // y sits one text height above the header's bottom edge.
            for(int col = 0; col < 7; col++) {


                // draw weekday labels row
                if(row == 0)
                    canvas.drawText(weekdayLabels[col], (cellWidth * col) + cellWidth / 2 - headerTextBounds.right / 2f,
                            headerHeight - headerTextBounds.height(), headerPaint);

                // draw day number labels
                int index = ((row * 7) + col) - firstDayOffset;
                // Cell (row, col) maps to list index row * 7 + col - offset; with offset 4, row 0
                // col 4 is index 0 (day 1) and row 1 col 0 is index 3, while the leading and
                // trailing cells fall outside the range and stay empty.
                if(index >= 0 && index < dayItems.size()) {
                    CalendarDay day = dayItems.get(index);

                    // Selection is matched field by field against the shared static
                    // MainActivity.selectedDate, which the touch handler updates.
                    boolean selected = (day.getDay() == MainActivity.selectedDate.getDayOfMonth()  && day.getMonth() == MainActivity.selectedDate.getMonthOfYear() && day.getYear() == MainActivity.selectedDate.getYear());

                    String dayNumber = "" +  (dayItems.get(index).getDay());
                    // The digit bounds are measured per day so the baseline below can center that
                    // text vertically.
                    dayTextPaint.getTextBounds(dayNumber, 0, dayNumber.length(), dayTextBounds);

                    if(day.isToday() || selected) {

                        float xPos = (cellWidth * col) + cellWidth / 2;
                        float yPos =( gridTopOffset + headerHeight) + (cellHeight * row) + cellHeight / 2;
                        float bgCircleRadius = getResources().getDimensionPixelSize(R.dimen.circlesize);

                        if (day.isToday()) {
                            circlePaint.setColor(getResources().getColor(R.color.selectday));
                            dayTextPaint.setColor(Color.WHITE);

                        } else {

                            circlePaint.setColor(getResources().getColor(R.color.selectday));
                            dayTextPaint.setColor(Color.WHITE);

                        }
                        // A rounded rect whose corner radius equals half its side is a circle of
                        // radius bgCircleRadius centered in the cell.
                        canvas.drawRoundRect(xPos - bgCircleRadius, yPos - bgCircleRadius, xPos + bgCircleRadius, yPos + bgCircleRadius, bgCircleRadius, bgCircleRadius, circlePaint);
                    } else {
                        // dayTextPaint is shared across cells, so the normal color must be
                        // restored here or every day drawn after a today or selected cell would
                        // stay white.
                        dayTextPaint.setColor(dayTextColor);
                    }


                    // The paint is center-aligned, so x is the cell center; moving the baseline
                    // down by half the text height puts the digits' middle on the cell center.
                    canvas.drawText(dayNumber, (cellWidth * col) + cellWidth / 2, (gridTopOffset + headerHeight) + (cellHeight * row) + cellHeight / 2 + dayTextBounds.height() / 2f, dayTextPaint);

                    // The dot sits one text height plus 8 px below the cell center with a fixed 5
                    // px radius, and is left out on the selected date.
                    if(day.isHighlighted() && !selected) {

                        float xPos = (cellWidth * col) + cellWidth / 2;
                        float yPos =  ( gridTopOffset + headerHeight) + (cellHeight * row) + cellHeight / 2 + dayTextBounds.height()  + 8;
                        float bgCircleRadius = 5;

                        // circlePaint's color changes here; the next today or selected cell sets
                        // it back before drawing.
                        circlePaint.setColor(getResources().getColor(R.color.event_color_04));
                        canvas.drawRoundRect(xPos - bgCircleRadius, yPos - bgCircleRadius, xPos + bgCircleRadius, yPos + bgCircleRadius, bgCircleRadius, bgCircleRadius, circlePaint);
                    }

                }
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // number of rows needed
        int dayCount = dayItems.size() + firstDayOffset;
        int remainder = (dayCount) % 7;
        rowCount = (dayCount) / 7;
        rowCount = remainder == 0 ? rowCount : rowCount + 1;

        // Width is taken straight from the spec; height is header plus top offset plus one
        // itemheight dimension per row, so a 6-row month measures taller than a 5-row one.
        setMeasuredDimension(widthSize, headerHeight + gridTopOffset + (context.getResources().getDimensionPixelSize(R.dimen.itemheight) * rowCount));



        // All paints and bounds are rebuilt on every measure, picking up any changed size or color
        // fields.
        headerTextBounds = new Rect();
        dayTextBounds = new Rect();


        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(headerColor);
        headerPaint.setTypeface(ResourcesCompat.getFont(context, R.font.productsans_bold));
        headerPaint.setTextSize(headerTextSize);
        // The "S" bounds are measured once and reused to position every weekday letter.
        headerPaint.getTextBounds("S", 0, 1, headerTextBounds);

        dayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(dayTextColor);
        dayTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.productsans_bold));
        dayTextPaint.setTextSize(dayTextSize);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(ResourcesCompat.getFont(context, R.font.productsans_bold));
        labelPaint.setTextSize(labelTextSize);

        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor("#009688"));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#F0F0F0"));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getResources().getColor(R.color.selectday));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Touches in the header and top offset are consumed without selecting anything.
        if(event.getY() < headerHeight + gridTopOffset) {
            return true;
        }

        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        else if(event.getAction() == MotionEvent.ACTION_UP) {
            // Only an up at exactly the down position counts as a tap; any movement cancels the
            // selection.
            if(event.getX() == downX && event.getY() == downY) {
                // Column and row come from dividing by the cell size: with cellWidth 154, x 400
                // gives column 2; with cellHeight 120, a y 250 px below the grid top gives row 2,
                // so with offset 4 the index is 16 - 4 = 12, day 13.
                int xPos = (int) (event.getX() /  cellWidth);
                int yPos = (int) ((event.getY() - (headerHeight + gridTopOffset) ) / cellHeight);

                // determine index of touched day
                int index = ((yPos * 7) + xPos) - firstDayOffset;

                // Before selecting, setHasEvents(false) is called on every day in the list.
                if(index >= 0 && index < dayItems.size()) {

                    // Clear all highlights
                    for(CalendarDay day : dayItems)
                        day.setHasEvents(false);

                    MainActivity.selectedDate = new LocalDate(year, month, dayItems.get(index).getDay());
                    // The cast requires this view's context to be MainActivity itself; any other
                    // context throws ClassCastException.
                    MainActivity mainActivity = (MainActivity) context;

                    if (mainActivity.listContainer.getVisibility() == View.VISIBLE) {
                        DateHolder dateHolder = new DateHolder(new LocalDate(year, month, dayItems.get(index).getDay()));
                        // Subscribers to the default EventBus receive the chosen date wrapped in a
                        // DateHolder.
                        EventBus.getDefault().post(dateHolder);
                    }
                    if (mainActivity.weekContainer.getVisibility() == View.VISIBLE) {
                        // Calendar months are zero-based, hence the minus one; only the date
                        // fields are replaced, so the time of day stays at the moment of the tap.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.DAY_OF_MONTH,MainActivity.selectedDate.getDayOfMonth());
                        cal.set(Calendar.MONTH,MainActivity.selectedDate.getMonthOfYear()-1);
                        cal.set(Calendar.YEAR, MainActivity.selectedDate.getYear());
                        mainActivity.weekView.goToDate(cal);
                    }

                    // Redrawing moves the selection circle to the newly chosen day.
                    invalidate();
                }
            }
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }


}
