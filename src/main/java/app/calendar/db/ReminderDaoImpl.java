/*
 * Reads and writes Event objects through a Room RoomDatabase. The constructor builds one statement
 * adapter each for insert, delete and update, and each write method runs its adapter inside a
 * transaction. The two read methods bind any argument, walk the Cursor and copy each column into a
 * new Event by column name. Every path frees what it acquired in a finally block, so a thrown
 * exception still closes the cursor or ends the transaction.
 */
package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Event onto the Reminder table, one column per field of the same name. The insert, update
 * and read paths must keep this column order in step.
 */
public final class ReminderDaoImpl implements EventDao {
  /**
   * Shared by all three adapters and both queries; every transaction and query in this class runs
   * on it.
   */
  public final androidx.room.RoomDatabase db;

  public final androidx.room.EntityInsertionAdapter<Event> insertionAdapter;

  public final androidx.room.EntityDeletionOrUpdateAdapter<Event> deletionAdapter;

  public final androidx.room.EntityDeletionOrUpdateAdapter<Event> updateAdapter;

  /**
   * No SQL runs here; each adapter only supplies its SQL text and how to bind an Event to it.
   */
  public ReminderDaoImpl(final androidx.room.RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so id 0 becomes NULL while id 7 stays 7; an INTEGER
        // PRIMARY KEY column then gets a fresh rowid. OR ABORT makes a constraint clash throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Reminder`(`id`,`title`,`isAllday`,`repeat`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Event entity) {
        statement.bindLong(1, entity.getId());
        // A null title is bound as SQL NULL rather than passed to the string binder.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getIsAllday());
        statement.bindLong(4, entity.getRepeat());
        statement.bindLong(5, entity.getDateTime());
      }
    };
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed Event is used, and an id that matches no row deletes nothing.
        return "DELETE FROM `Reminder` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Event entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 6 both receive the same getId(), so the row keeps its key while every
        // other column is overwritten; an unmatched id changes nothing.
        return "UPDATE OR ABORT `Reminder` SET `id` = ?,`title` = ?,`isAllday` = ?,`repeat` = ?,`dateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Event entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.getIsAllday());
        statement.bindLong(4, entity.getRepeat());
        statement.bindLong(5, entity.getDateTime());
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Event getById(int id) {
    // SQLite table names ignore case, so reminder is the Reminder table used by the writes; only
    // the first matching row is read.
    final String _sql = "SELECT * FROM reminder where id=? ORDER BY dateTime";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = db.query(_statement);
    try {
      // Looking columns up by name makes the column order of SELECT * irrelevant; a missing column
      // throws, and the finally block still frees the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      final Event _result;
      if (_cursor.moveToFirst()) {
        _result = new Event();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpName);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfIsAllday);
        _result.setIsAllday(_tmpPriority);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfRepeat);
        _result.setRepeat(_tmpKind);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfDateTime);
        _result.setDateTime(_tmpTime);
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
  public void delete(final Event task) {
    db.beginTransaction();
    try {
      deletionAdapter.handle(task);
      // Marking success before endTransaction commits; if handle throws, this line is skipped and
      // the change is rolled back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Event task) {
    db.beginTransaction();
    try {
      updateAdapter.handle(task);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long insert(final Event task) {
    db.beginTransaction();
    try {
      // The returned value is the new row id, which for an id of 0 is the key SQLite picked, not
      // the 0 passed in.
      final long _result = insertionAdapter.insertAndReturnId(task);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Event> getAll() {
    final String _sql = "SELECT * FROM reminder ORDER BY dateTime";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      // An empty table gives an empty list, never null, and rows arrive ordered by dateTime
      // ascending.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Event _item;
        _item = new Event();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpName);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfIsAllday);
        _item.setIsAllday(_tmpPriority);
        final int _tmpKind;
        _tmpKind = _cursor.getInt(_cursorIndexOfRepeat);
        _item.setRepeat(_tmpKind);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfDateTime);
        _item.setDateTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
