package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps TaskEntry objects onto the `MyTaskList` table.
 */
@SuppressWarnings("unchecked")
public final class TaskEntryDaoImpl implements TaskEntryDao {
  public final s1.f_2 __db;

  public final s1.c_2<TaskEntry> __insertionAdapterOfTaskEntry;

  public final s1.b_2<TaskEntry> __deletionAdapterOfTaskEntry;

  public final s1.b_2<TaskEntry> __updateAdapterOfTaskEntry;

  public TaskEntryDaoImpl(s1.f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEntry = new s1.c_2<TaskEntry>(__db) {
      @Override
      public String d() {
        // Column order is taskName then id, so the id is parameter 2; an id of 0 becomes NULL and
        // gets a generated key.
        return "INSERT OR ABORT INTO `MyTaskList`(`taskName`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void g(w1.f_2 stmt, TaskEntry value) {
        if (value.getTaskName() == null) {
          stmt.J(1);
        } else {
          stmt.k(1, value.getTaskName());
        }
        stmt.r(2, value.getId());
      }
    };
    this.__deletionAdapterOfTaskEntry = new s1.b_2<TaskEntry>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `MyTaskList` WHERE `id` = ?";
      }

      @Override
      public void g(w1.f_2 stmt, TaskEntry value) {
        stmt.r(1, value.getId());
      }
    };
    this.__updateAdapterOfTaskEntry = new s1.b_2<TaskEntry>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `MyTaskList` SET `taskName` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void g(w1.f_2 stmt, TaskEntry value) {
        if (value.getTaskName() == null) {
          stmt.J(1);
        } else {
          stmt.k(1, value.getTaskName());
        }
        stmt.r(2, value.getId());
        // Same id is both the new value and the WHERE match, so the key never changes.
        stmt.r(3, value.getId());
      }
    };
  }

  @Override
  public long insert(final TaskEntry entry) {
    __db.c();
    try {
      long _result = __insertionAdapterOfTaskEntry.i(entry);
      __db.r();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public int countByTaskName(final String name) {
    final String _sql = "SELECT * FROM mytasklist WHERE taskName = ?";
    final s1.i_2 _statement = s1.i_2.n(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and `taskName = NULL` matches no row in SQL, so the result is 0.
    if (name == null) {
      _statement.J(_argIndex);
    } else {
      _statement.k(_argIndex, name);
    }
    final Cursor _cursor = __db.p(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.x();
    }
  }

  @Override
  public List<TaskEntry> getAll() {
    // No ORDER BY, so the row order is whatever the database returns.
    final String _sql = "SELECT * FROM mytasklist";
    final s1.i_2 _statement = s1.i_2.n(_sql, 0);
    final Cursor _cursor = __db.p(_statement);
    try {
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
      _statement.x();
    }
  }
}
