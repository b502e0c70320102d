/*
 * Extends the library's week view and adapts its callbacks to this app's types. Clicked events
 * come out as WeekEvent, empty clicks go to WeekViewListeners, and each header label joins two
 * parts from an eventview interpreter. Fonts and the header shadow need the library's private
 * state, which libraryField reads by reflection. onDraw checks the scroll origin after each draw
 * to show or hide the shadow view.
 */
package com.zallano.todomanage.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.alamkanak.weekview.MonthLoader;
import com.zallano.todomanage.weekview.WeekViewListeners;

import java.util.Calendar;
import java.util.List;

import eventview.DateTimeInterpreter;
import eventview.WeekEvent;

/**
 * The week view of the library, with the listener types, label formats, fonts and header shadow
 * that this app's screens use.
 */
public class WeekView extends com.alamkanak.weekview.WeekView {

    public interface OnEventClickListener {
        void onEventClicked(WeekEvent event, RectF eventRect);
    }

    public interface ScrollListener extends com.alamkanak.weekview.WeekView.ScrollListener {
    }

    /** Months are 1-based. */
    public interface MonthChangeListener extends MonthLoader.MonthChangeListener {
        /**
         * Narrows the library's return type, so this app's loaders hand back lists of WeekEvent.
         */
        @Override
        List<? extends WeekEvent> onMonthChange(int newYear, int newMonth);
    }

    public View shadow;
    public int allDayEventHeight;

    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads a private field of the library class by name. The names must match the library's
     * fields, and a missing one fails with IllegalStateException rather than returning null.
     */
    public Object libraryField(String name) {
        try {
            java.lang.reflect.Field field = com.alamkanak.weekview.WeekView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 0 sets the face of the hour labels and event text, 1 that of the day headers. */
    public void setTypeface(Typeface typeface, int which) {
        // Any value other than 0 selects the header paints.
        String[] paints = which == 0 ? new String[]{"mTimeTextPaint", "mEventTextPaint"}
                : new String[]{"mHeaderTextPaint", "mTodayHeaderTextPaint"};
        for (String name : paints) {
            ((Paint) libraryField(name)).setTypeface(typeface);
        }
        invalidate();
    }

    /** The shadow view shows under the header once the hours are scrolled up. */
    public void setShadow(View shadow) {
        this.shadow = shadow;
    }

    public void setAllDayEventHeight(int height) {
        this.allDayEventHeight = height;
    }

    public void setOnEventClickListener(final OnEventClickListener listener) {
        // The cast expects every event the loader supplies to be a WeekEvent; any other event
        // fails here.
        super.setOnEventClickListener((event, rect) -> listener.onEventClicked((WeekEvent) event, rect));
    }

    public void setEmptyClickListener(final WeekViewListeners.EmptyClickListener listener) {
        super.setEmptyViewClickListener(listener::onEmptyClick);
    }

    /** The header shows each column's weekday followed by its day number. */
    public void setDateTimeInterpreter(final DateTimeInterpreter interpreter) {
        super.setDateTimeInterpreter(new com.alamkanak.weekview.DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // For example, "Tue" from interpretDate and "14" from interpretDay give the header
                // "Tue 14".
                return interpreter.interpretDate(date) + " " + interpreter.interpretDay(date);
            }

            @Override
            public String interpretTime(int hour) {
                return interpreter.interpretTime(hour);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The origin is read after the library has drawn, so it reflects this frame's scroll.
        super.onDraw(canvas);
        if (shadow != null) {
            // A negative y means the hours have moved up under the header. At the top y is 0, and
            // the shadow is removed from layout.
            shadow.setVisibility(((PointF) libraryField("mCurrentOrigin")).y < 0 ? View.VISIBLE : View.GONE);
        }
    }
}
