package com.zallano.todomanage.db;

import app.calendar.db.EventDao;
import app.calendar.db.EventDao2;
import app.calendar.db.GoalDao;
import app.calendar.db.GoalDaoImpl;
import app.calendar.db.MeetingDaoImpl;
import app.calendar.db.NotificationDao;
import app.calendar.db.NotificationDaoImpl;
import app.calendar.db.ReminderDao;
import app.calendar.db.ReminderDaoImpl;
import app.calendar.db.TaskDaoImpl;
import app.calendar.db.TaskEntryDao;
import app.calendar.db.TaskEntryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

import s1.h_2;
import u1.f_2;

public final class DBApp_Impl extends DBApp {
    public volatile EventDao reminderDao;

    public volatile TaskEntryDao taskDao;

    public volatile GoalDao meetingDao;

    public volatile ReminderDao goalDao;

    public volatile EventDao2 myTaskListDao;

    public volatile NotificationDao notificationDao;

    // Builds the open helper that creates, drops and validates the schema (version 2).
    @Override
    public w1.c_2 f(s1.a_2 configuration) {
        final h_2 openHelper = new h_2(configuration, new h_2.a_2(2) {
            @Override
            public void a(w1.b_2 db) {
                // Every id column is AUTOINCREMENT, so ids are never reused after a row is
                // deleted.
                db.j("CREATE TABLE IF NOT EXISTS `Reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `isAllday` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL)");
                db.j("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `note` TEXT, `date` INTEGER NOT NULL, `isAllday` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `type` TEXT, `tagList` TEXT, `subtaskList` TEXT, `taskDate` TEXT, `createdDate` TEXT)");
                db.j("CREATE TABLE IF NOT EXISTS `Meeting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `location` TEXT, `description` TEXT, `members` TEXT, `meetingDuration` INTEGER NOT NULL, `availTime` TEXT, `repeat` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL)");
                db.j("CREATE TABLE IF NOT EXISTS `Goal` (`goalTitle` TEXT, `bestTime` TEXT, `goalTime` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `repeat` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `uniqueId` TEXT, `startDate` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL)");
                db.j("CREATE TABLE IF NOT EXISTS `MyTaskList` (`taskName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.j("CREATE TABLE IF NOT EXISTS `Notification` (`notiId` INTEGER NOT NULL, `notiType` TEXT, `notiName` TEXT, `notiTime` TEXT, `notiDate` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelected` INTEGER NOT NULL)");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the identity hash passed to the helper below,
                // or opening an existing file fails the identity check.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f5176ff11576fbdcbfed95771b18046b\")");
            }

            @Override
            public void b(w1.b_2 db) {
                // Drops only the six entity tables; room_master_table is kept and its row is
                // overwritten when the tables are created again.
                db.j("DROP TABLE IF EXISTS `Reminder`");
                db.j("DROP TABLE IF EXISTS `Task`");
                db.j("DROP TABLE IF EXISTS `Meeting`");
                db.j("DROP TABLE IF EXISTS `Goal`");
                db.j("DROP TABLE IF EXISTS `MyTaskList`");
                db.j("DROP TABLE IF EXISTS `Notification`");
            }

            @Override
            public void c(w1.b_2 db) {
                // Callbacks are optional; a null list means nothing to notify. The size is read
                // once, so callbacks added during the loop are not run.
                if (DBApp_Impl.this.h != null) {
                    for (int i = 0, size = DBApp_Impl.this.h.size(); i < size; i++) {
                        DBApp_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(w1.b_2 db) {
                // The database is stored before m(db) and the callbacks run, so anything they call
                // through this instance sees the open connection.
                DBApp_Impl.this.a = db;
                DBApp_Impl.this.m(db);
                if (DBApp_Impl.this.h != null) {
                    for (int i = 0, size = DBApp_Impl.this.h.size(); i < size; i++) {
                        DBApp_Impl.this.h.get(i).c(db);
                    }
                }
            }

            // Checks that every table on disk matches the expected columns.
            @Override
            public void h(w1.b_2 db) {
                final HashMap<String, f_2.a_2> _columnsReminder = new HashMap<String, f_2.a_2>(5);
                // The last argument is the position in the primary key: 1 for id, 0 for columns
                // outside it.
                _columnsReminder.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsReminder.put("title", new f_2.a_2("title", "TEXT", false, 0));
                _columnsReminder.put("isAllday", new f_2.a_2("isAllday", "INTEGER", true, 0));
                _columnsReminder.put("repeat", new f_2.a_2("repeat", "INTEGER", true, 0));
                _columnsReminder.put("dateTime", new f_2.a_2("dateTime", "INTEGER", true, 0));
                // No foreign keys or indices are declared, so the found table must have none
                // either.
                final HashSet<f_2.b_2> _foreignKeysReminder = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesReminder = new HashSet<f_2.d_2>(0);
                final f_2 _infoReminder = new f_2("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
                final f_2 _existingReminder = f_2.a(db, "Reminder");
                // equals compares the whole description, so an extra column on disk fails the
                // check just as a missing one does.
                if (!_infoReminder.equals(_existingReminder)) {
                    throw new IllegalStateException("Migration didn't properly handle Reminder(com.zallano.todomanage.db.Reminder).\n"
                            + " Expected:\n" + _infoReminder + "\n" + " Found:\n" + _existingReminder);
                }
                // The capacity 12 matches the column count; adding a column means adding it here
                // and to the CREATE statement above.
                final HashMap<String, f_2.a_2> _columnsTask = new HashMap<String, f_2.a_2>(12);
                _columnsTask.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsTask.put("title", new f_2.a_2("title", "TEXT", false, 0));
                _columnsTask.put("note", new f_2.a_2("note", "TEXT", false, 0));
                _columnsTask.put("date", new f_2.a_2("date", "INTEGER", true, 0));
                _columnsTask.put("isAllday", new f_2.a_2("isAllday", "INTEGER", true, 0));
                _columnsTask.put("repeat", new f_2.a_2("repeat", "INTEGER", true, 0));
                _columnsTask.put("alert", new f_2.a_2("alert", "INTEGER", true, 0));
                _columnsTask.put("type", new f_2.a_2("type", "TEXT", false, 0));
                _columnsTask.put("tagList", new f_2.a_2("tagList", "TEXT", false, 0));
                _columnsTask.put("subtaskList", new f_2.a_2("subtaskList", "TEXT", false, 0));
                _columnsTask.put("taskDate", new f_2.a_2("taskDate", "TEXT", false, 0));
                _columnsTask.put("createdDate", new f_2.a_2("createdDate", "TEXT", false, 0));
                final HashSet<f_2.b_2> _foreignKeysTask = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesTask = new HashSet<f_2.d_2>(0);
                final f_2 _infoTask = new f_2("Task", _columnsTask, _foreignKeysTask, _indicesTask);
                final f_2 _existingTask = f_2.a(db, "Task");
                if (!_infoTask.equals(_existingTask)) {
                    throw new IllegalStateException("Migration didn't properly handle Task(com.zallano.todomanage.db.Task).\n"
                            + " Expected:\n" + _infoTask + "\n" + " Found:\n" + _existingTask);
                }
                final HashMap<String, f_2.a_2> _columnsMeeting = new HashMap<String, f_2.a_2>(10);
                _columnsMeeting.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsMeeting.put("title", new f_2.a_2("title", "TEXT", false, 0));
                _columnsMeeting.put("location", new f_2.a_2("location", "TEXT", false, 0));
                _columnsMeeting.put("description", new f_2.a_2("description", "TEXT", false, 0));
                _columnsMeeting.put("members", new f_2.a_2("members", "TEXT", false, 0));
                _columnsMeeting.put("meetingDuration", new f_2.a_2("meetingDuration", "INTEGER", true, 0));
                _columnsMeeting.put("availTime", new f_2.a_2("availTime", "TEXT", false, 0));
                _columnsMeeting.put("repeat", new f_2.a_2("repeat", "INTEGER", true, 0));
                _columnsMeeting.put("alert", new f_2.a_2("alert", "INTEGER", true, 0));
                _columnsMeeting.put("dateTime", new f_2.a_2("dateTime", "INTEGER", true, 0));
                final HashSet<f_2.b_2> _foreignKeysMeeting = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesMeeting = new HashSet<f_2.d_2>(0);
                final f_2 _infoMeeting = new f_2("Meeting", _columnsMeeting, _foreignKeysMeeting, _indicesMeeting);
                final f_2 _existingMeeting = f_2.a(db, "Meeting");
                if (!_infoMeeting.equals(_existingMeeting)) {
                    throw new IllegalStateException("Migration didn't properly handle Meeting(com.zallano.todomanage.db.Meeting).\n"
                            + " Expected:\n" + _infoMeeting + "\n" + " Found:\n" + _existingMeeting);
                }
                // Goal lists id in the fourth place, as in its CREATE statement; only names count
                // for the map, so the order does not affect the check.
                final HashMap<String, f_2.a_2> _columnsGoal = new HashMap<String, f_2.a_2>(10);
                _columnsGoal.put("goalTitle", new f_2.a_2("goalTitle", "TEXT", false, 0));
                _columnsGoal.put("bestTime", new f_2.a_2("bestTime", "TEXT", false, 0));
                _columnsGoal.put("goalTime", new f_2.a_2("goalTime", "TEXT", false, 0));
                _columnsGoal.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsGoal.put("repeat", new f_2.a_2("repeat", "INTEGER", true, 0));
                _columnsGoal.put("alert", new f_2.a_2("alert", "INTEGER", true, 0));
                _columnsGoal.put("uniqueId", new f_2.a_2("uniqueId", "TEXT", false, 0));
                _columnsGoal.put("startDate", new f_2.a_2("startDate", "INTEGER", true, 0));
                _columnsGoal.put("startTime", new f_2.a_2("startTime", "INTEGER", true, 0));
                _columnsGoal.put("isComplete", new f_2.a_2("isComplete", "INTEGER", true, 0));
                final HashSet<f_2.b_2> _foreignKeysGoal = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesGoal = new HashSet<f_2.d_2>(0);
                final f_2 _infoGoal = new f_2("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
                final f_2 _existingGoal = f_2.a(db, "Goal");
                if (!_infoGoal.equals(_existingGoal)) {
                    throw new IllegalStateException("Migration didn't properly handle Goal(com.zallano.todomanage.db.Goal).\n"
                            + " Expected:\n" + _infoGoal + "\n" + " Found:\n" + _existingGoal);
                }
                final HashMap<String, f_2.a_2> _columnsMyTaskList = new HashMap<String, f_2.a_2>(2);
                _columnsMyTaskList.put("taskName", new f_2.a_2("taskName", "TEXT", false, 0));
                _columnsMyTaskList.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                final HashSet<f_2.b_2> _foreignKeysMyTaskList = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesMyTaskList = new HashSet<f_2.d_2>(0);
                final f_2 _infoMyTaskList = new f_2("MyTaskList", _columnsMyTaskList, _foreignKeysMyTaskList, _indicesMyTaskList);
                final f_2 _existingMyTaskList = f_2.a(db, "MyTaskList");
                if (!_infoMyTaskList.equals(_existingMyTaskList)) {
                    throw new IllegalStateException("Migration didn't properly handle MyTaskList(com.zallano.todomanage.db.MyTaskList).\n"
                            + " Expected:\n" + _infoMyTaskList + "\n" + " Found:\n" + _existingMyTaskList);
                }
                final HashMap<String, f_2.a_2> _columnsNotification = new HashMap<String, f_2.a_2>(7);
                // notiId is NOT NULL but not a key; id is the primary key of this table.
                _columnsNotification.put("notiId", new f_2.a_2("notiId", "INTEGER", true, 0));
                _columnsNotification.put("notiType", new f_2.a_2("notiType", "TEXT", false, 0));
                _columnsNotification.put("notiName", new f_2.a_2("notiName", "TEXT", false, 0));
                _columnsNotification.put("notiTime", new f_2.a_2("notiTime", "TEXT", false, 0));
                _columnsNotification.put("notiDate", new f_2.a_2("notiDate", "TEXT", false, 0));
                _columnsNotification.put("id", new f_2.a_2("id", "INTEGER", true, 1));
                _columnsNotification.put("isSelected", new f_2.a_2("isSelected", "INTEGER", true, 0));
                final HashSet<f_2.b_2> _foreignKeysNotification = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesNotification = new HashSet<f_2.d_2>(0);
                final f_2 _infoNotification = new f_2("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final f_2 _existingNotification = f_2.a(db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(com.zallano.todomanage.db.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n" + " Found:\n" + _existingNotification);
                }
            }
        }, "f5176ff11576fbdcbfed95771b18046b", "342cd836cf8b055c34b76c3ef6d6f09e");
        // The helper is built from the configuration's context and file name, so the open
        // callbacks above run against that file only.
        final w1.c_2.b_2 _sqliteConfig = w1.c_2.b_2
                .a(configuration.b)
                .c(configuration.c)
                .b(openHelper)
                .a();
        final w1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public androidx.room.c_2 e() {
        // These names must match the tables created above so that invalidation tracking can
        // observe writes to each table.
        return new androidx.room.c_2(this, "Reminder", "Task", "Meeting", "Goal", "MyTaskList", "Notification");
    }

    @Override
    public EventDao getReminderDao() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside the lock keeps two threads from creating two instances.
        if (reminderDao != null) {
            return reminderDao;
        } else {
            synchronized(this) {
                if(reminderDao == null) {
                    reminderDao = new ReminderDaoImpl(this);
                }
                return reminderDao;
            }
        }
    }

    @Override
    public TaskEntryDao getTaskDao() {
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized(this) {
                if(taskDao == null) {
                    taskDao = new TaskEntryDaoImpl(this);
                }
                return taskDao;
            }
        }
    }

    @Override
    public GoalDao getMeetingDao() {
        if (meetingDao != null) {
            return meetingDao;
        } else {
            synchronized(this) {
                if(meetingDao == null) {
                    // The interface is GoalDao while the implementation is GoalDaoImpl, even
                    // though the field and accessor say meeting; keep this pairing unless the
                    // interfaces change.
                    meetingDao = new GoalDaoImpl(this);
                }
                return meetingDao;
            }
        }
    }

    @Override
    public ReminderDao getGoalDao() {
        if (goalDao != null) {
            return goalDao;
        } else {
            synchronized(this) {
                if(goalDao == null) {
                    // The field is typed ReminderDao but receives a MeetingDaoImpl; the pairing is
                    // fixed by the declared types, not by the names.
                    goalDao = new MeetingDaoImpl(this);
                }
                return goalDao;
            }
        }
    }

    @Override
    public EventDao2 getMyTaskListDao() {
        if (myTaskListDao != null) {
            return myTaskListDao;
        } else {
            synchronized(this) {
                if(myTaskListDao == null) {
                    // myTaskListDao is typed EventDao2 and receives a TaskDaoImpl.
                    myTaskListDao = new TaskDaoImpl(this);
                }
                return myTaskListDao;
            }
        }
    }

    @Override
    public NotificationDao getNotificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new NotificationDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }
}
