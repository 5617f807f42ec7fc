/*
 * Callback interface: it gets the database name, the table name and an optional row id when a
 * change is reported.
 */
package com.sky.core.player.sdk.downloads

public interface DatabaseObserver {
    fun onDatabaseChanged(db: String, table: String, id: String?)
}
