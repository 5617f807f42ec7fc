/*
 * Drives creation, destruction, validation and lifecycle notification for a schema-version-5 Room
 * database holding one licenses table. RoomOpenHelper calls these hooks while creating, migrating
 * and opening the file. Each hook works through the shared database object, whose open-callback
 * list receives every event in registration order. The column definitions in createAllTables and
 * the expected columns in onValidateSchema describe the same table, so changing one without the
 * other makes validation fail.
 */
package app.drm;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.comcast.helio.offline.OfflineLicenseDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class LicenseOpenHelperDelegate extends RoomOpenHelper.Delegate {

  /**
   * Shared database whose callback list each hook walks and which receives the opened connection
   * in onOpen.
   */
  public final OfflineLicenseDatabase_Impl database;

  public LicenseOpenHelperDelegate(OfflineLicenseDatabase_Impl database) {
    // schema version
    super(5);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
    // Every column is NOT NULL with a default, so a row inserted without a value gets -1, 3, 0 or
    // an empty string instead of NULL.
    supportSQLiteDatabase.execSQL(
        "CREATE TABLE IF NOT EXISTS `licenses` (`_id` TEXT NOT NULL, `license` TEXT NOT NULL, `validFrom` INTEGER NOT NULL DEFAULT -1, `expiresOn` INTEGER NOT NULL DEFAULT -1, `playbackInitializedOn` INTEGER NOT NULL DEFAULT -1, `playbackLicenseDuration` INTEGER NOT NULL DEFAULT -1, `version` INTEGER NOT NULL DEFAULT 3, `licenseUrl` TEXT NOT NULL DEFAULT '', `forceSoftwareBackedDrmKeyDecoding` INTEGER NOT NULL DEFAULT 0, `keySystem` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`_id`))");

    supportSQLiteDatabase.execSQL(
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

    // Keeps the schema identity hash in a single row with the fixed key 42; REPLACE leaves exactly
    // one row however often this runs.
    supportSQLiteDatabase.execSQL(
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1760aff5147b087dd9fee16d24b905a')");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
    // After the table is gone, each registered callback is told through onDestructiveMigration
    // that its data was discarded.
    supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `licenses`");

    if (database.openCallbacks() != null) {
      // A null list means no callbacks were registered, and the loop is skipped.
      int size = database.openCallbacks().size();
      for (int i = 0; i < size; i++) {
        database.openCallbacks().get(i).onDestructiveMigration(supportSQLiteDatabase);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
    if (database.openCallbacks() != null) {
      int size = database.openCallbacks().size();
      for (int i = 0; i < size; i++) {
        database.openCallbacks().get(i).onCreate(supportSQLiteDatabase);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
    // The connection is attached before any callback runs, so the callbacks already see an opened
    // database.
    database.attachOpenedDatabase(supportSQLiteDatabase);
    if (database.openCallbacks() != null) {
      int size = database.openCallbacks().size();
      for (int i = 0; i < size; i++) {
        database.openCallbacks().get(i).onOpen(supportSQLiteDatabase);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    // Runs before any migration step.
    DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(
      SupportSQLiteDatabase supportSQLiteDatabase) {
    // Column arguments are name, type, not-null flag, primary key position, default as SQL text
    // and creation source; only _id has position 1, making it the sole key. A default of '' is the
    // SQL empty-string literal.
    HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
    hashMap.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
    hashMap.put("license", new TableInfo.Column("license", "TEXT", true, 0, null, 1));
    hashMap.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", true, 0, "-1", 1));
    hashMap.put("expiresOn", new TableInfo.Column("expiresOn", "INTEGER", true, 0, "-1", 1));
    hashMap.put(
        "playbackInitializedOn",
        new TableInfo.Column("playbackInitializedOn", "INTEGER", true, 0, "-1", 1));
    hashMap.put(
        "playbackLicenseDuration",
        new TableInfo.Column("playbackLicenseDuration", "INTEGER", true, 0, "-1", 1));
    hashMap.put("version", new TableInfo.Column("version", "INTEGER", true, 0, "3", 1));
    hashMap.put("licenseUrl", new TableInfo.Column("licenseUrl", "TEXT", true, 0, "''", 1));
    hashMap.put(
        "forceSoftwareBackedDrmKeyDecoding",
        new TableInfo.Column("forceSoftwareBackedDrmKeyDecoding", "INTEGER", true, 0, "0", 1));
    hashMap.put("keySystem", new TableInfo.Column("keySystem", "TEXT", true, 0, "''", 1));
    // No foreign keys or indexes are expected, so any present on disk makes the comparison below
    // fail.
    HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
    HashSet<TableInfo.Index> hashSet1 = new HashSet<>(0);
    TableInfo tableInfo = new TableInfo("licenses", hashMap, hashSet, hashSet1);
    // The table as it actually exists in the file, compared field by field against the expected
    // layout.
    TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, "licenses");
    if (!tableInfo.equals(tableInfo2)) {
      // On mismatch, both layouts are put in the message so the differing column can be seen.
      return new RoomOpenHelper.ValidationResult(
          false,
          "licenses(com.comcast.helio.offline.OfflineLicenseEntity).\n"
              + " Expected:\n"
              + tableInfo
              + "\n"
              + " Found:\n"
              + tableInfo2);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
