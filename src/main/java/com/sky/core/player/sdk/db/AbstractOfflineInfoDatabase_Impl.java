/*
 * Backs the Room database with an open helper built from the configured factory, and with an
 * invalidation tracker over the offline and states tables. It also provides a clear that wipes
 * both tables, and lazily creates one DAO of each kind per database instance. Each DAO receives
 * this database, so its transactions and queries run through the same open helper.
 */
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
  // Declared volatile so the unlocked first read in offlineInfoDao sees a fully built DAO.
  private volatile OfflineInfoDao _offlineInfoDao;

  private volatile OfflineStateDao _offlineStateDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares the identity hash stored in the database with the first hash on open and
    // rejects a schema that changed without a version bump. The schema (version 3: the full `states` table the DAOs read and write) is created and checked by
    // OfflineInfoDatabaseCallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OfflineInfoDatabaseCallback(this), "2e4d9eadb5c1588a4bb068e26c41aff1", "2fdc8ec0863cb88f7a65595d3ca6150a");
    // The database file name and the open callback go into the configuration that the factory
    // turns into the helper.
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
    // Observers are notified only for changes to these two tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline","states");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread, because deleting both tables and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline`");
      _db.execSQL("DELETE FROM `states`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint sees the committed deletes. VACUUM is skipped
      // inside an enclosing transaction because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineInfoDao offlineInfoDao() {
    // This fast path takes no lock; the second check inside the lock stops two threads from each
    // creating a DAO.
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
    // Uses the same double-checked pattern as offlineInfoDao, with its own volatile field.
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
