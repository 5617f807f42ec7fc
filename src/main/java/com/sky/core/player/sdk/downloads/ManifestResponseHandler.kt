/*
 * Turns an OVP initiate-download response into a queued DownloadItem and starts asset preparation.
 * Metadata comes from the options plus the options' response callback. The highest-CDN-priority
 * stream URL is optionally rewritten with track-selection params, and the transport string picks
 * the mime type for a PrepareDownloadTask run in the foreground. An unsupported transport or any
 * thrown exception deletes the item and reports the error through the completable instead.
 */
package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.exception.DownloadError

/**
 * Handles the [InitiateDownloadResponse] from the OVP.
 *
 * This class is responsible for processing the metadata callback provided in [DownloadOptions],
 * preparing the final [DownloadItem] object, and initiating the asset preparation with the [DownloadHelper]
 * based on the stream transport type (HSS, HLS, or DASH).
 *
 * @property options The [DownloadOptions] containing user-defined configurations.
 * @property manager The [DownloadManagerImpl] that originated the request.
 * @property completable A [Completable] to be notified of the outcome of the operation.
 */
internal class ManifestResponseHandler(
    private val options: DownloadOptions,
    private val manager: DownloadManagerImpl,
    private val completable: Completable<DownloadItem, DownloadError>
) : (InitiateDownloadResponse) -> Unit {
    override fun invoke(response: InitiateDownloadResponse) {
        // Any exception below, such as a failing cast or a transport name that
        // OVP.Transport.valueOf rejects, lands in the catch and is reported through the
        // completable.
        try {
            val metaData = HashMap<String, String>()
            // Options metadata goes in first, so callback keys overwrite it; if both supply "k",
            // the callback's value is kept.
            options.metaData?.let { metaData.putAll(it) }
            val callbackMetaData =
                options.onOvpResponse.invoke(response) as HashMap<String, String>?
            callbackMetaData?.let { metaData.putAll(it) }

            val highestPriorityStreamUrl = response.getStreamUrlWithHighestCdnPriority()
            // The manipulator appends the forced-narrative param and enables all audio and
            // subtitle languages, adding no other query params.
            val modifiedUrl = if (options.usesManifestManipulator) {
                manager.urlUtil.addParamsToUrl(
                    highestPriorityStreamUrl,
                    emptyMap(),
                    DownloadCallbacks(manager).addTrackSelectionParams
                )
            } else {
                highestPriorityStreamUrl
            }

            // The transaction id becomes the item id, and a null protection asset id becomes an
            // empty string.
            val downloadItem = DownloadItem(
                id = response.transactionId,
                contentUrl = modifiedUrl,
                contentId = response.contentId,
                assetId = (response.protection.assetId ?: ""),
                state = DownloadState.Queued,
                transport = OVP.Transport.valueOf(response.asset.format.transport),
                metaData = metaData
            )

            // Maps each supported transport to the mime string the tracker's download helper is
            // created with.
            val mimeType = when (response.asset.format.transport) {
                "HSS" -> "ss"
                "HLS" -> "hls"
                "DASH" -> "dash"
                else -> {
                    manager.deleteDownload(downloadItem)
                    manager.notifyError(
                        message = "Unsupported transport type ${response.asset.format.transport} for ${options.contentId}",
                        contentId = options.contentId,
                        downloadItem = downloadItem,
                        throwable = null,
                        completable = completable
                    )
                    // A null mime type skips the preparation step below.
                    null
                }
            }

            mimeType?.let {
                // Preparation runs on the foreground scope, where the helper is created and
                // prepared.
                manager.threadScope.runInForeground(
                    PrepareDownloadTask(
                        manager, modifiedUrl, it, response, options, downloadItem, completable
                    )
                )
            }
        } catch (throwable: Exception) {
            // The parsed item may not exist yet, so a fresh one is built from the content id with
            // the response's transaction id.
            val newDownloadItem = DownloadItem(options.contentId).copy(id = response.transactionId)
            manager.deleteDownload(newDownloadItem)
            manager.notifyError(
                "Failed to parse OVP response for ${options.contentId}: ${throwable.message}",
                options.contentId,
                newDownloadItem,
                throwable,
                completable
            )
        }
    }
}
