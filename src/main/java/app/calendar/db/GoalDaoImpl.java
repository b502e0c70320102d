/*
 * Carries out the GoalDao operations against the Goal table of a RoomDatabase. The constructor
 * builds three adapters, each holding one SQL statement. Insert, update and delete each run their
 * adapter inside a transaction that commits only if the statement returns without throwing. The
 * three reads build a query, bind their argument, walk the cursor and copy each row into a
 * GoalEntity, then close the cursor and release the query in a finally block. Nothing is shared
 * across calls beyond the database and the adapters.
 */
package app.calendar.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads call __db.query directly without a transaction, while each write opens and ends its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoalDaoImpl implements GoalDao {
    // Database that every statement and query runs against; it also owns the begin, success and
    // end transaction calls.
    public final RoomDatabase __db;

    // Insert adapter; its query text and bind order are fixed in the constructor and reused on
    // every call to insert.
    public final EntityInsertionAdapter<GoalEntity> __insertionAdapterOfGoalEntity;

    // Delete adapter; it binds only the id, so the other fields of the entity passed in play no
    // part.
    public final EntityDeletionOrUpdateAdapter<GoalEntity> __deletionAdapterOfGoalEntity;

    // Update adapter; it binds all ten columns plus the id again for the WHERE clause.
    public final EntityDeletionOrUpdateAdapter<GoalEntity> __updateAdapterOfGoalEntity;

    // No SQL is executed here; the adapters only hold their query text and binding code until a
    // write method uses them.
    public GoalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGoalEntity = new EntityInsertionAdapter<GoalEntity>(__db) {
            @Override
            public String createQuery() {
                // Ten columns with ten placeholders. The fourth, id, is wrapped in nullif, so an
                // entity whose id is still 0 sends NULL rather than claiming key 0. OR ABORT makes
                // a conflicting row, such as a duplicate id, fail the statement with an exception.
                return "INSERT OR ABORT INTO `Goal`(`goalTitle`,`bestTime`,`goalTime`,`id`,`repeat`,`alert`,`uniqueId`,`startDate`,`startTime`,`isComplete`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final GoalEntity entity) {
                // Positions follow the column list above: 1 to 3 are the three text fields, each
                // bound as NULL when its getter returns null, because bindString does not accept
                // null.
                if (entity.getGoalTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getGoalTitle());
                }
                if (entity.getBestTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getBestTime());
                }
                if (entity.getGoalTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getGoalTime());
                }
                // Position 4 receives the raw id, 0 included, which the nullif in the SQL turns
                // into NULL.
                stmt.bindLong(4, entity.getId());
                stmt.bindLong(5, entity.getRepeat());
                stmt.bindLong(6, entity.getAlert());
                if (entity.getUniqueId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getUniqueId());
                }
                // startDate and startTime go in as longs unchanged; the reads below sort by
                // startDate.
                stmt.bindLong(8, entity.getStartDate());
                stmt.bindLong(9, entity.getStartTime());
                final int _tmp;
                // The flag is stored as 1 or 0, and reads treat any non-zero value as true.
                _tmp = entity.isComplete() ? 1 : 0;
                stmt.bindLong(10, _tmp);
            }
        };
        this.__deletionAdapterOfGoalEntity = new EntityDeletionOrUpdateAdapter<GoalEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id alone; an id with no row deletes nothing and raises no error.
                return "DELETE FROM `Goal` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final GoalEntity entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfGoalEntity = new EntityDeletionOrUpdateAdapter<GoalEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, id included, and matches the row by the same id bound at
                // position 11. An update therefore keeps the id and overwrites the row that
                // already has it, and an id with no row changes nothing.
                return "UPDATE OR ABORT `Goal` SET `goalTitle` = ?,`bestTime` = ?,`goalTime` = ?,`id` = ?,`repeat` = ?,`alert` = ?,`uniqueId` = ?,`startDate` = ?,`startTime` = ?,`isComplete` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final GoalEntity entity) {
                if (entity.getGoalTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getGoalTitle());
                }
                if (entity.getBestTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getBestTime());
                }
                if (entity.getGoalTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getGoalTime());
                }
                // Position 4 writes the id back unchanged; there is no nullif here, so an entity
                // with id 0 only matches a row whose id is 0.
                stmt.bindLong(4, entity.getId());
                stmt.bindLong(5, entity.getRepeat());
                stmt.bindLong(6, entity.getAlert());
                if (entity.getUniqueId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getUniqueId());
                }
                stmt.bindLong(8, entity.getStartDate());
                stmt.bindLong(9, entity.getStartTime());
                final int _tmp;
                _tmp = entity.isComplete() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                // Position 11 fills the WHERE clause and must be the entity's current id, since
                // that alone picks the row to overwrite.
                stmt.bindLong(11, entity.getId());
            }
        };
    }

    @Override
    public long insert(final GoalEntity entity) {
        // The row is kept only once setTransactionSuccessful runs. If insertAndReturnId throws,
        // endTransaction in the finally rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the new row; the entity passed in keeps its old id, so
            // a caller that keeps using the object must set the id itself.
            long _result = __insertionAdapterOfGoalEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final GoalEntity entity) {
        // Same transaction pattern as insert; handle's count of deleted rows is dropped, so
        // callers cannot tell whether a row matched.
        __db.beginTransaction();
        try {
            __deletionAdapterOfGoalEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final GoalEntity entity) {
        __db.beginTransaction();
        try {
            // As with delete, the count of rows that handle updated is discarded.
            __updateAdapterOfGoalEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<GoalEntity> getAll() {
        // SQLite table names ignore case, so goal reaches the Goal table; with no ORDER BY, rows
        // come in whatever order SQLite returns.
        final String _sql = "SELECT * FROM goal";
        // No arguments to bind; acquire takes a query object from Room's shared pool, and the
        // release below gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if
            // any of these ten columns is missing from the result.
            final int _cursorIndexOfGoalTitle = _cursor.getColumnIndexOrThrow("goalTitle");
            final int _cursorIndexOfBestTime = _cursor.getColumnIndexOrThrow("bestTime");
            final int _cursorIndexOfGoalTime = _cursor.getColumnIndexOrThrow("goalTime");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
            final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
            final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            final int _cursorIndexOfComplete = _cursor.getColumnIndexOrThrow("isComplete");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<GoalEntity> _result = new ArrayList<GoalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GoalEntity _item;
                final String _tmpGoalTitle;
                _tmpGoalTitle = _cursor.getString(_cursorIndexOfGoalTitle);
                final String _tmpBestTime;
                _tmpBestTime = _cursor.getString(_cursorIndexOfBestTime);
                final String _tmpGoalTime;
                _tmpGoalTime = _cursor.getString(_cursorIndexOfGoalTime);
                final int _tmpRepeat;
                _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
                final int _tmpAlert;
                _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                // The constructor takes seven of the ten columns in the order title, best time,
                // goal time, start date, start time, alert, repeat, which differs from the column
                // order. It also resets complete to false, so the stored flag must be applied
                // after it, as done below.
                _item = new GoalEntity(_tmpGoalTitle,_tmpBestTime,_tmpGoalTime,_tmpStartDate,_tmpStartTime,_tmpAlert,_tmpRepeat);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // id and uniqueId have no constructor parameter and are filled by setters.
                _item.setId(_tmpId);
                final String _tmpUniqueId;
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                _item.setUniqueId(_tmpUniqueId);
                final boolean _tmpComplete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfComplete);
                // Any non-zero stored value maps to true; for example, 1 and 2 both read as
                // complete.
                _tmpComplete = _tmp != 0;
                _item.setComplete(_tmpComplete);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both the success and the exception path, so the cursor is always closed and
            // the pooled query returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public GoalEntity findById(final int id) {
        // The int id is bound at position 1; ORDER BY startDate only decides which row is read
        // first if several rows share the id.
        final String _sql = "SELECT * FROM goal where id = ? ORDER BY startDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGoalTitle = _cursor.getColumnIndexOrThrow("goalTitle");
            final int _cursorIndexOfBestTime = _cursor.getColumnIndexOrThrow("bestTime");
            final int _cursorIndexOfGoalTime = _cursor.getColumnIndexOrThrow("goalTime");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
            final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
            final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            final int _cursorIndexOfComplete = _cursor.getColumnIndexOrThrow("isComplete");
            final GoalEntity _result;
            // Only the first row is read, and with no matching row the method returns null rather
            // than throwing.
            if(_cursor.moveToFirst()) {
                final String _tmpGoalTitle;
                _tmpGoalTitle = _cursor.getString(_cursorIndexOfGoalTitle);
                final String _tmpBestTime;
                _tmpBestTime = _cursor.getString(_cursorIndexOfBestTime);
                final String _tmpGoalTime;
                _tmpGoalTime = _cursor.getString(_cursorIndexOfGoalTime);
                final int _tmpRepeat;
                _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
                final int _tmpAlert;
                _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _result = new GoalEntity(_tmpGoalTitle,_tmpBestTime,_tmpGoalTime,_tmpStartDate,_tmpStartTime,_tmpAlert,_tmpRepeat);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUniqueId;
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                _result.setUniqueId(_tmpUniqueId);
                final boolean _tmpComplete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp != 0;
                _result.setComplete(_tmpComplete);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GoalEntity> findByUniqueId(final String unique) {
        // Rows come back sorted by startDate, ascending.
        final String _sql = "SELECT * FROM goal where uniqueId = ? ORDER BY startDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, but uniqueId = NULL is never true in SQL. So
        // findByUniqueId(null) returns an empty list, even when goals with a null uniqueId exist.
        if (unique == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, unique);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGoalTitle = _cursor.getColumnIndexOrThrow("goalTitle");
            final int _cursorIndexOfBestTime = _cursor.getColumnIndexOrThrow("bestTime");
            final int _cursorIndexOfGoalTime = _cursor.getColumnIndexOrThrow("goalTime");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
            final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
            final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
            final int _cursorIndexOfComplete = _cursor.getColumnIndexOrThrow("isComplete");
            final List<GoalEntity> _result = new ArrayList<GoalEntity>(_cursor.getCount());
            // Each row becomes an entity the same way as in getAll, with complete set after the
            // constructor.
            while (_cursor.moveToNext()) {
                final GoalEntity _item;
                final String _tmpGoalTitle;
                _tmpGoalTitle = _cursor.getString(_cursorIndexOfGoalTitle);
                final String _tmpBestTime;
                _tmpBestTime = _cursor.getString(_cursorIndexOfBestTime);
                final String _tmpGoalTime;
                _tmpGoalTime = _cursor.getString(_cursorIndexOfGoalTime);
                final int _tmpRepeat;
                _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
                final int _tmpAlert;
                _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
                final long _tmpStartDate;
                _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item = new GoalEntity(_tmpGoalTitle,_tmpBestTime,_tmpGoalTime,_tmpStartDate,_tmpStartTime,_tmpAlert,_tmpRepeat);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUniqueId;
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                _item.setUniqueId(_tmpUniqueId);
                final boolean _tmpComplete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfComplete);
                _tmpComplete = _tmp != 0;
                _item.setComplete(_tmpComplete);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
