package com.zallano.todomanage;

import android.app.Application;

import app.calendar.CalendarUtils;

/**
 * Fills the label arrays when the process starts, whatever starts it: the launcher, an alarm or a
 * tap on a notification.
 */
public class TodoManageApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, alarm or notification tap of the process can read the label
        // arrays.
        CalendarUtils.loadLabels(this);
    }
}
