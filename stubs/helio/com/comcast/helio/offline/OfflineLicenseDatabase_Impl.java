// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.drm.LicenseOpenHelperDelegate;

/**
 * The Room implementation of the offline licence database: the `licenses` table, created and
 * checked by LicenseOpenHelperDelegate, read and written by OfflineLicenseDao_Impl.
 */
public final class OfflineLicenseDatabase_Impl extends OfflineLicenseDatabase {
  private volatile OfflineLicenseDao _dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash is the one LicenseOpenHelperDelegate writes to room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new LicenseOpenHelperDelegate(this), "c1760aff5147b087dd9fee16d24b905a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "licenses");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `licenses`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public OfflineLicenseDao dao() {
    if (_dao == null) {
      synchronized (this) {
        if (_dao == null) {
          _dao = new OfflineLicenseDao_Impl(this);
        }
      }
    }
    return _dao;
  }
}
