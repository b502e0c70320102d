package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Event onto the Reminder table: title holds the name, isAllday the priority, repeat the kind
 * and dateTime the time. The insert, update and read paths must keep this column order and mapping
 * in step.
 */
public final class ReminderDaoImpl implements EventDao {
  public final s1.f_2 db;

  public final s1.c_2<Event> insertionAdapter;

  public final s1.b_2<Event> deletionAdapter;

  public final s1.b_2<Event> updateAdapter;

  public ReminderDaoImpl(final s1.f_2 __db) {
    this.db = __db;
    this.insertionAdapter = new s1.c_2<Event>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Event with an unset id gets a
        // generated key instead of a row with id 0.
        return "INSERT OR ABORT INTO `Reminder`(`id`,`title`,`isAllday`,`repeat`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final w1.f_2 statement, final Event entity) {
        statement.r(1, entity.getId());
        // A null name is bound as SQL NULL rather than passed to the string binder.
        if (entity.getName() == null) {
          statement.J(2);
        } else {
          statement.k(2, entity.getName());
        }
        statement.r(3, entity.getPriority());
        statement.r(4, entity.getKind());
        statement.r(5, entity.getTime());
      }
    };
    this.deletionAdapter = new s1.b_2<Event>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Reminder` WHERE `id` = ?";
      }

      @Override
      public void g(final w1.f_2 statement, final Event entity) {
        statement.r(1, entity.getId());
      }
    };
    this.updateAdapter = new s1.b_2<Event>(__db) {
      @Override
      public String d() {
        // The id is bound twice, once as the new value and once for the WHERE clause, so an update
        // keeps the same key.
        return "UPDATE OR ABORT `Reminder` SET `id` = ?,`title` = ?,`isAllday` = ?,`repeat` = ?,`dateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final w1.f_2 statement, final Event entity) {
        statement.r(1, entity.getId());
        if (entity.getName() == null) {
          statement.J(2);
        } else {
          statement.k(2, entity.getName());
        }
        statement.r(3, entity.getPriority());
        statement.r(4, entity.getKind());
        statement.r(5, entity.getTime());
        statement.r(6, entity.getId());
      }
    };
  }

  @Override
  public Event getById(int id) {
    // The id is unique, so ORDER BY has no effect here; only the first row is read anyway.
    final String _sql = "SELECT * FROM reminder where id=? ORDER BY dateTime";
    final s1.i_2 _statement = s1.i_2.n(_sql, 1);
    int _argIndex = 1;
    _statement.r(_argIndex, id);
    final Cursor _cursor = db.p(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      final Event _result;
      // Returns null when no row has this id.
      if (_cursor.moveToFirst()) {
        _result = new Event();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfTitle);
        _result.setName(_tmpName);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfIsAllday);
        _result.setPriority(_tmpPriority);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfRepeat);
        _result.setKind(_tmpKind);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfDateTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.x();
    }
  }

  @Override
  public void delete(final Event task) {
    // Each write runs inside its own transaction. It is marked successful only after the adapter
    // call returns, so an exception leaves it uncommitted when it is ended in finally.
    db.c();
    try {
      deletionAdapter.h(task);
      db.r();
    } finally {
      db.g();
    }
  }

  @Override
  public void update(final Event task) {
    db.c();
    try {
      updateAdapter.h(task);
      db.r();
    } finally {
      db.g();
    }
  }

  @Override
  public long insert(final Event task) {
    db.c();
    try {
      // Returns the value from the insertion adapter, taken before the transaction is marked
      // successful.
      final long _result = insertionAdapter.i(task);
      db.r();
      return _result;
    } finally {
      db.g();
    }
  }

  @Override
  public List<Event> getAll() {
    final String _sql = "SELECT * FROM reminder ORDER BY dateTime";
    final s1.i_2 _statement = s1.i_2.n(_sql, 0);
    final Cursor _cursor = db.p(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        _item = new Event();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfTitle);
        _item.setName(_tmpName);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfIsAllday);
        _item.setPriority(_tmpPriority);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfRepeat);
        _item.setKind(_tmpKind);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfDateTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.x();
    }
  }
}
