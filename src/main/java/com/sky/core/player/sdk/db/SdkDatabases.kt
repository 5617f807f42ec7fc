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
 * changes and destructive migrations.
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
            })
            .build()
            .also { database ->
                database.invalidationTracker.addObserver(object : InvalidationTracker.Observer(arrayOf("offline", "states")) {
                    override fun onInvalidated(tables: Set<String>) {
                        tables.forEach { table -> observables.forEach { it.onDatabaseChanged(OFFLINE_DB, table, null) } }
                    }
                })
            }
    }

    override fun registerDatabaseObservable(observable: DatabaseObservable) {
        observables += observable
    }

    companion object {
        const val OFFLINE_DB = "offline.db"
    }
}
