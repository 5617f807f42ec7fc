/*
 * Deletes a single row by primary key from one of three tables, picked by an integer fixed at
 * construction. createQuery returns the DELETE text, and bind fills its one placeholder with the
 * entity's key. The variant must match the type of entity passed in, since bind casts to that type
 * and a mismatch throws ClassCastException.
 */
package com.sky.core.player.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.comcast.helio.offline.OfflineLicenseEntity;

public final class OfflineEntityDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes from `offline`, 1 from `states`, any other value from `licenses`
    public final int variant;

    public OfflineEntityDeletionAdapter(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (this.variant) {
            case 0:
                // For `offline` the key column `_id` holds the content id, so getContentId
                // supplies it.
                OfflineInfo offlineInfo = (OfflineInfo) entity;
                if (offlineInfo.getContentId() == null) {
                    // A null key binds NULL, and `_id = NULL` is never true in SQL, so no row is
                    // deleted.
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, offlineInfo.getContentId());
                    return;
                }
            case 1:
                OfflineState offlineState = (OfflineState) entity;
                if (offlineState.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, offlineState.getId());
                    return;
                }
            default:
                OfflineLicenseEntity offlineLicenseEntity = (OfflineLicenseEntity) entity;
                if (offlineLicenseEntity.getContentId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindString(1, offlineLicenseEntity.getContentId());
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM `offline` WHERE `_id` = ?";
            case 1:
                return "DELETE FROM `states` WHERE `_id` = ?";
            default:
                return "DELETE FROM `licenses` WHERE `_id` = ?";
        }
    }
}
