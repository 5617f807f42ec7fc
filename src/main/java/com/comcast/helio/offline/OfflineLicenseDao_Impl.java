/*
 * Stores, lists, looks up and removes offline license rows of the licenses table through a Room
 * database. Reads build a pooled SQL statement, run it, map each row column by column into an
 * OfflineLicenseEntity, and close the cursor and release the statement in a finally block. Writes
 * wrap an adapter call in a transaction that is marked successful only after the adapter returns,
 * so a throwing adapter leaves the change rolled back. The database and both adapters are fixed in
 * the constructor and shared by every call.
 */
package com.comcast.helio.offline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sky.core.player.sdk.db.OfflineEntityDeletionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.drm.LicenseInsertionAdapter;

public final class OfflineLicenseDao_Impl implements OfflineLicenseDao {
    /**
     * Database shared by every query and transaction in this class; it is never replaced after
     * construction.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OfflineLicenseEntity> __insertionAdapterOfOfflineLicenseEntity;

    private final EntityDeletionOrUpdateAdapter<OfflineLicenseEntity> __deletionAdapterOfOfflineLicenseEntity;

    /**
     * Both adapters are bound to the database passed here, the same one the reads query.
     */
    public OfflineLicenseDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineLicenseEntity = new LicenseInsertionAdapter(__db);
        this.__deletionAdapterOfOfflineLicenseEntity = new OfflineEntityDeletionAdapter(__db, 2);
    }

    /**
     * Returns every license row, reading the whole table in one query with no filter.
     */
    @Override
    public List<OfflineLicenseEntity> all() {
        // Each column is aliased to its own name, so the getColumnIndexOrThrow lookups below find
        // them under those names.
        final String _sql = "select `licenses`.`_id` AS `_id`, `licenses`.`license` AS `license`, `licenses`.`validFrom` AS `validFrom`, `licenses`.`expiresOn` AS `expiresOn`, `licenses`.`playbackInitializedOn` AS `playbackInitializedOn`, `licenses`.`playbackLicenseDuration` AS `playbackLicenseDuration`, `licenses`.`version` AS `version`, `licenses`.`licenseUrl` AS `licenseUrl`, `licenses`.`forceSoftwareBackedDrmKeyDecoding` AS `forceSoftwareBackedDrmKeyDecoding`, `licenses`.`keySystem` AS `keySystem` from licenses";
        // The second argument is the number of bind parameters; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard against being called from within a suspending transaction; each method here
        // runs it before touching the database.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved once, before the loop; a missing column throws here
            // rather than yielding wrong fields.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfExpiresOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresOn");
            final int _cursorIndexOfPlaybackInitializedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackInitializedOn");
            final int _cursorIndexOfPlaybackLicenseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackLicenseDuration");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
            final int _cursorIndexOfForceSoftwareBackedDrmKeyDecoding = CursorUtil.getColumnIndexOrThrow(_cursor, "forceSoftwareBackedDrmKeyDecoding");
            final int _cursorIndexOfKeySystem = CursorUtil.getColumnIndexOrThrow(_cursor, "keySystem");
            // Presized from the row count; an empty table gives an empty list, never null.
            final List<OfflineLicenseEntity> _result = new ArrayList<OfflineLicenseEntity>(_cursor.getCount());
            // Each row becomes one entity, in the cursor's row order; the query has no ORDER BY,
            // so that order is whatever SQLite returns.
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLicense;
                _tmpLicense = _cursor.getString(_cursorIndexOfLicense);
                final long _tmpValidFrom;
                _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
                final long _tmpExpiresOn;
                _tmpExpiresOn = _cursor.getLong(_cursorIndexOfExpiresOn);
                final long _tmpPlaybackInitializedOn;
                _tmpPlaybackInitializedOn = _cursor.getLong(_cursorIndexOfPlaybackInitializedOn);
                final long _tmpPlaybackLicenseDuration;
                _tmpPlaybackLicenseDuration = _cursor.getLong(_cursorIndexOfPlaybackLicenseDuration);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpLicenseUrl;
                _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
                final int _tmpForceSoftwareBackedDrmKeyDecoding;
                // The flag column is read as an int and passed on as an int, not converted to a
                // boolean.
                _tmpForceSoftwareBackedDrmKeyDecoding = _cursor.getInt(_cursorIndexOfForceSoftwareBackedDrmKeyDecoding);
                final String _tmpKeySystem;
                _tmpKeySystem = _cursor.getString(_cursorIndexOfKeySystem);
                final OfflineLicenseEntity _item = new OfflineLicenseEntity(_tmpId, _tmpLicense, _tmpValidFrom, _tmpExpiresOn, _tmpPlaybackInitializedOn, _tmpPlaybackLicenseDuration, _tmpVersion, _tmpLicenseUrl, _tmpForceSoftwareBackedDrmKeyDecoding, _tmpKeySystem);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether the mapping succeeds or throws, so the cursor is closed and the pooled
            // statement goes back to Room's pool on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void createOrUpdate(final OfflineLicenseEntity license) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            this.__insertionAdapterOfOfflineLicenseEntity.insert(license);
            // Must come after the insert and before endTransaction; without it, endTransaction
            // discards the change.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final OfflineLicenseEntity license) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter's handle call runs inside the same commit-or-roll-back pattern as the
            // insert above.
            this.__deletionAdapterOfOfflineLicenseEntity.handle(license);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public OfflineLicenseEntity get(final String id) {
        final String _sql = "select `licenses`.`_id` AS `_id`, `licenses`.`license` AS `license`, `licenses`.`validFrom` AS `validFrom`, `licenses`.`expiresOn` AS `expiresOn`, `licenses`.`playbackInitializedOn` AS `playbackInitializedOn`, `licenses`.`playbackLicenseDuration` AS `playbackLicenseDuration`, `licenses`.`version` AS `version`, `licenses`.`licenseUrl` AS `licenseUrl`, `licenses`.`forceSoftwareBackedDrmKeyDecoding` AS `forceSoftwareBackedDrmKeyDecoding`, `licenses`.`keySystem` AS `keySystem` from licenses where _id = ?";
        // One bind parameter, the _id placeholder, bound at index 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL; since "_id = NULL" is never true in SQL, the query then
        // matches no rows and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
            final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
            final int _cursorIndexOfExpiresOn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresOn");
            final int _cursorIndexOfPlaybackInitializedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackInitializedOn");
            final int _cursorIndexOfPlaybackLicenseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackLicenseDuration");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
            final int _cursorIndexOfForceSoftwareBackedDrmKeyDecoding = CursorUtil.getColumnIndexOrThrow(_cursor, "forceSoftwareBackedDrmKeyDecoding");
            final int _cursorIndexOfKeySystem = CursorUtil.getColumnIndexOrThrow(_cursor, "keySystem");
            final OfflineLicenseEntity _result;
            // Only the first row is mapped; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLicense;
                _tmpLicense = _cursor.getString(_cursorIndexOfLicense);
                final long _tmpValidFrom;
                _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
                final long _tmpExpiresOn;
                _tmpExpiresOn = _cursor.getLong(_cursorIndexOfExpiresOn);
                final long _tmpPlaybackInitializedOn;
                _tmpPlaybackInitializedOn = _cursor.getLong(_cursorIndexOfPlaybackInitializedOn);
                final long _tmpPlaybackLicenseDuration;
                _tmpPlaybackLicenseDuration = _cursor.getLong(_cursorIndexOfPlaybackLicenseDuration);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final String _tmpLicenseUrl;
                _tmpLicenseUrl = _cursor.getString(_cursorIndexOfLicenseUrl);
                final int _tmpForceSoftwareBackedDrmKeyDecoding;
                _tmpForceSoftwareBackedDrmKeyDecoding = _cursor.getInt(_cursorIndexOfForceSoftwareBackedDrmKeyDecoding);
                final String _tmpKeySystem;
                _tmpKeySystem = _cursor.getString(_cursorIndexOfKeySystem);
                _result = new OfflineLicenseEntity(_tmpId, _tmpLicense, _tmpValidFrom, _tmpExpiresOn, _tmpPlaybackInitializedOn, _tmpPlaybackLicenseDuration, _tmpVersion, _tmpLicenseUrl, _tmpForceSoftwareBackedDrmKeyDecoding, _tmpKeySystem);
            } else {
                // An empty result, from an unknown id or a null id, gives null rather than
                // throwing.
                _result = null;
            }
            return _result;
        } finally {
            // As in all(), cleanup runs on every path, including an exception thrown during the
            // mapping.
            _cursor.close();
            _statement.release();
        }
    }
}
