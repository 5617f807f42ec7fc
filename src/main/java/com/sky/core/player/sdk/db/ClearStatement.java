/*
 * Supplies the SQL for a reusable statement that deletes every row of one table, picked by the
 * constructor argument; Room compiles it once and shares it between calls.
 */
package com.sky.core.player.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearStatement extends SharedSQLiteStatement {
    // 0 clears `offline`, any other value clears `states`
    public final int variant;

    public ClearStatement(RoomDatabase __db, int i) {
        super(__db);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM offline";
            default:
                return "DELETE FROM states";
        }
    }
}
