/*
 * Maps OfflineInfo objects to rows of the offline table, whose columns are _id, bookmark,
 * timestamp and metadata. Inserts and deletes use adapters, and clear uses a shared statement; all
 * three are built once in the constructor and reused. Each write runs in its own transaction on
 * the database passed in, and is committed only if the write does not throw. Reads turn each
 * cursor row back into an OfflineInfo, and the metadata string passes through DatabaseConverters
 * in both directions.
 */
package com.sky.core.player.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OfflineInfoDao_Impl implements OfflineInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineInfo> __insertionAdapterOfOfflineInfo;

  /**
   * Used on insert to turn the metadata map into a string, and on read to turn it back into a map.
   */
  final DatabaseConverters __databaseConverters = new DatabaseConverters();

  private final EntityDeletionOrUpdateAdapter<OfflineInfo> __deletionAdapterOfOfflineInfo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OfflineInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineInfo = new EntityInsertionAdapter<OfflineInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes createOrUpdate an upsert: inserting id "a" twice leaves one row holding
        // the second values.
        return "INSERT OR REPLACE INTO `offline` (`_id`,`bookmark`,`timestamp`,`metadata`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineInfo value) {
        // A null content id is bound as SQL NULL instead of throwing in bindString.
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        stmt.bindLong(2, value.getBookmark());
        stmt.bindLong(3, value.getTimestamp());
        final String _tmp;
        // A null result from the converter is stored as NULL in the metadata column.
        _tmp = __databaseConverters.fromMap(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfOfflineInfo = new EntityDeletionOrUpdateAdapter<OfflineInfo>(__db) {
      @Override
      public String createQuery() {
        // Only _id is matched, so the other fields of the object passed in play no part.
        return "DELETE FROM `offline` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineInfo value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
      }
    };
    // The compiled clear statement is pooled and reused across calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline";
        return _query;
      }
    };
  }

  @Override
  public void createOrUpdate(OfflineInfo offlineInfo) {
    // Rejects a call made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineInfo.insert(offlineInfo);
      // This line is reached only if the insert did not throw; otherwise endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OfflineInfo offlineInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose _id matches; a missing row deletes nothing and does not throw.
      __deletionAdapterOfOfflineInfo.handle(offlineInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement returns to the
    // pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public OfflineInfo get(String id) {
    final String _sql = "select `offline`.`_id` AS `_id`, `offline`.`bookmark` AS `bookmark`, `offline`.`timestamp` AS `timestamp`, `offline`.`metadata` AS `metadata` from offline where _id = ?";
    // Takes a pooled query with one argument slot; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since "_id = NULL" is never true in SQL, the query returns no row.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, and an exception is thrown if a column is missing from
      // the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final OfflineInfo _result;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpBookmark;
        // Bookmark is read as an int and timestamp as a long, matching the OfflineInfo
        // constructor.
        _tmpBookmark = _cursor.getInt(_cursorIndexOfBookmark);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final HashMap<String, String> _tmpMetadata;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        // When the metadata column is NULL, the converter receives null, and what it returns
        // becomes the map.
        _tmpMetadata = __databaseConverters.fromString(_tmp);
        _result = new OfflineInfo(_tmpId,_tmpBookmark,_tmpTimestamp,_tmpMetadata);
      } else {
        // A missing id yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineInfo> all() {
    final String _sql = "select `offline`.`_id` AS `_id`, `offline`.`bookmark` AS `bookmark`, `offline`.`timestamp` AS `timestamp`, `offline`.`metadata` AS `metadata` from offline";
    // Takes a pooled query with no arguments, so every row of offline is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      // Sized to the row count so the list does not grow while it fills.
      final List<OfflineInfo> _result = new ArrayList<OfflineInfo>(_cursor.getCount());
      // The cursor starts before the first row, so an empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final OfflineInfo _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpBookmark;
        _tmpBookmark = _cursor.getInt(_cursorIndexOfBookmark);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final HashMap<String, String> _tmpMetadata;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        _tmpMetadata = __databaseConverters.fromString(_tmp);
        _item = new OfflineInfo(_tmpId,_tmpBookmark,_tmpTimestamp,_tmpMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
