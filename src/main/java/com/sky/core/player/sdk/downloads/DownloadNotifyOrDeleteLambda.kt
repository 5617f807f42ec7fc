package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.db.OfflineInfo

/**
 * Deferred action on one item: mode 0 tells the observer, and every other mode deletes its offline
 * info record.
 */
internal class DownloadNotifyOrDeleteLambda(
    private val manager: DownloadManagerImpl,
    private val item: DownloadItem,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Tell the observer, if any, that the item's state changed
                manager.downloadObserver?.onDownloadStateChanged(item)
            }
            else -> {
                // Remove the item's offline info record
                val offlineDb = manager.databases.offlineDb
                // The 0 only fills a required field of the record built for deletion.
                offlineDb.offlineInfoDao().delete(OfflineInfo(item.contentId, 0, metadata = item.metaData))
            }
        }
    }
}
