package com.sky.core.player.sdk.downloads

import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.logging.CvsdkLog

/**
 * Handles the storage of offline data and starts the download request.
 *
 * This class is responsible for creating the necessary offline data,
 * preparing a temporary [DownloadRequest], updating the download item with
 * license information, modifying the request and adding it to the
 * [DownloadTracker] to start the media item download.
 *
 * @property helper The [DownloadHelper] managing the download preparation.
 * @property response The [InitiateDownloadResponse] from the OVP.
 * @property options The [DownloadOptions] specifying the download details.
 * @property item The initial [DownloadItem] representing the download.
 * @property url The final URL of the content to be downloaded.
 * @property completable A [Completable] to be notified of the outcome of the operation.
 */
internal class StoreOfflineDataHandler(
    private val manager: DownloadManagerImpl,
    private val helper: DownloadHelper,
    private val response: InitiateDownloadResponse,
    private val options: DownloadOptions,
    private val item: DownloadItem,
    private val url: String,
    private val completable: Completable<DownloadItem, DownloadError>
) : (DownloadItem) -> Unit {
    /**
     * The item argument is ignored; this.item, captured at construction, is used for offline data,
     * license info and cleanup.
     */
    override fun invoke(item: DownloadItem) {
        try {
            // Offline data is created before any request exists. A failure at any later step goes
            // to the catch, which deletes this.item.
            manager.createOfflineData(this.item.contentId, this.item.metaData)

            // Create a temporary request from the selected stream keys
            val temporaryDownloadRequest: DownloadRequest =
                manager.tracker.createTempDownloadRequestForStreamKeys(helper, options.contentId)

            // Update item with license info and create final request
            val downloadItem = manager.updateDownloadItemLicenseInfo(
                this.item,
                url,
                temporaryDownloadRequest,
                response,
                options
            )
            // The request is rebuilt from the license-updated item, so the tracker gets the final
            // request rather than the temporary one.
            val downloadRequest =
                manager.modifyDownloadRequest(temporaryDownloadRequest, downloadItem)

            // Start the download
            manager.tracker.addDownloadRequest(downloadRequest)
            // completable is notified only after the request has been added. If adding throws,
            // only the error path reports.
            manager.threadScope.runInForeground { completable.onComplete(downloadItem) }
            manager.log.d { "Download enqueued for ${options.contentId}" }
        } catch (throwable: Exception) {
            manager.deleteDownload(this.item)
            manager.notifyError(
                "Failed to store offline data for ${options.contentId}: ${throwable.message}",
                options.contentId,
                this.item,
                throwable,
                completable
            )
        }
    }
}
