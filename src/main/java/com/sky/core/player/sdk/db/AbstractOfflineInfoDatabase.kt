package com.sky.core.player.sdk.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The offline database (`offline` and `states` tables); AbstractOfflineInfoDatabase_Impl builds it.
 */
internal abstract class AbstractOfflineInfoDatabase : RoomDatabase() {
    abstract fun offlineInfoDao(): OfflineInfoDao
    abstract fun offlineStateDao(): OfflineStateDao

    /** The callbacks given to the builder, for OfflineInfoDatabaseCallback. */
    fun openCallbacks(): List<Callback>? = mCallbacks

    /** Keeps the opened database and starts invalidation tracking on it, for OfflineInfoDatabaseCallback. */
    fun attachOpenedDatabase(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
