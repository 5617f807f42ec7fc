package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.ForwardCompletable
import com.sky.core.player.sdk.concurrent.CountDownLatch
import com.sky.core.player.sdk.logging.CvsdkLog

/**
 * Deletes all downloads.
 *
 * This class iterates over all downloads currently tracked by the [DownloadManagerImpl]
 * and deletes them one by one. It uses a [CountDownLatch] to wait until all deletions
 * have completed.
 *
 * @property manager The [DownloadManagerImpl] that will be used to delete downloads.
 * @property deleteAll If true, also requests deletion of all pending downloads.
 * @property onComplete A lambda to be executed once the deletion has finished.
 */
internal class DeleteAllDownloads(
    private val manager: DownloadManagerImpl,
    private val deleteAll: Boolean,
    private val onComplete: () -> Unit
) {
    /**
     * Every tracked download is deleted, and the suspension lasts until each deletion has reported
     * completion. After that, either pending downloads are also cleared or onComplete runs
     * directly.
     */
    suspend fun run() {
        val downloads = manager.tracker.allDownloads
        // With no downloads there is nothing to wait for, so the latch is null and the countdown
        // and await calls are skipped.
        val countDownLatch = if (downloads.isNotEmpty()) CountDownLatch(downloads.size) else null
        downloads.map { manager.mapDownloadItem(it) }
            .forEach { download ->
                manager.deleteDownload(download, ForwardCompletable { countDownLatch?.countDown() })
            }
        // Suspends until each per-download completion callback has counted down once.
        countDownLatch?.await()
        if (deleteAll) {
            CvsdkLog.w(
                manager.log,
                "Requested deletion of all downloads references."
            )
            // onComplete is handed on, so deletePendingDownloads runs it rather than this method.
            manager.deletePendingDownloads(onComplete = onComplete)
        } else {
            onComplete()
        }
    }
}
