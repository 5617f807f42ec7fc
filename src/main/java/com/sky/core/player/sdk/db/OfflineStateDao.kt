package com.sky.core.player.sdk.db

/**
 * Access to the `states` table (OfflineStateDao_Impl).
 */
internal interface OfflineStateDao {
    fun createOrUpdate(state: OfflineState)
    fun delete(state: OfflineState)
    fun clear()
    fun get(id: String): OfflineState?
    fun all(): List<OfflineState>
}
