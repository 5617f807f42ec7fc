package com.sky.core.player.sdk.db

/**
 * Told when a table of one of the SDK databases changes, or when a database was rebuilt by a
 * destructive migration.
 */
interface DatabaseObservable {
    fun onDatabaseChanged(db: String, table: String, id: String?)
    fun onDestructiveDatabaseMigration(db: String)
}
