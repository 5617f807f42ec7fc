package com.sky.core.player.sdk.downloads

import androidx.media3.exoplayer.offline.DownloadHelper
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.exception.DownloadError

/**
 * A task that applies the selected tracks to a download.
 *
 * This class is responsible for generating a media track map from the selected tracks,
 * setting up the selection overrides in the [DownloadHelper], and initiating
 * the license acquisition process. It is run on a background thread once the
 * tracks have been selected.
 *
 * @property manager The [DownloadManagerImpl] handling the download.
 * @property selectedTracks The set of [TrackInfo] objects representing the tracks to be downloaded.
 * @property helper The [DownloadHelper] managing the download preparation.
 * @property response The [InitiateDownloadResponse] containing information about the download.
 * @property options The [DownloadOptions] specifying how to download the content.
 * @property item The [DownloadItem] representing the state of the download.
 * @property url The final URL of the content to be downloaded.
 * @property completable A [Completable] to be notified of the outcome of the download preparation.
 */
internal class SelectTracksTask(
    private val manager: DownloadManagerImpl,
    private val selectedTracks: Set<TrackInfo>,
    private val helper: DownloadHelper,
    private val response: InitiateDownloadResponse,
    private val options: DownloadOptions,
    private val item: DownloadItem,
    private val url: String,
    private val completable: Completable<DownloadItem, DownloadError>
): () -> Unit {
    /**
     * Called on a background thread by DownloadUiCallback.
     */
    override fun invoke() {
        val mediaTrackMap = manager.util.generateMediaTrackMap(selectedTracks)
        // The overrides must be on helper before license acquisition, which receives the same
        // helper.
        manager.tracker.setUpSelectionOverrides(helper, mediaTrackMap)

        // On license success StoreOfflineDataHandler stores offline data and enqueues the request.
        // The error handler only forwards to the download observer, if one is set.
        val storeOfflineDataHandler =
            StoreOfflineDataHandler(manager, helper, response, options, item, url, completable)
        val downloadErrorHandler = DownloadCallbacks(manager).notifyDownloadError
        manager.acquireLicense(
            helper, response, options, item, url,
            Completable(storeOfflineDataHandler, downloadErrorHandler)
        )
    }
}
