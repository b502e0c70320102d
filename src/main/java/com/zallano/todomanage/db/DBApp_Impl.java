/*
 * Supplies the concrete Room database. createOpenHelper wires a delegate that creates six data
 * tables plus Room's master identity table, drops the data tables, and, when Room validates the
 * schema, checks each table on disk against the expected columns. The invalidation tracker is
 * given the same six table names, so observers learn of writes to them. clearAllTables empties
 * those tables in one transaction and then checkpoints and compacts the file. Each DAO getter
 * builds its implementation lazily, passing this instance, and caches it in a volatile field
 * guarded by a lock on this object.
 */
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

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

public final class DBApp_Impl extends DBApp {
    /**
     * Cached DAO, null until getReminderDao first fills it under the lock; volatile lets the
     * unlocked null check in another thread see that write.
     */
    public volatile EventDao reminderDao;

    /**
     * Cache for getMyTaskListDao, filled once the same way.
     */
    public volatile TaskEntryDao myTaskListDao;

    /**
     * Cache for getGoalDao, filled once the same way.
     */
    public volatile GoalDao goalDao;

    /**
     * Cache for getMeetingDao, filled once the same way.
     */
    public volatile ReminderDao meetingDao;

    /**
     * Cache for getTaskDao, filled once the same way.
     */
    public volatile EventDao2 taskDao;

    /**
     * Cache for getNotificationDao, filled once the same way.
     */
    public volatile NotificationDao notificationDao;

    // Builds the open helper that creates, drops and validates the schema (version 2).
    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate is built for schema version 2, and the two hash strings passed after it are
        // what RoomOpenHelper checks against the identity row in room_master_table to decide
        // whether the file's schema matches this code.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes each statement a no-op when its table is already there.
                // Every data table has an AUTOINCREMENT integer id as primary key, so SQLite hands
                // out rising ids and does not reuse those of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `isAllday` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `note` TEXT, `date` INTEGER NOT NULL, `isAllday` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `type` TEXT, `tagList` TEXT, `subtaskList` TEXT, `taskDate` TEXT, `createdDate` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Meeting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `location` TEXT, `description` TEXT, `members` TEXT, `meetingDuration` INTEGER NOT NULL, `availTime` TEXT, `repeat` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`goalTitle` TEXT, `bestTime` TEXT, `goalTime` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `repeat` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `uniqueId` TEXT, `startDate` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyTaskList` (`taskName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`notiId` INTEGER NOT NULL, `notiType` TEXT, `notiName` TEXT, `notiTime` TEXT, `notiDate` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isSelected` INTEGER NOT NULL)");
                // room_master_table keeps a single identity row with id 42; INSERT OR REPLACE
                // overwrites that row instead of adding a second one when creation runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f5176ff11576fbdcbfed95771b18046b\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops only the six data tables and leaves room_master_table in place; IF EXISTS
                // keeps a missing table from raising an error.
                db.execSQL("DROP TABLE IF EXISTS `Reminder`");
                db.execSQL("DROP TABLE IF EXISTS `Task`");
                db.execSQL("DROP TABLE IF EXISTS `Meeting`");
                db.execSQL("DROP TABLE IF EXISTS `Goal`");
                db.execSQL("DROP TABLE IF EXISTS `MyTaskList`");
                db.execSQL("DROP TABLE IF EXISTS `Notification`");
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, hence the guard; callbacks
                // run in registration order, and the list size is read once before the loop.
                if (DBApp_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = DBApp_Impl.this.mCallbacks.size(); i < size; i++) {
                        DBApp_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The opened database is stored first, so the invalidation tracker set up next and
                // the callbacks that follow all work against this connection.
                DBApp_Impl.this.mDatabase = db;
                DBApp_Impl.this.internalInitInvalidationTracker(db);
                if (DBApp_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = DBApp_Impl.this.mCallbacks.size(); i < size; i++) {
                        DBApp_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Checks that every table on disk matches the expected columns.
            @Override
            public void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Each column is given as name, SQL type, not-null flag and primary-key position;
                // position 1 marks id as the only key column, and 0 means the column is not part
                // of the key. The map's size hint, 5, matches the number of columns put into it.
                final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(5);
                _columnsReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsReminder.put("isAllday", new TableInfo.Column("isAllday", "INTEGER", true, 0));
                _columnsReminder.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0));
                _columnsReminder.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0));
                // Empty foreign-key and index sets mean the table is expected to have neither, so
                // an extra index on disk would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminder = new TableInfo("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
                // TableInfo.read inspects the live table, and equals compares its name, columns,
                // foreign keys and indices. The first table that differs aborts validation with an
                // exception holding both descriptions, and later tables are not checked.
                final TableInfo _existingReminder = TableInfo.read(db, "Reminder");
                if (!_infoReminder.equals(_existingReminder)) {
                    throw new IllegalStateException("Migration didn't properly handle Reminder(com.zallano.todomanage.db.Reminder).\n"
                            + " Expected:\n" + _infoReminder + "\n" + " Found:\n" + _existingReminder);
                }
                // Task expects twelve columns: date, isAllday, repeat and alert are NOT NULL
                // INTEGER, and the remaining TEXT columns are nullable, matching the CREATE
                // statement above column for column.
                final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(12);
                _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTask.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTask.put("note", new TableInfo.Column("note", "TEXT", false, 0));
                _columnsTask.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsTask.put("isAllday", new TableInfo.Column("isAllday", "INTEGER", true, 0));
                _columnsTask.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0));
                _columnsTask.put("alert", new TableInfo.Column("alert", "INTEGER", true, 0));
                _columnsTask.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsTask.put("tagList", new TableInfo.Column("tagList", "TEXT", false, 0));
                _columnsTask.put("subtaskList", new TableInfo.Column("subtaskList", "TEXT", false, 0));
                _columnsTask.put("taskDate", new TableInfo.Column("taskDate", "TEXT", false, 0));
                _columnsTask.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
                final TableInfo _existingTask = TableInfo.read(db, "Task");
                if (!_infoTask.equals(_existingTask)) {
                    throw new IllegalStateException("Migration didn't properly handle Task(com.zallano.todomanage.db.Task).\n"
                            + " Expected:\n" + _infoTask + "\n" + " Found:\n" + _existingTask);
                }
                // Meeting expects ten columns, with meetingDuration, repeat, alert and dateTime
                // NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsMeeting = new HashMap<String, TableInfo.Column>(10);
                _columnsMeeting.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMeeting.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsMeeting.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                _columnsMeeting.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsMeeting.put("members", new TableInfo.Column("members", "TEXT", false, 0));
                _columnsMeeting.put("meetingDuration", new TableInfo.Column("meetingDuration", "INTEGER", true, 0));
                _columnsMeeting.put("availTime", new TableInfo.Column("availTime", "TEXT", false, 0));
                _columnsMeeting.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0));
                _columnsMeeting.put("alert", new TableInfo.Column("alert", "INTEGER", true, 0));
                _columnsMeeting.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeeting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMeeting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMeeting = new TableInfo("Meeting", _columnsMeeting, _foreignKeysMeeting, _indicesMeeting);
                final TableInfo _existingMeeting = TableInfo.read(db, "Meeting");
                if (!_infoMeeting.equals(_existingMeeting)) {
                    throw new IllegalStateException("Migration didn't properly handle Meeting(com.zallano.todomanage.db.Meeting).\n"
                            + " Expected:\n" + _infoMeeting + "\n" + " Found:\n" + _existingMeeting);
                }
                // In Goal, id is not the first column. The expected columns are a map keyed by
                // name, so the order of columns in the table does not affect the comparison.
                final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(10);
                _columnsGoal.put("goalTitle", new TableInfo.Column("goalTitle", "TEXT", false, 0));
                _columnsGoal.put("bestTime", new TableInfo.Column("bestTime", "TEXT", false, 0));
                _columnsGoal.put("goalTime", new TableInfo.Column("goalTime", "TEXT", false, 0));
                _columnsGoal.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGoal.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0));
                _columnsGoal.put("alert", new TableInfo.Column("alert", "INTEGER", true, 0));
                _columnsGoal.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
                _columnsGoal.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0));
                _columnsGoal.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsGoal.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGoal = new TableInfo("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
                final TableInfo _existingGoal = TableInfo.read(db, "Goal");
                if (!_infoGoal.equals(_existingGoal)) {
                    throw new IllegalStateException("Migration didn't properly handle Goal(com.zallano.todomanage.db.Goal).\n"
                            + " Expected:\n" + _infoGoal + "\n" + " Found:\n" + _existingGoal);
                }
                // MyTaskList expects just two columns: a nullable taskName and the id key.
                final HashMap<String, TableInfo.Column> _columnsMyTaskList = new HashMap<String, TableInfo.Column>(2);
                _columnsMyTaskList.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0));
                _columnsMyTaskList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyTaskList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyTaskList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyTaskList = new TableInfo("MyTaskList", _columnsMyTaskList, _foreignKeysMyTaskList, _indicesMyTaskList);
                final TableInfo _existingMyTaskList = TableInfo.read(db, "MyTaskList");
                if (!_infoMyTaskList.equals(_existingMyTaskList)) {
                    throw new IllegalStateException("Migration didn't properly handle MyTaskList(com.zallano.todomanage.db.MyTaskList).\n"
                            + " Expected:\n" + _infoMyTaskList + "\n" + " Found:\n" + _existingMyTaskList);
                }
                // notiId is NOT NULL but not part of the key; only id carries primary-key position
                // 1.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(7);
                _columnsNotification.put("notiId", new TableInfo.Column("notiId", "INTEGER", true, 0));
                _columnsNotification.put("notiType", new TableInfo.Column("notiType", "TEXT", false, 0));
                _columnsNotification.put("notiName", new TableInfo.Column("notiName", "TEXT", false, 0));
                _columnsNotification.put("notiTime", new TableInfo.Column("notiTime", "TEXT", false, 0));
                _columnsNotification.put("notiDate", new TableInfo.Column("notiDate", "TEXT", false, 0));
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNotification.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle Notification(com.zallano.todomanage.db.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n" + " Found:\n" + _existingNotification);
                }
            }
        }, "f5176ff11576fbdcbfed95771b18046b", "342cd836cf8b055c34b76c3ef6d6f09e");
        // The RoomOpenHelper is installed as the callback, so the helper built by the configured
        // factory calls back into the delegate above when the database is created, upgraded or
        // opened, using the context and database name from the Room configuration.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The tracker watches these six tables, the same set created above. A table left out here
     * would never notify observers of its changes.
     */
    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        return new androidx.room.InvalidationTracker(this, "Reminder", "Task", "Meeting", "Goal", "MyTaskList", "Notification");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread (unless the configuration allows main-thread
        // queries), because the deletes and VACUUM below block on disk work.
        super.assertNotMainThread();
        // The writable database is fetched once and used both for the statements inside the
        // transaction and for the cleanup in finally.
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is never reached and endTransaction rolls back, leaving
            // every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Reminder`");
            _db.execSQL("DELETE FROM `Task`");
            _db.execSQL("DELETE FROM `Meeting`");
            _db.execSQL("DELETE FROM `Goal`");
            _db.execSQL("DELETE FROM `MyTaskList`");
            _db.execSQL("DELETE FROM `Notification`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, whether or not the deletes succeeded, so the
            // transaction is always closed before the cleanup that follows.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, so it is skipped when an outer
            // transaction is still active, such as when clearAllTables is called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EventDao getReminderDao() {
        // Double-checked locking: the first null check avoids the lock once the DAO exists, and
        // the second check inside the lock means that when threads race on the first call, only
        // one of them constructs the instance and all get the same object.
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
    public TaskEntryDao getMyTaskListDao() {
        // Same lazy, locked, one-time construction as getReminderDao, for the task-list DAO.
        if (myTaskListDao != null) {
            return myTaskListDao;
        } else {
            synchronized(this) {
                if(myTaskListDao == null) {
                    myTaskListDao = new TaskEntryDaoImpl(this);
                }
                return myTaskListDao;
            }
        }
    }

    @Override
    public GoalDao getGoalDao() {
        // Same lazy, locked, one-time construction, for the goal DAO.
        if (goalDao != null) {
            return goalDao;
        } else {
            synchronized(this) {
                if(goalDao == null) {
                    goalDao = new GoalDaoImpl(this);
                }
                return goalDao;
            }
        }
    }

    @Override
    public ReminderDao getMeetingDao() {
        // Same lazy, locked, one-time construction, here creating a MeetingDaoImpl for the
        // ReminderDao-typed field.
        if (meetingDao != null) {
            return meetingDao;
        } else {
            synchronized(this) {
                if(meetingDao == null) {
                    meetingDao = new MeetingDaoImpl(this);
                }
                return meetingDao;
            }
        }
    }

    @Override
    public EventDao2 getTaskDao() {
        // Same lazy, locked, one-time construction, here creating a TaskDaoImpl for the
        // EventDao2-typed field.
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized(this) {
                if(taskDao == null) {
                    taskDao = new TaskDaoImpl(this);
                }
                return taskDao;
            }
        }
    }

    @Override
    public NotificationDao getNotificationDao() {
        // Same lazy, locked, one-time construction, for the notification DAO. Every getter locks
        // on this same object, so building one DAO briefly blocks first calls to the others.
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
