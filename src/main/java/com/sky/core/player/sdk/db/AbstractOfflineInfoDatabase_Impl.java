package com.sky.core.player.sdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of database for ROOM persistence.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AbstractOfflineInfoDatabase_Impl extends AbstractOfflineInfoDatabase {
  private volatile OfflineInfoDao _offlineInfoDao;

  private volatile OfflineStateDao _offlineStateDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. Room compares the identity hash stored in the database with the
    // first hash on open and rejects a schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline` (`_id` TEXT NOT NULL, `bookmark` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `metadata` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`_id` TEXT NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash passed to the delegate below, or a later
        // open treats the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e4d9eadb5c1588a4bb068e26c41aff1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; only entity tables are dropped.
        _db.execSQL("DROP TABLE IF EXISTS `offline`");
        _db.execSQL("DROP TABLE IF EXISTS `states`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the callbacks run, so callbacks can already use the
        // database.
        mDatabase = _db;
        // The invalidation tracker is set up before user callbacks, so observers registered from
        // onOpen receive changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema after a migration. Any difference in column name, type, nullability or
        // primary-key position makes opening throw. The last argument is the primary-key position:
        // 1 for _id, 0 for none.
        final HashMap<String, TableInfo.Column> _columnsOffline = new HashMap<String, TableInfo.Column>(4);
        _columnsOffline.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsOffline.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0));
        _columnsOffline.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsOffline.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffline = new TableInfo("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline);
        final TableInfo _existingOffline = TableInfo.read(_db, "offline");
        if (!_infoOffline.equals(_existingOffline)) {
          throw new IllegalStateException("Migration didn't properly handle offline(com.sky.core.player.sdk.db.OfflineInfo).\n"
                  + " Expected:\n" + _infoOffline + "\n"
                  + " Found:\n" + _existingOffline);
        }
        // Same check for states: _id is a non-null key and state is nullable.
        final HashMap<String, TableInfo.Column> _columnsStates = new HashMap<String, TableInfo.Column>(2);
        _columnsStates.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsStates.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStates = new TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates);
        final TableInfo _existingStates = TableInfo.read(_db, "states");
        if (!_infoStates.equals(_existingStates)) {
          throw new IllegalStateException("Migration didn't properly handle states(com.sky.core.player.sdk.db.OfflineState).\n"
                  + " Expected:\n" + _infoStates + "\n"
                  + " Found:\n" + _existingStates);
        }
      }
    }, "2e4d9eadb5c1588a4bb068e26c41aff1", "2fdc8ec0863cb88f7a65595d3ca6150a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables trigger change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline","states");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline`");
      _db.execSQL("DELETE FROM `states`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so WAL contents are written into the main database file
      // before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineInfoDao offlineInfoDao() {
    // The volatile field allows a lock-free fast path. The second null check under the lock
    // ensures only one DAO is ever created.
    if (_offlineInfoDao != null) {
      return _offlineInfoDao;
    } else {
      synchronized(this) {
        if(_offlineInfoDao == null) {
          _offlineInfoDao = new OfflineInfoDao_Impl(this);
        }
        return _offlineInfoDao;
      }
    }
  }

  @Override
  public OfflineStateDao offlineStateDao() {
    // Same double-checked creation as offlineInfoDao, guarded by the same lock.
    if (_offlineStateDao != null) {
      return _offlineStateDao;
    } else {
      synchronized(this) {
        if(_offlineStateDao == null) {
          _offlineStateDao = new OfflineStateDao_Impl(this);
        }
        return _offlineStateDao;
      }
    }
  }
}
