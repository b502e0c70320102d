package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Notification objects onto the `Notification` table.
 */
@SuppressWarnings("unchecked")
public final class NotificationDaoImpl implements NotificationDao {
  public final s1.f_2 __db;

  public final s1.c_2<Notification> __insertionAdapterOfNotification;

  public final s1.b_2<Notification> __deletionAdapterOfNotification;

  public final s1.b_2<Notification> __updateAdapterOfNotification;

  public final s1.l_2 __preparedStmtOfDeleteAll;

  public NotificationDaoImpl(s1.f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new s1.c_2<Notification>(__db) {
      @Override
      public String d() {
        // The id is the sixth parameter; 0 becomes NULL so a new row gets a generated key.
        return "INSERT OR ABORT INTO `Notification`(`notiId`,`notiType`,`notiName`,`notiTime`,`notiDate`,`id`,`isSelected`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void g(w1.f_2 stmt, Notification value) {
        stmt.r(1, value.getNotiId());
        if (value.getNotiType() == null) {
          stmt.J(2);
        } else {
          stmt.k(2, value.getNotiType());
        }
        if (value.getNotiName() == null) {
          stmt.J(3);
        } else {
          stmt.k(3, value.getNotiName());
        }
        if (value.getNotiTime() == null) {
          stmt.J(4);
        } else {
          stmt.k(4, value.getNotiTime());
        }
        if (value.getNotiDate() == null) {
          stmt.J(5);
        } else {
          stmt.k(5, value.getNotiDate());
        }
        stmt.r(6, value.getId());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.r(7, _tmp);
      }
    };
    this.__deletionAdapterOfNotification = new s1.b_2<Notification>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void g(w1.f_2 stmt, Notification value) {
        stmt.r(1, value.getId());
      }
    };
    this.__updateAdapterOfNotification = new s1.b_2<Notification>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Notification` SET `notiId` = ?,`notiType` = ?,`notiName` = ?,`notiTime` = ?,`notiDate` = ?,`id` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void g(w1.f_2 stmt, Notification value) {
        stmt.r(1, value.getNotiId());
        if (value.getNotiType() == null) {
          stmt.J(2);
        } else {
          stmt.k(2, value.getNotiType());
        }
        if (value.getNotiName() == null) {
          stmt.J(3);
        } else {
          stmt.k(3, value.getNotiName());
        }
        if (value.getNotiTime() == null) {
          stmt.J(4);
        } else {
          stmt.k(4, value.getNotiTime());
        }
        if (value.getNotiDate() == null) {
          stmt.J(5);
        } else {
          stmt.k(5, value.getNotiDate());
        }
        stmt.r(6, value.getId());
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.r(7, _tmp);
        // Parameter 8 is the WHERE id and must equal parameter 6.
        stmt.r(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new s1.l_2(__db) {
      @Override
      public String d() {
        // Deletes every row in the table, with no condition.
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Notification notification) {
    __db.c();
    try {
      long _result = __insertionAdapterOfNotification.i(notification);
      __db.r();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(final Notification notification) {
    __db.c();
    try {
      __deletionAdapterOfNotification.h(notification);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAll() {
    // The prepared statement is taken before the transaction and handed back in finally so it can
    // be reused.
    final w1.f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.l();
      __db.r();
    } finally {
      __db.g();
      // Released only after the transaction ends, even when the delete throws.
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public List<Notification> findBefore(final String date) {
    // Compares notiDate as text, so earlier means lexically smaller; the date strings must sort
    // the same way as real dates for this to hold. A null date matches nothing.
    final String _sql = "SELECT * FROM notification WHERE notiDate < ? ORDER BY notiTime desc";
    final s1.i_2 _statement = s1.i_2.n(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.J(_argIndex);
    } else {
      _statement.k(_argIndex, date);
    }
    final Cursor _cursor = __db.p(_statement);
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
        // Any non-zero stored value reads back as selected.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.x();
    }
  }

  @Override
  public List<Notification> findByDate(final String date) {
    // Exact text match on notiDate, newest notiTime first by string order; null matches nothing.
    final String _sql = "SELECT * FROM notification WHERE notiDate = ? ORDER BY notiTime desc";
    final s1.i_2 _statement = s1.i_2.n(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.J(_argIndex);
    } else {
      _statement.k(_argIndex, date);
    }
    final Cursor _cursor = __db.p(_statement);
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
      _statement.x();
    }
  }

  @Override
  public int countByNameAndTime(final String name, final String time) {
    // SELECT * means getInt(0) reads the first table column of the first match, not a count; no
    // match or a null argument gives 0.
    final String _sql = "SELECT * FROM notification WHERE notiName = ? and notiTime = ?";
    final s1.i_2 _statement = s1.i_2.n(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.J(_argIndex);
    } else {
      _statement.k(_argIndex, name);
    }
    _argIndex = 2;
    if (time == null) {
      _statement.J(_argIndex);
    } else {
      _statement.k(_argIndex, time);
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
}
