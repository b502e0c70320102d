/*
 * Persists ReminderEntity objects in the `Meeting` table through Room on top of SQLite. The
 * constructor builds three statement adapters on the one database handle: insert and update bind
 * all ten columns in the same order, while delete binds only the id. insert, delete and update
 * each run their adapter inside a transaction that is marked successful only after the statement
 * returns, so a thrown error rolls it back. getAll and findById run SELECTs and copy each cursor
 * row into a new entity, then close the cursor and release the pooled statement.
 */
package app.calendar.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MeetingDaoImpl implements ReminderDao {
  /**
   * Every adapter and query here uses this handle, and each transaction begun on it is ended in a
   * finally block.
   */
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<ReminderEntity> __insertionAdapterOfMeetingEntity;

  public final androidx.room.EntityDeletionOrUpdateAdapter<ReminderEntity> __deletionAdapterOfMeetingEntity;

  public final androidx.room.EntityDeletionOrUpdateAdapter<ReminderEntity> __updateAdapterOfMeetingEntity;

  public MeetingDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeetingEntity = new androidx.room.EntityInsertionAdapter<ReminderEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an unset id of 0 as NULL instead of a literal 0. OR ABORT makes a
        // constraint failure abort the statement with an error, rather than replacing or ignoring
        // the row.
        return "INSERT OR ABORT INTO `Meeting`(`id`,`title`,`location`,`description`,`members`,`meetingDuration`,`availTime`,`repeat`,`alert`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReminderEntity value) {
        // Bind order must match the column list above.
        stmt.bindLong(1, value.getId());
        // A null getter result needs bindNull because bindString does not take null. The same
        // pattern repeats for location, description, members and availTime.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getMembers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembers());
        }
        // meetingDuration, repeat and alert come from int getters, so they are bound with bindLong
        // and are never null.
        stmt.bindLong(6, value.getMeetingDuration());
        if (value.getAvailTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvailTime());
        }
        stmt.bindLong(8, value.getRepeat());
        stmt.bindLong(9, value.getAlert());
        // The entity's timeMillis is written to the dateTime column, which is the column getAll
        // sorts on.
        stmt.bindLong(10, value.getTimeMillis());
      }
    };
    this.__deletionAdapterOfMeetingEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ReminderEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; an id that matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `Meeting` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReminderEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMeetingEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ReminderEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites id with the same value it is matched on, so a row's id never
        // changes here. An id with no row updates nothing.
        return "UPDATE OR ABORT `Meeting` SET `id` = ?,`title` = ?,`location` = ?,`description` = ?,`members` = ?,`meetingDuration` = ?,`availTime` = ?,`repeat` = ?,`alert` = ?,`dateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ReminderEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getMembers() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembers());
        }
        stmt.bindLong(6, value.getMeetingDuration());
        if (value.getAvailTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvailTime());
        }
        stmt.bindLong(8, value.getRepeat());
        stmt.bindLong(9, value.getAlert());
        stmt.bindLong(10, value.getTimeMillis());
        // The eleventh parameter is the WHERE id, repeating the value bound first.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insert(final ReminderEntity meetingEntity) {
    // The transaction begins before the try, so the finally block always pairs it with
    // endTransaction.
    __db.beginTransaction();
    try {
      // This returns the row id SQLite gave the new row. With the nullif above, an entity with id
      // 0 gets a fresh row, but this method does not write that id back into the entity.
      long _result = __insertionAdapterOfMeetingEntity.insertAndReturnId(meetingEntity);
      // This call is skipped when the insert throws, and endTransaction then rolls the transaction
      // back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReminderEntity meetingEntity) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE and runs it; the affected-row count it
      // returns is discarded.
      __deletionAdapterOfMeetingEntity.handle(meetingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReminderEntity meetingEntity) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete: a constraint violation under OR ABORT throws, and the
      // update is rolled back.
      __updateAdapterOfMeetingEntity.handle(meetingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReminderEntity> getAll() {
    // SQLite compares table names without regard to case, so `meeting` is the same table the
    // adapters write as `Meeting`. ORDER BY dateTime puts the smallest timestamp first.
    final String _sql = "SELECT * FROM meeting ORDER BY dateTime";
    // This acquires a pooled query object with no arguments; it must be released, which the
    // finally block does.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException. Several local index names do not match their columns; what pairs
      // a column with a field is the name string here and the setter used below.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("members");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("meetingDuration");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("availTime");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfTimeMillis = _cursor.getColumnIndexOrThrow("dateTime");
      // The list is sized to the row count, so an empty table yields an empty list, never null.
      final List<ReminderEntity> _result = new ArrayList<ReminderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReminderEntity meetingEntity;
        meetingEntity = new ReminderEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        meetingEntity.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        meetingEntity.setTitle(_tmpTitle);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        meetingEntity.setLocation(_tmpNote);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        meetingEntity.setDescription(_tmpLocation);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        meetingEntity.setMembers(_tmpCategory);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        meetingEntity.setMeetingDuration(_tmpPriority);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        meetingEntity.setAvailTime(_tmpTag);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        meetingEntity.setRepeat(_tmpRepeat);
        final int _tmpAlert;
        _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
        meetingEntity.setAlert(_tmpAlert);
        final long _tmpTimeMillis;
        _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
        // dateTime is read as a long, matching the bindLong used when writing, so millisecond
        // values are not cut to int.
        meetingEntity.setTimeMillis(_tmpTimeMillis);
        _result.add(meetingEntity);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReminderEntity findById(final int id) {
    // Looks up one meeting by id, using the same column-to-setter mapping as getAll.
    final String _sql = "SELECT * FROM meeting where id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("members");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("meetingDuration");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("availTime");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfTimeMillis = _cursor.getColumnIndexOrThrow("dateTime");
      final ReminderEntity _result;
      // moveToFirst is false when no row has this id, and the method then returns null. If several
      // rows matched, only the first would be read.
      if (_cursor.moveToFirst()) {
        _result = new ReminderEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setLocation(_tmpNote);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setDescription(_tmpLocation);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setMembers(_tmpCategory);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setMeetingDuration(_tmpPriority);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setAvailTime(_tmpTag);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        _result.setRepeat(_tmpRepeat);
        final int _tmpAlert;
        _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
        _result.setAlert(_tmpAlert);
        final long _tmpTimeMillis;
        _tmpTimeMillis = _cursor.getLong(_cursorIndexOfTimeMillis);
        _result.setTimeMillis(_tmpTimeMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
