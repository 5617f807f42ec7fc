package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.logging.CvsdkLog

/**
 * Handles the deletion of all pending download items.
 *
 * This class is responsible for executing the batch deletion of the pending
 * downloads and notifying a completion listener.
 *
 * @property manager The [DownloadManagerImpl] that will be used to delete downloads.
 * @property pendingDownloads The list of [DownloadItem]s to be deleted.
 * @property onComplete A lambda to be executed after the pending downloads have been deleted.
 */
internal class ClearPendingDownloads(
    private val manager: DownloadManagerImpl,
    private val pendingDownloads: List<DownloadItem>,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        // Suspends until the batch deletion returns, so onComplete runs only after it. An
        // exception skips both the log and onComplete.
        manager.executeBatchDeletePendingDownloads(pendingDownloads)
        manager.log.d { "All pending Downloads deleted. Ready to start new Download." }
        onComplete()
    }
}
