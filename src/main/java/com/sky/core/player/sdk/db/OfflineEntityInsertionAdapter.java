/*
 * Writes one entity per call into `offline` or `states`, replacing any row that already has the
 * same `_id`, so the same insert also works as an update. The variant chosen at construction picks
 * both the SQL and the binding branch. The dao field must be the matching DAO object, because bind
 * reaches its converters to turn non-string fields into text.
 */
package com.sky.core.player.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OfflineEntityInsertionAdapter extends EntityInsertionAdapter {

    // 0 inserts into `offline`, any other value into `states`
    public final int variant;
    /**
     * Typed as Object but cast in bind to OfflineInfoDao_Impl for variant 0 and to
     * OfflineStateDao_Impl otherwise; a dao of the other kind throws ClassCastException.
     */
    public final Object dao;

    public OfflineEntityInsertionAdapter(Object dao, RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // Placeholders follow the column list order, so in `offline` bind index 1 is `_id`
                // and 4 is `metadata`; in `states` the key `_id` comes last, at index 7.
                return "INSERT OR REPLACE INTO `offline` (`_id`,`bookmark`,`timestamp`,`metadata`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `states` (`contentId`,`transactionId`,`assetId`,`url`,`state`,`ovp_state`,`_id`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (this.variant) {
            case 0:
                OfflineInfo offlineInfo = (OfflineInfo) entity;
                if (offlineInfo.getContentId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, offlineInfo.getContentId());
                }
                supportSQLiteStatement.bindLong(2, offlineInfo.getBookmark());
                supportSQLiteStatement.bindLong(3, offlineInfo.getTimestamp());
                // The metadata map is stored as one text value made by the DAO's converter; a null
                // result binds NULL, which the nullable `metadata` column accepts.
                String fromStringMap = ((OfflineInfoDao_Impl) this.dao).__databaseConverters.fromStringMap(offlineInfo.getMetadata());
                if (fromStringMap == null) {
                    supportSQLiteStatement.bindNull(4);
                    return;
                } else {
                    supportSQLiteStatement.bindString(4, fromStringMap);
                    return;
                }
            default:
                // Every `states` column is NOT NULL with no default, so any field bound as NULL
                // here makes the insert fail with a constraint error instead of storing the row.
                OfflineState offlineState = (OfflineState) entity;
                if (offlineState.getContentId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, offlineState.getContentId());
                }
                if (offlineState.getTransactionId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, offlineState.getTransactionId());
                }
                if (offlineState.getAssetId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, offlineState.getAssetId());
                }
                if (offlineState.getUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, offlineState.getUrl());
                }
                OfflineStateDao_Impl offlineStateDao_Impl = (OfflineStateDao_Impl) this.dao;
                // Both state values are stored as converted text and are read back through the
                // matching to-converters in OfflineStateDao_Impl.
                String fromDownloadState = offlineStateDao_Impl.__databaseConverters.fromDownloadState(offlineState.getState());
                if (fromDownloadState == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, fromDownloadState);
                }
                String fromOvpDownloadState = offlineStateDao_Impl.__databaseConverters.fromOvpDownloadState(offlineState.getOvpState());
                if (fromOvpDownloadState == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromOvpDownloadState);
                }
                if (offlineState.getId() == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindString(7, offlineState.getId());
                    return;
                }
        }
    }
}
