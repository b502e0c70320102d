/*
 * Stores and reads TaskEntry objects in the `MyTaskList` table through Room. insert runs in its
 * own transaction. countByTaskName and getAll run SELECTs, then close their cursor and release the
 * pooled statement. Delete and update adapters are built alongside the insert adapter on the same
 * database handle.
 */
package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TaskEntryDaoImpl implements TaskEntryDao {
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<TaskEntry> __insertionAdapterOfTaskEntry;

  public final androidx.room.EntityDeletionOrUpdateAdapter<TaskEntry> __deletionAdapterOfTaskEntry;

  public final androidx.room.EntityDeletionOrUpdateAdapter<TaskEntry> __updateAdapterOfTaskEntry;

  public TaskEntryDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEntry = new androidx.room.EntityInsertionAdapter<TaskEntry>(__db) {
      @Override
      public String createQuery() {
        // The parameters are taskName, then id; nullif writes an id of 0 as NULL, and OR ABORT
        // makes a constraint failure throw.
        return "INSERT OR ABORT INTO `MyTaskList`(`taskName`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskEntry value) {
        if (value.getTaskName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskName());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfTaskEntry = new androidx.room.EntityDeletionOrUpdateAdapter<TaskEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyTaskList` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTaskEntry = new androidx.room.EntityDeletionOrUpdateAdapter<TaskEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MyTaskList` SET `taskName` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TaskEntry value) {
        if (value.getTaskName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskName());
        }
        stmt.bindLong(2, value.getId());
        // The third parameter is the WHERE id, the same value set in parameter 2, so the id itself
        // never changes.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(final TaskEntry entry) {
    __db.beginTransaction();
    try {
      // This returns the new row's id and leaves the entry's id field as it was. If the insert
      // throws, setTransactionSuccessful is skipped and the transaction rolls back.
      long _result = __insertionAdapterOfTaskEntry.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByTaskName(final String name) {
    // The lower-case table name refers to `MyTaskList`, since SQLite ignores case in table names.
    // A null name binds NULL, which equals nothing, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM mytasklist WHERE taskName = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The first column of the first row holds the count.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskEntry> getAll() {
    // With no ORDER BY, rows come back in whatever order SQLite reads them, so the list order is
    // not fixed.
    final String _sql = "SELECT * FROM mytasklist";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Both column positions are found by name before any row is read; an empty table yields an
      // empty list.
      final int _cursorIndexOfTaskName = _cursor.getColumnIndexOrThrow("taskName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<TaskEntry> _result = new ArrayList<TaskEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskEntry _item;
        _item = new TaskEntry();
        final String _tmpTaskName;
        _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        _item.setTaskName(_tmpTaskName);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
