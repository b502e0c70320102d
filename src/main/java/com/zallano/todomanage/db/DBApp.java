/*
 * Declares the Room database as an abstract class, with six abstract getters that each hand out
 * one DAO; Room's implementation class supplies the bodies and the schema.
 */
package com.zallano.todomanage.db;

import app.calendar.db.EventDao;
import app.calendar.db.EventDao2;
import app.calendar.db.GoalDao;
import app.calendar.db.NotificationDao;
import app.calendar.db.ReminderDao;
import app.calendar.db.TaskEntryDao;

import androidx.room.RoomDatabase;

public abstract class DBApp extends RoomDatabase {
    public abstract EventDao getReminderDao();

    public abstract TaskEntryDao getMyTaskListDao();

    public abstract GoalDao getGoalDao();

    public abstract ReminderDao getMeetingDao();

    public abstract EventDao2 getTaskDao();

    public abstract NotificationDao getNotificationDao();
}
