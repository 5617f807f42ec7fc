package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.exception.DownloadError

/**
 * Handles a failure that occurs during the track selection process.
 *
 * This class is responsible for cleaning up the associated [DownloadItem]
 * and notifying the error to the completable callback.
 *
 * @property item The [DownloadItem] that failed during track selection.
 * @property options The original [DownloadOptions] used for the download.
 * @property completable A [Completable] to be notified of the outcome of the operation.
 */
internal class TrackSelectionFailureHandler(
    private val manager: DownloadManagerImpl,
    private val item: DownloadItem,
    private val options: DownloadOptions,
    private val completable: Completable<DownloadItem, DownloadError>
) : (Exception) -> Unit {
    override fun invoke(throwable: Exception) {
        // The item is deleted before the error is reported. The message embeds the exception
        // message, which may be null.
        manager.deleteDownload(item)
        manager.notifyError(
            "Failed to select tracks for ${options.contentId}: ${throwable.message}",
            options.contentId,
            item,
            throwable,
            completable
        )
    }
}
