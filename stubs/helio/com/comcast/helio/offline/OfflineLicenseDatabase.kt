// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The offline licence database: one `licenses` table at schema version 5 (app/drm/LicenseOpenHelperDelegate). */
abstract class OfflineLicenseDatabase : RoomDatabase() {
    abstract fun dao(): OfflineLicenseDao

    /** The callbacks given to the builder, for LicenseOpenHelperDelegate. */
    fun openCallbacks(): List<Callback>? = mCallbacks

    /** Keeps the opened database and starts invalidation tracking on it, for LicenseOpenHelperDelegate. */
    fun attachOpenedDatabase(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        // The layouts of the library's earlier schema versions are not in this tree: a database at one of them can't be
        // converted, and Room is told so instead of being handed a guessed conversion.
        private fun unknownStep(from: Int, to: Int) = object : Migration(from, to) {
            override fun migrate(db: SupportSQLiteDatabase) =
                throw IllegalStateException("licence database schema $from has no known conversion to $to")
        }

        val MIGRATION_1_2: Migration = unknownStep(1, 2)
        val MIGRATION_2_3: Migration = unknownStep(2, 3)
        val MIGRATION_3_4: Migration = unknownStep(3, 4)
        val DOWNGRADE_4_3: Migration = unknownStep(4, 3)
        val MIGRATION_4_5: Migration = unknownStep(4, 5)
        val DOWNGRADE_5_4: Migration = unknownStep(5, 4)
    }
}
