package com.sky.core.player.sdk.db

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player SDK's databases.
 */
internal interface SdkDatabases {
    val offlineDb: AbstractOfflineInfoDatabase
    fun registerDatabaseObservable(observable: DatabaseObservable)
}

/**
 * Opens the offline database on the given context and tells the registered observables of table
 * changes (with the `_id` of each changed row) and destructive migrations.
 */
internal class SdkDatabasesImpl(context: Context) : SdkDatabases {
    private val observables = CopyOnWriteArrayList<DatabaseObservable>()

    override val offlineDb: AbstractOfflineInfoDatabase by lazy {
        Room.databaseBuilder(context, AbstractOfflineInfoDatabase::class.java, OFFLINE_DB)
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {
                override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                    observables.forEach { it.onDestructiveDatabaseMigration(OFFLINE_DB) }
                }

                // Room's tracker names only the table, so temporary triggers log the id of each
                // written row, which the observer reads back.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    for (table in TABLES) {
                        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS changed_$table (id TEXT NOT NULL)")
                        for ((event, row) in listOf("INSERT" to "NEW", "UPDATE" to "NEW", "DELETE" to "OLD")) {
                            db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS changed_${table}_$event AFTER $event ON `$table` " +
                                "BEGIN INSERT INTO changed_$table VALUES ($row._id); END")
                        }
                    }
                }
            })
            .build()
            .also { database ->
                database.invalidationTracker.addObserver(object : InvalidationTracker.Observer(TABLES) {
                    override fun onInvalidated(tables: Set<String>) {
                        changedRows(database).forEach { (table, id) -> observables.forEach { it.onDatabaseChanged(OFFLINE_DB, table, id) } }
                    }
                })
            }
    }

    /** Takes the logged (table, id) pairs out of each table's log, in the order they were written. */
    private fun changedRows(database: RoomDatabase): List<Pair<String, String>> {
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            val rows = TABLES.flatMap { table ->
                db.query("SELECT id FROM changed_$table ORDER BY rowid").use { cursor ->
                    generateSequence { if (cursor.moveToNext()) table to cursor.getString(0) else null }.distinct().toList()
                }.also { db.execSQL("DELETE FROM changed_$table") }
            }
            db.setTransactionSuccessful()
            return rows
        } finally {
            db.endTransaction()
        }
    }

    override fun registerDatabaseObservable(observable: DatabaseObservable) {
        observables += observable
    }

    companion object {
        const val OFFLINE_DB = "offline.db"
        private val TABLES = arrayOf("offline", "states")
    }
}
