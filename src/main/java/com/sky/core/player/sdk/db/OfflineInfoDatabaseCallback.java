/*
 * Tells Room how to build, drop, open and check the schema-version-3 database that holds the
 * `offline` and `states` tables. Room calls createAllTables and onCreate on a fresh file,
 * onValidateSchema to compare the tables on disk with the expected layout, dropAllTables when it
 * discards the data, and onOpen once a connection is ready. dropAllTables, onCreate and onOpen
 * also pass the event on to the callbacks registered with the database object this delegate holds.
 */
package com.sky.core.player.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class OfflineInfoDatabaseCallback extends RoomOpenHelper.Delegate {
    public final AbstractOfflineInfoDatabase_Impl database;

    public OfflineInfoDatabaseCallback(final AbstractOfflineInfoDatabase_Impl database) {
        // 3 is the schema version; Room compares it with the version stored in the file to decide
        // whether a migration is needed.
        super(3);
        this.database = database;
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase _db) {
        // This DDL must agree column for column with the TableInfo built in onValidateSchema, or a
        // database created here fails its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline` "
            + "(`_id` TEXT NOT NULL, "
            + "`bookmark` INTEGER NOT NULL, "
            + "`timestamp` INTEGER NOT NULL DEFAULT 0, "
            + "`metadata` TEXT, "
            + "PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `states` "
            + "(`contentId` TEXT NOT NULL, "
            + "`transactionId` TEXT NOT NULL, "
            + "`assetId` TEXT NOT NULL, "
            + "`url` TEXT NOT NULL, "
            + "`state` TEXT NOT NULL, "
            + "`ovp_state` TEXT NOT NULL, "
            + "`_id` TEXT NOT NULL, "
            + "PRIMARY KEY(`_id`))");
        // Room reads the row with id 42 back on open and compares its identity hash with the
        // expected one, so this row must be written along with the tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
            + "identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e4d9eadb5c1588a4bb068e26c41aff1')");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `offline`");
        _db.execSQL("DROP TABLE IF EXISTS `states`");
        // Callbacks hear of the lost data through onDestructiveMigration only after both tables
        // are gone; a null list just skips the notice.
        final List<? extends RoomDatabase.Callback> _callbacks = database.openCallbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = database.openCallbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase _db) {
        // The connection is attached before the callbacks run, so code in an onOpen callback can
        // already use the database object.
        database.attachOpenedDatabase(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = database.openCallbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase _db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(
        final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOffline = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 for
        // none, 1 for the single key column), default value and origin.
        _columnsOffline.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffline.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must match `DEFAULT 0` in createAllTables, since defaults take part in
        // the comparison.
        _columnsOffline.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOffline.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffline = new TableInfo("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline);
        final TableInfo _existingOffline = TableInfo.read(_db, "offline");
        // TableInfo equality compares columns, foreign keys and indices; on the first mismatch the
        // method returns a failed result carrying both layouts, and `states` is not checked.
        if (! _infoOffline.equals(_existingOffline)) {
            return new RoomOpenHelper.ValidationResult(false, "offline(com.sky.core.player.sdk.db.OfflineInfo).\n"
                    + " Expected:\n" + _infoOffline + "\n"
                    + " Found:\n" + _existingOffline);
        }
        final HashMap<String, TableInfo.Column> _columnsStates = new HashMap<String, TableInfo.Column>(7);
        _columnsStates.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("ovp_state", new TableInfo.Column("ovp_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStates.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStates = new TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates);
        final TableInfo _existingStates = TableInfo.read(_db, "states");
        if (! _infoStates.equals(_existingStates)) {
            return new RoomOpenHelper.ValidationResult(false, "states(com.sky.core.player.sdk.db.OfflineState).\n"
                    + " Expected:\n" + _infoStates + "\n"
                    + " Found:\n" + _existingStates);
        }
        // Reached only when both tables match; Room throws when it gets a false result instead.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
