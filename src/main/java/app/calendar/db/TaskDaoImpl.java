/*
 * Maps rows of the `Task` table to and from Event2 objects through Room's statement adapters and
 * raw cursor reads. The constructor builds three adapters once: insert, delete by id, and full-row
 * update. insert, update and delete each run one adapter inside their own transaction, so a thrown
 * constraint error rolls the change back. Each read method acquires a pooled query, binds its
 * arguments, runs it on the shared RoomDatabase, resolves column indexes by name, and copies rows
 * into fresh Event2 objects. It then closes the cursor and releases the query in a finally block,
 * and filtering and ordering happen in SQL on the `taskDate` and `date` columns.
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
 * Implements EventDao2 over one RoomDatabase; its only fields are final, the database and three
 * adapters, so it keeps no row cache and every read goes to the table.
 */
public final class TaskDaoImpl implements EventDao2 {
  /**
   * Shared by every method: reads pass their query to it, and writes begin and end their
   * transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Compiles the INSERT once; only insert uses it, and always inside a transaction.
   */
  public final EntityInsertionAdapter insertionAdapter;

  /**
   * Keyed on `id` alone, so delete ignores every other field of the entity it is given.
   */
  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Rewrites a whole row matched by `id`; only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Each adapter keeps the database so it can compile its SQL from createQuery and fill it through
   * bind. The insert's twelve placeholders and the update's first twelve share one column order,
   * so a new column must go into both statements and both bind methods at the same position.
   */
  public TaskDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Event2>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an unset id lets SQLite choose the key when
        // `id` is an integer primary key, while any other id is stored as given. OR ABORT makes a
        // duplicate id or other constraint failure throw and abort the statement instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `Task`(`id`,`title`,`note`,`date`,`isAllday`,`repeat`,`alert`,`type`,`tagList`,`subtaskList`,`taskDate`,`createdDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event2 entity) {
        // Position 1 feeds the nullif above: id 0 is stored as NULL, and id 7 is stored as 7.
        statement.bindLong(1, entity.getId());
        // bindString does not accept null on Android, so each nullable string column branches to
        // bindNull instead.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }

        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNote());
        }

        // The primitive getters are bound as longs in column order.
        statement.bindLong(4, entity.getDateTime());

        // isAllday, repeat and alert are bound with bindLong here, and every read method below
        // copies them back with getInt.
        statement.bindLong(5, entity.getIsAllday());

        statement.bindLong(6, entity.getRepeat());

        statement.bindLong(7, entity.getAlert());

        // The string properties continue in column order.
        if (entity.getType() == null) {
          // Positions 8 to 12 must match the order of the column list in createQuery, not the
          // order of the getters on Event2.
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }

        if (entity.getTagList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTagList());
        }

        if (entity.getSubtaskList() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSubtaskList());
        }

        if (entity.getTaskDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTaskDate());
        }

        if (entity.getCreatedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedDate());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Event2>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event2 entity) {
        // Binds only the id. The row with that id is removed, and an id with no row deletes
        // nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Event2>(database) {
      @Override
      public String createQuery() {
        // Binds thirteen values: twelve for SET in the insert's order, then the id again for
        // WHERE. Setting `id` to the same value leaves the key unchanged, and OR ABORT makes a
        // constraint failure throw.
        return "UPDATE OR ABORT `Task` SET `id` = ?,`title` = ?,`note` = ?,`date` = ?,`isAllday` = ?,`repeat` = ?,`alert` = ?,`type` = ?,`tagList` = ?,`subtaskList` = ?,`taskDate` = ?,`createdDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event2 entity) {
        // Positions 1 to 12 repeat the insert's binding but without nullif, so an id of 0 here is
        // written as 0.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }

        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNote());
        }

        statement.bindLong(4, entity.getDateTime());

        statement.bindLong(5, entity.getIsAllday());

        statement.bindLong(6, entity.getRepeat());

        statement.bindLong(7, entity.getAlert());

        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }

        if (entity.getTagList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTagList());
        }

        if (entity.getSubtaskList() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSubtaskList());
        }

        if (entity.getTaskDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTaskDate());
        }

        if (entity.getCreatedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedDate());
        }

        // Taken from the same getter as position 1, so an update never moves a row to a new id. An
        // id with no row updates nothing.
        statement.bindLong(13, entity.getId());
      }
    };
  }

  /**
   * Returns rows whose `taskDate` sorts below the argument, newest `date` first. A null argument
   * binds NULL, and `< NULL` is never true, so the result is an empty list.
   */
  @Override
  public List<Event2> findBefore(String date) {
    // Strict less-than: a row whose taskDate equals the argument is left out, and a row with a
    // NULL taskDate never matches.
    final String _sql = "SELECT * FROM task WHERE taskDate < ? ORDER BY date desc";
    // acquire hands out a pooled query sized for one argument; it must be released after the
    // cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }

    // The query runs on the calling thread, and the whole result is copied out before the method
    // returns.
    final Cursor _cursor = database.query(_statement);
    try {
      // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when a column is absent, so a schema mismatch fails on the first
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // The local names here don't follow the columns they hold; the string literal decides which
      // column each index points to, and the setters below use them that way.
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      // Presized to the row count so the loop never grows the list; zero rows give an empty list,
      // never null.
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        // id, isAllday, repeat and alert are read with getInt, and date with getLong.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // getString returns null for a NULL column, so string fields written as NULL come back as
        // null.
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before release hands the query back to the pool for reuse. Both run
      // even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the `type` column and sorts by ascending `date`. A null argument matches no rows,
   * because `= NULL` is never true in SQL.
   */
  @Override
  public List<Event2> findByType(String type) {
    // Sorts by ascending `date`; rows with equal dates come back in an order the SQL does not fix.
    final String _sql = "SELECT * FROM task WHERE type = ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }

    final Cursor _cursor = database.query(_statement);
    try {
      // Same column mapping as findBefore. A column added to the table has to be added to this
      // list and loop in every read method.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id as a new Event2, or null when no row matches, so callers
   * must check for null.
   */
  @Override
  public Event2 findById(int id) {
    final String _sql = "SELECT * FROM task where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to a long for binding; as a primitive it needs no null branch.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      final Event2 _result;
      // moveToFirst is false on an empty cursor, which selects the null branch. If several rows
      // matched, only the first would be copied.
      if(_cursor.moveToFirst()) {
        _result = new Event2();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setNote(_cursor.getString(_cursorIndexOfContent));
        _result.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _result.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _result.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _result.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _result.setType(_cursor.getString(_cursorIndexOfLocation));
        _result.setTagList(_cursor.getString(_cursorIndexOfNote));
        _result.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _result.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _result.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rowid reported by insertAndReturnId. When `id` is an integer primary key this is
   * the stored id, which is how a caller learns the key chosen for an entity inserted with id 0.
   */
  @Override
  public long insert(Event2 Task) {
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(Task);
      // Marked successful only after the insert returns. If it throws, endTransaction in finally
      // rolls back and the exception reaches the caller.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes every column of the row with the entity's id from the entity's current fields, so a
   * null string field overwrites the stored value with NULL.
   */
  @Override
  public void update(Event2 Task) {
    database.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so an id with no row goes
      // unnoticed.
      updateAdapter.handle(Task);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Both bounds are inclusive: start "b" and end "d" keep rows with taskDate "b", "c" and "d".
   * Text values compare character by character, so "10" sorts before "9". A null bound, or a start
   * above the end, gives an empty list.
   */
  @Override
  public List<Event2> findBetween(String startTime, String endTime) {
    final String _sql = "SELECT * FROM task WHERE taskDate >= ? and taskDate <= ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }

    // Positions are 1-based and follow the placeholders in the SQL: 1 is the lower bound, 2 the
    // upper.
    _argIndex = 2;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      // As in the other list reads, no match returns an empty list rather than null.
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters by exact equality on `taskDate`. This uses the same SQL as findByDate. A null argument
   * returns an empty list.
   */
  @Override
  public List<Event2> findByTaskDate(String date) {
    // Equality needs the stored text to match the argument character for character; rows with
    // equal dates keep no fixed order.
    final String _sql = "SELECT * FROM task WHERE taskDate = ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      // The list holds new Event2 objects, so changing one changes nothing in the table until
      // update is called with it.
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters by exact equality on `taskDate`, sorted by ascending `date`. A null argument returns an
   * empty list.
   */
  @Override
  public List<Event2> findByDate(String date) {
    // Text equality is exact and case-sensitive by SQLite's default, so "A" does not match a
    // stored "a".
    final String _sql = "SELECT * FROM task WHERE taskDate = ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      // Each call builds a fresh list, so two calls with the same argument return separate
      // objects.
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes by id inside a transaction. If the adapter throws, the transaction ends without being
   * marked successful and nothing is deleted.
   */
  @Override
  public void delete(Event2 Task) {
    database.beginTransaction();
    try {
      // handle's row count is dropped, so a missing id deletes zero rows without error.
      deletionAdapter.handle(Task);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Reads the whole table into memory, ordered by ascending date; an empty table yields an empty
   * list.
   */
  @Override
  public List<Event2> getAll() {
    final String _sql = "SELECT * FROM task ORDER BY date";
    // Sized for zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose `taskDate` sorts above the argument, newest `date` first. This mirrors
   * findBefore with the comparison reversed. A null argument returns an empty list.
   */
  @Override
  public List<Event2> findAfter(String date) {
    // Strict greater-than: a row equal to the argument appears in neither findBefore nor
    // findAfter, only in findByTaskDate and findByDate.
    final String _sql = "SELECT * FROM task WHERE taskDate > ? ORDER BY date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }

    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("isAllday");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("repeat");
      final int _cursorIndexOfIsAllday = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("tagList");
      final int _cursorIndexOfRepeatRule = _cursor.getColumnIndexOrThrow("subtaskList");
      final int _cursorIndexOfRingtone = _cursor.getColumnIndexOrThrow("taskDate");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("createdDate");
      // Rows arrive newest date first because of the desc order, and the loop keeps that order in
      // the list.
      final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event2 _item;
        _item = new Event2();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setNote(_cursor.getString(_cursorIndexOfContent));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        _item.setIsAllday(_cursor.getInt(_cursorIndexOfNotifyId));
        _item.setRepeat(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAlert(_cursor.getInt(_cursorIndexOfIsAllday));
        _item.setType(_cursor.getString(_cursorIndexOfLocation));
        _item.setTagList(_cursor.getString(_cursorIndexOfNote));
        _item.setSubtaskList(_cursor.getString(_cursorIndexOfRepeatRule));
        _item.setTaskDate(_cursor.getString(_cursorIndexOfRingtone));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfLabel));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
