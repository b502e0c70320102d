/*
 * Maps Notification objects to the `Notification` table through Room. The constructor prepares
 * insertion, deletion and update adapters plus one reusable delete-all statement, all on the same
 * database handle. Writes run inside a transaction that commits only if the statement returns
 * normally. The two date queries copy rows to objects the same way and differ only in how they
 * compare notiDate, while countByNameAndTime reads a single COUNT(*) value. Every query closes its
 * cursor and releases its pooled statement in finally.
 */
package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * Every adapter and query here uses this handle, and transactions begun on it are ended in
   * finally blocks.
   */
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  public final androidx.room.EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  public final androidx.room.EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * One compiled statement is reused across deleteAll calls; acquire and release must be paired
   * around each use.
   */
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new androidx.room.EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // notiId comes first and id sits sixth, wrapped in nullif so that an id of 0 is written as
        // NULL. OR ABORT makes a constraint failure throw rather than overwrite a row.
        return "INSERT OR ABORT INTO `Notification`(`notiId`,`notiType`,`notiName`,`notiTime`,`notiDate`,`id`,`isSelected`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Notification value) {
        stmt.bindLong(1, value.getNotiId());
        // A nullable string column is bound as NULL when its getter returns null, since bindString
        // does not take null.
        if (value.getNotiType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotiType());
        }
        if (value.getNotiName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotiName());
        }
        if (value.getNotiTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotiTime());
        }
        if (value.getNotiDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotiDate());
        }
        stmt.bindLong(6, value.getId());
        final int _tmp;
        // The boolean flag is stored as 1 for true and 0 for false.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfNotification = new androidx.room.EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound; every other field of the passed object is ignored.
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Notification value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotification = new androidx.room.EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched with the same value, so this update cannot change a row's id.
        return "UPDATE OR ABORT `Notification` SET `notiId` = ?,`notiType` = ?,`notiName` = ?,`notiTime` = ?,`notiDate` = ?,`id` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Notification value) {
        stmt.bindLong(1, value.getNotiId());
        if (value.getNotiType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotiType());
        }
        if (value.getNotiName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotiName());
        }
        if (value.getNotiTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotiTime());
        }
        if (value.getNotiDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotiDate());
        }
        stmt.bindLong(6, value.getId());
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Binds the WHERE id, repeating parameter 6.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this statement removes every notification.
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Notification notification) {
    __db.beginTransaction();
    try {
      // This returns the row id of the inserted row; the Notification's own id field is not
      // updated here.
      long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
      // This runs only when the insert did not throw; otherwise endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Notification notification) {
    __db.beginTransaction();
    try {
      // A notification whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction, so the finally block can always hand it
    // back with release.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Notification> findBefore(final String date) {
    // notiDate is compared as text, so the result depends on how the strings sort: for example
    // "10" < "9" is true because '1' sorts before '9'. Rows come back with the highest notiTime
    // text first.
    final String _sql = "SELECT * FROM notification WHERE notiDate < ? ORDER BY notiTime desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, and no comparison with NULL is true, so the query then returns an
    // empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column's position is found by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfNotiId = _cursor.getColumnIndexOrThrow("notiId");
      final int _cursorIndexOfNotiType = _cursor.getColumnIndexOrThrow("notiType");
      final int _cursorIndexOfNotiName = _cursor.getColumnIndexOrThrow("notiName");
      final int _cursorIndexOfNotiTime = _cursor.getColumnIndexOrThrow("notiTime");
      final int _cursorIndexOfNotiDate = _cursor.getColumnIndexOrThrow("notiDate");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // The list is sized to the row count, and no matches give an empty list rather than null.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final int _tmpNotiId;
        _tmpNotiId = _cursor.getInt(_cursorIndexOfNotiId);
        _item.setNotiId(_tmpNotiId);
        final String _tmpNotiType;
        _tmpNotiType = _cursor.getString(_cursorIndexOfNotiType);
        _item.setNotiType(_tmpNotiType);
        final String _tmpNotiName;
        _tmpNotiName = _cursor.getString(_cursorIndexOfNotiName);
        _item.setNotiName(_tmpNotiName);
        final String _tmpNotiTime;
        _tmpNotiTime = _cursor.getString(_cursorIndexOfNotiTime);
        _item.setNotiTime(_tmpNotiTime);
        final String _tmpNotiDate;
        _tmpNotiDate = _cursor.getString(_cursorIndexOfNotiDate);
        _item.setNotiDate(_tmpNotiDate);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any non-zero stored value, not only 1, reads back as selected.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification> findByDate(final String date) {
    // This needs an exact text match on notiDate and returns the highest notiTime first. A date
    // stored in a different string form will not match.
    final String _sql = "SELECT * FROM notification WHERE notiDate = ? ORDER BY notiTime desc";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in findBefore, a null date matches no row, because NULL = NULL is not true in SQL.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotiId = _cursor.getColumnIndexOrThrow("notiId");
      final int _cursorIndexOfNotiType = _cursor.getColumnIndexOrThrow("notiType");
      final int _cursorIndexOfNotiName = _cursor.getColumnIndexOrThrow("notiName");
      final int _cursorIndexOfNotiTime = _cursor.getColumnIndexOrThrow("notiTime");
      final int _cursorIndexOfNotiDate = _cursor.getColumnIndexOrThrow("notiDate");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final int _tmpNotiId;
        _tmpNotiId = _cursor.getInt(_cursorIndexOfNotiId);
        _item.setNotiId(_tmpNotiId);
        final String _tmpNotiType;
        _tmpNotiType = _cursor.getString(_cursorIndexOfNotiType);
        _item.setNotiType(_tmpNotiType);
        final String _tmpNotiName;
        _tmpNotiName = _cursor.getString(_cursorIndexOfNotiName);
        _item.setNotiName(_tmpNotiName);
        final String _tmpNotiTime;
        _tmpNotiTime = _cursor.getString(_cursorIndexOfNotiTime);
        _item.setNotiTime(_tmpNotiTime);
        final String _tmpNotiDate;
        _tmpNotiDate = _cursor.getString(_cursorIndexOfNotiDate);
        _item.setNotiDate(_tmpNotiDate);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByNameAndTime(final String name, final String time) {
    // getInt(0) reads the number of matches; no match or a null argument gives 0.
    final String _sql = "SELECT COUNT(*) FROM notification WHERE notiName = ? and notiTime = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The index moves to 2 for the time argument; binding the two in the wrong order would compare
    // the name against notiTime.
    _argIndex = 2;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    final Cursor _cursor = __db.query(_statement);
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
      _statement.release();
    }
  }
}
