package com.sky.core.player.sdk.downloads

import androidx.media3.exoplayer.offline.DownloadHelper
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.exception.DownloadError

/**
 * A task that prepares a download for a given content.
 *
 * This class is responsible for creating a [DownloadHelper] and initiating the
 * preparation of a download request.
 *
 * @property manager The [DownloadManagerImpl] that will be used to create the [DownloadHelper].
 * @property url The URL of the content to be downloaded.
 * @property mimeType The stream type of the content (`dash`, `ss` or `hls`).
 * @property response The [InitiateDownloadResponse] containing information about the download.
 * @property options The [DownloadOptions] specifying how to download the content.
 * @property item The [DownloadItem] representing the state of the download.
 * @property completable A [Completable] to be notified of the outcome of the download preparation.
 */
internal class PrepareDownloadTask(
    private val manager: DownloadManagerImpl,
    private val url: String,
    private val mimeType: String,
    private val response: InitiateDownloadResponse,
    private val options: DownloadOptions,
    private val item: DownloadItem,
    private val completable: Completable<DownloadItem, DownloadError>,
) : () -> Unit {
    /**
     * Runs on the foreground scope from ManifestResponseHandler. The outcome reaches completable
     * only through InitiateDownloadCallback, never directly from this method.
     */
    override fun invoke() {
        val downloadHelper = manager.tracker.createDownloadHelper(url, mimeType)
        // prepare is asynchronous, so the callback carries response, options, item and url for the
        // later steps once preparation finishes.
        downloadHelper.prepare(manager.InitiateDownloadCallback(
            response,
            options,
            item,
            url,
            completable
        ))
    }
}
