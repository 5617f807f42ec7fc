/*
 * Reads and writes download-state records in the `states` table. Each of the three writes runs
 * inside its own transaction, through the insertion adapter, the deletion adapter or the shared
 * clear statement. The constructor builds all three with variant 1, so every one of them targets
 * `states`. The two reads bind their arguments into a pooled query and map every column of each
 * row into an OfflineState, converting the two state columns from text. Both reads always close
 * the cursor and release the query.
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

import com.sky.core.player.sdk.common.downloads.DownloadState;
import com.sky.core.player.sdk.common.downloads.OvpDownloadState;

import java.util.ArrayList;
import java.util.List;

public final class OfflineStateDao_Impl implements OfflineStateDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<OfflineState> __insertionAdapterOfOfflineState;

  /**
   * Package-visible so the insertion adapter can convert state values through this same instance
   * when binding.
   */
  final DatabaseConverters __databaseConverters = new DatabaseConverters();

  private final EntityDeletionOrUpdateAdapter<OfflineState> __deletionAdapterOfOfflineState;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OfflineStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Variant 1 selects the `states` SQL in all three helpers, and the insertion adapter gets this
    // DAO so that its cast to OfflineStateDao_Impl holds.
    this.__insertionAdapterOfOfflineState = new OfflineEntityInsertionAdapter(this, __db, 1);
    this.__deletionAdapterOfOfflineState = new OfflineEntityDeletionAdapter(__db, 1);
    this.__preparedStmtOfClear = new ClearStatement(__db, 1);
  }

  @Override
  public void createOrUpdate(final OfflineState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE keys on `_id`, so saving a state whose id already exists overwrites that
      // row; if insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfOfflineState.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OfflineState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by `_id` only; the other fields of the argument are not used, and an unknown id
      // changes nothing.
      __deletionAdapterOfOfflineState.handle(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next caller can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public OfflineState get(final String id) {
    // Columns are aliased to their bare names so that getColumnIndexOrThrow can find them by name
    // below.
    final String _sql = "select `states`.`contentId` AS `contentId`, `states`.`transactionId` AS `transactionId`, `states`.`assetId` AS `assetId`, `states`.`url` AS `url`, `states`.`state` AS `state`, `states`.`ovp_state` AS `ovp_state`, `states`.`_id` AS `_id` from states where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `_id = NULL` matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once by name; a missing column throws IllegalArgumentException
      // rather than reading the wrong field.
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfOvpState = CursorUtil.getColumnIndexOrThrow(_cursor, "ovp_state");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final OfflineState _result;
      // `_id` is the primary key, so at most one row comes back and only the first is read; an
      // empty cursor yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        final String _tmpAssetId;
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final DownloadState _tmpState;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfState);
        // State text goes back through the same converter object used on insert, so the stored
        // form and the parsed form stay paired.
        _tmpState = __databaseConverters.toDownloadState(_tmp);
        final OvpDownloadState _tmpOvpState;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOvpState);
        _tmpOvpState = __databaseConverters.toOvpDownloadState(_tmp_1);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new OfflineState(_tmpContentId,_tmpTransactionId,_tmpAssetId,_tmpUrl,_tmpState,_tmpOvpState,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs even when mapping throws, so the cursor is closed and the query goes back to the
      // pool.
      _statement.release();
    }
  }

  @Override
  public List<OfflineState> all() {
    final String _sql = "select `states`.`contentId` AS `contentId`, `states`.`transactionId` AS `transactionId`, `states`.`assetId` AS `assetId`, `states`.`url` AS `url`, `states`.`state` AS `state`, `states`.`ovp_state` AS `ovp_state`, `states`.`_id` AS `_id` from states";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfOvpState = CursorUtil.getColumnIndexOrThrow(_cursor, "ovp_state");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Capacity is the row count; an empty table gives an empty list, never null.
      final List<OfflineState> _result = new ArrayList<OfflineState>(_cursor.getCount());
      // Rows come in whatever order SQLite returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final OfflineState _item;
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        final String _tmpAssetId;
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final DownloadState _tmpState;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfState);
        _tmpState = __databaseConverters.toDownloadState(_tmp);
        final OvpDownloadState _tmpOvpState;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOvpState);
        _tmpOvpState = __databaseConverters.toOvpDownloadState(_tmp_1);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new OfflineState(_tmpContentId,_tmpTransactionId,_tmpAssetId,_tmpUrl,_tmpState,_tmpOvpState,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
