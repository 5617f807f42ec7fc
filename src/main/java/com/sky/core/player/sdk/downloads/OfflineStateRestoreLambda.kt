package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.Bookmark

class OfflineStateRestoreLambda(
    private val manager: DownloadManagerImpl,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Load offline licenses (with an empty key set id), bookmarks and states into the in-memory maps
                manager.offlineLicenses.putAll(manager.offlineLicenseManager.all().associateBy({ it.contentId }, { it.copy(keySetId = ByteArray(0)) }))
                // putAll adds or overwrites by key, and entries under other ids stay.
                manager.offlineBookmarks.putAll(manager.databases.offlineDb.offlineInfoDao().all().associateBy({ it.contentId }, { Bookmark(it.bookmark, it.timestamp) }))
                manager.offlineStates.putAll(manager.databases.offlineDb.offlineStateDao().all().associateBy({ it.id }, { it }))
            }
            else -> {
                // Clear the offline info and offline state tables
                manager.databases.offlineDb.offlineInfoDao().clear()
                // Only the database tables are cleared here; the in-memory maps are not touched.
                manager.databases.offlineDb.offlineStateDao().clear()
            }
        }
    }
}
