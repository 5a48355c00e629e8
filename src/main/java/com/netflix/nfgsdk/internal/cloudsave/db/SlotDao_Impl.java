/*
 * Implements SlotDao over a RoomDatabase: the insert goes through an insertion adapter, the two
 * deletes through shared statements set up once in the constructor, and the two selects through
 * pooled queries read with a cursor. Each write runs in its own transaction, which nests inside
 * one already open on the calling thread, as when CloudSaveClient wraps a delete and an insert in
 * runInTransaction. Both selects map each row's six columns into a Slot in cursor order. Each
 * query method first checks that no suspending transaction is in progress.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SlotDao's bodies in the form Room's compiler gives them, beside CloudSaveDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SlotDao_Impl implements SlotDao {
  // The database every statement runs against and whose transactions wrap the writes.
  private final RoomDatabase __db;

  // Binds a Slot to the insert statement; built once here and reused by every insert call.
  private final EntityInsertionAdapter<Slot> __insertionAdapterOfSlot;

  // Lent out by acquire and taken back by release within each delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot;

  public SlotDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlot = new EntityInsertionAdapter<Slot>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE matches SlotDao's REPLACE rule: a row with the same profile, slot and state
        // is overwritten, so a second saveSlot before the server answers replaces the first
        // pending save.
        return "INSERT OR REPLACE INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Slot entity) {
        // Indexes 1 to 6 follow the column list above; profileGuid and slotId are bound with no
        // null check because Slot marks them non-null.
        statement.bindString(1, entity.profileGuid);
        statement.bindString(2, entity.slotId);
        // Nullable columns bind NULL explicitly; a pending delete row carries null content, and a
        // first save a null lastSnapshotId.
        if (entity.content == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.content);
        }
        // The state is stored as an integer, one of Slot's state constants, e.g. 1 for a pending
        // save.
        statement.bindLong(4, entity.state);
        if (entity.lastSnapshotId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.lastSnapshotId);
        }
        if (entity.requestUuid == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.requestUuid);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSlot = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM slot_table WHERE profile_guid = ? AND slot_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Slot slot) {
    // Fails at once if called inside a suspending transaction; otherwise the insert runs in its
    // own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlot.insert(slot);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls back, and the exception goes on to the caller, where CloudSaveClient.work turns it
      // into ERROR.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String profileGuid, final String slotId, final int state) {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is released in the outer finally whether the delete succeeds or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and since NULL equals nothing in SQL, the delete then removes no
    // row.
    if (profileGuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    // With state in the primary key, at most one row matches, e.g. state 1 removes only the
    // pending save and leaves a synced row in place.
    _stmt.bindLong(_argIndex, state);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteSlot(final String profileGuid, final String slotId) {
    __db.assertNotSuspendingTransaction();
    // Same shape as delete but without the state, so every row of the slot goes, whatever its
    // state.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlot.acquire();
    int _argIndex = 1;
    if (profileGuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slotId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSlot.release(_stmt);
    }
  }

  @Override
  public List<Slot> getSlot(final String profileGuid, final String slotId) {
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ?";
    // Pooled query for two arguments; it is released together with the cursor in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as the database returns it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so the table's column order
      // does not matter; a missing column throws.
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
      final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
      // Sized from the row count; no matching row gives an empty list, never null.
      final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Slot _item;
        final String _tmpProfileGuid;
        // Each text column is null-checked, so a NULL reaches Slot's constructor as null rather
        // than failing here.
        if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
          _tmpProfileGuid = null;
        } else {
          _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
        }
        final String _tmpSlotId;
        if (_cursor.isNull(_cursorIndexOfSlotId)) {
          _tmpSlotId = null;
        } else {
          _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpLastSnapshotId;
        if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
          _tmpLastSnapshotId = null;
        } else {
          _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
        }
        final String _tmpRequestUuid;
        if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
          _tmpRequestUuid = null;
        } else {
          _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
        }
        // No ORDER BY, so rows come in no set order; CloudSaveClient.find still picks the right
        // row because each state appears at most once per slot.
        _item = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Slot> getSlots(final String profileGuid) {
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ?";
    // One argument: every row of the profile, in all states, which CloudSaveClient.listSlots
    // splits into pending deletes and the rest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
      final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
      final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
      final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Slot _item;
        final String _tmpProfileGuid;
        if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
          _tmpProfileGuid = null;
        } else {
          _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
        }
        final String _tmpSlotId;
        if (_cursor.isNull(_cursorIndexOfSlotId)) {
          _tmpSlotId = null;
        } else {
          _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpLastSnapshotId;
        if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
          _tmpLastSnapshotId = null;
        } else {
          _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
        }
        final String _tmpRequestUuid;
        if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
          _tmpRequestUuid = null;
        } else {
          _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
        }
        // Same mapping as getSlot, row by row.
        _item = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Slot's columns are strings and an int, so no type converter is needed.
    return Collections.emptyList();
  }
}
