package com.sky.core.player.sdk.db

/**
 * Access to the `offline` table (OfflineInfoDao_Impl).
 */
interface OfflineInfoDao {
    fun createOrUpdate(offlineInfo: OfflineInfo)
    fun delete(offlineInfo: OfflineInfo)
    fun clear()
    fun get(id: String): OfflineInfo?
    fun all(): List<OfflineInfo>
}
