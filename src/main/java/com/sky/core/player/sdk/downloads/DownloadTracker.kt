/*
 * Wraps a media3 DownloadManager and a DownloadService class so callers can start, pause, resume,
 * remove and look up offline downloads, and builds DownloadHelpers for choosing the tracks to
 * fetch. Commands go to the service class given at construction as intents, while reads go
 * straight to the manager's download index. The manager's change events reach registered
 * OnDownloadListeners as state changes through an internal listener; progress reaches them only
 * when a caller invokes onDownloadProgressChanged. Track selection runs through a helper from
 * createDownloadHelper, then setUpSelectionOverrides, then a request taken from that helper.
 */
package com.sky.core.player.sdk.downloads

import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.comcast.helio.offline.DownloadRenderersFactory
import com.comcast.helio.source.Sources
import com.comcast.helio.source.dash.HelioDashManifestParser
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

internal class DownloadTracker(
    private val contextWrapper: ContextWrapper,
    private val serviceClass: Class<out DownloadService>,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val downloadManager: DownloadManager
) {

    private val log = getLogger()
    /**
     * Held in a set, so registering the same listener twice still delivers each event once.
     */
    private val callbacks: MutableSet<OnDownloadListener> = mutableSetOf()

    interface OnDownloadListener {
        fun onDownloadStateChanged(download: Download)
        fun onDownloadProgressChanged(download: Download)
    }

    /**
     * Every manager change event, whatever its state or exception, is forwarded as a state change;
     * finalException is not passed on.
     */
    private val listener = object : DownloadManager.Listener {
        @UnstableApi
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            onDownloadStateChanged(download)
        }
    }

    /**
     * Registers during construction, so events from the manager reach callbacks from the moment
     * the tracker exists.
     */
    init {
        downloadManager.addListener(listener)
    }

    /**
     * Reads a fresh snapshot from the index on each access; an empty index gives an empty list.
     */
    val allDownloads: List<Download> get() {
        val downloads = mutableListOf<Download>()
        // use closes the cursor even if reading a row throws; moveToFirst returns false on an
        // empty cursor, so the do-while body is skipped.
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val download = cursor.download
                    downloads.add(download)
                } while (cursor.moveToNext())
            }
        }
        return downloads
    }

    @UnstableApi
    fun addDownloadRequest(downloadRequest: DownloadRequest) {
        // Passing false for foreground sends the add command without asking the service to start
        // in the foreground.
        DownloadService.sendAddDownload(
            contextWrapper.context,
            serviceClass,
            downloadRequest,
            /* foreground= */ false
        )
    }

    @UnstableApi
    internal fun onDownloadStateChanged(download: Download) {
        callbacks.forEach {
            it.onDownloadStateChanged(download)
        }
    }

    @UnstableApi
    fun createDownloadHelper(contentUri: String, contentType: String): DownloadHelper {
        // EXTENSION_RENDERER_MODE_PREFER makes extension renderers take priority over the platform
        // ones when renderer capabilities are mapped.
        val renderersFactory = DownloadRenderersFactory(contextWrapper).apply {
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }

        // The MIME type is derived from the same contentType string that selects the branch below.
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(contentUri))
            .setMimeType(Sources.toMimeType(contentType))
            .build()

        return when (contentType) {
            "dash" -> {
                // DASH builds its media source by hand so the manifest is read by
                // HelioDashManifestParser, with segment and manifest requests going through the
                // given HTTP factory.
                val dataSourceFactory = DefaultDataSource.Factory(
                    contextWrapper.context,
                    httpDataSourceFactory
                )
                val dashChunkSourceFactory = DefaultDashChunkSource.Factory(dataSourceFactory)
                val dashMediaSourceFactory = DashMediaSource.Factory(dashChunkSourceFactory, httpDataSourceFactory).apply {
                    setManifestParser(HelioDashManifestParser(null))
                }
                // The renderer capabilities list decides which tracks map to which renderer, and
                // hence which ones later appear in getMappedTrackInfo.
                DownloadHelper(
                    mediaItem,
                    dashMediaSourceFactory.createMediaSource(mediaItem),
                    DownloadHelper.getDefaultTrackSelectorParameters(contextWrapper.context),
                    DefaultRendererCapabilitiesList.Factory(renderersFactory).createRendererCapabilitiesList()
                )
            }

            "hls" -> {
                // HLS uses the library's stock helper factory with the same renderers and HTTP
                // factory.
                DownloadHelper.forMediaItem(
                    mediaItem,
                    DownloadHelper.getDefaultTrackSelectorParameters(contextWrapper.context),
                    renderersFactory,
                    httpDataSourceFactory
                )
            }
            else -> {
                // Any type other than "dash" or "hls", such as "ss", fails here instead of
                // returning a helper.
                throw NotImplementedError("Content type is not implemented: $contentType")
            }
        }
    }

    @UnstableApi
    fun createTempDownloadRequestForStreamKeys(
        downloadHelper: DownloadHelper,
        contentId: String
    ): DownloadRequest {
        // The request id is contentId and its stream keys come from the helper's current
        // selections, with no custom data attached.
        return downloadHelper.getDownloadRequest(contentId, null)
    }

    @UnstableApi
    fun setUpSelectionOverrides(
        helper: DownloadHelper,
        mediaTrackMap: Map<Int, Map<Int, Map<Int, List<Int>>>>
    ) {
        // Expects the period, renderer, group, track map from DownloadUtil.generateMediaTrackMap,
        // read from a helper that has been prepared.
        for ((periodIndex, map) in mediaTrackMap) {
            val rendererCount = helper.getMappedTrackInfo(periodIndex).rendererCount
            for ((rendererIndex, groupTracksMap) in map) {
                for ((groupIndex, tracks) in groupTracksMap) {
                    // Only the renderer index is bounds-checked; for example with rendererCount 3,
                    // renderer 3 or -1 is skipped, while group and track indices are passed on as
                    // given.
                    if (rendererIndex >= 0 && rendererIndex < rendererCount) {
                        addSelectionOverride(
                            helper,
                            periodIndex,
                            rendererIndex,
                            groupIndex,
                            tracks
                        )
                    } else {
                        // When logging is disabled the bad renderer is skipped silently.
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(
                                Log.WARN,
                                log,
                                null,
                                "Error in download track selection - renderer index " +
                                        "$rendererIndex  is out of bounds for DownloadHelper " +
                                        "mappedTrackInfo.rendererCount: $rendererCount"
                            )
                        }
                    }
                }
            }
        }
    }

    @UnstableApi
    private fun addSelectionOverride(
        downloadHelper: DownloadHelper,
        periodIndex: Int,
        rendererIndex: Int,
        groupIndex: Int,
        tracks: List<Int>
    ) {
        // A new builder starts from default parameters, so each call carries only this one
        // override.
        val trackSelectionParametersBuilder =
            DefaultTrackSelector.ParametersBuilder(contextWrapper.context).apply {
                val mappedTrackInfo = downloadHelper.getMappedTrackInfo(periodIndex)
                setSelectionOverride(
                    rendererIndex,
                    mappedTrackInfo.getTrackGroups(rendererIndex),
                    DefaultTrackSelector.SelectionOverride(
                        groupIndex,
                        *tracks.toIntArray()
                    )
                )
            }
        // addTrackSelection adds to the period's existing selection instead of replacing it, so
        // calls for several groups and renderers accumulate.
        downloadHelper.addTrackSelection(periodIndex, trackSelectionParametersBuilder.build())
    }

    @UnstableApi
    fun pauseDownload(contentId: String) {
        // Any stop reason other than STOP_REASON_NONE keeps the download stopped until the reason
        // is cleared.
        DownloadService.sendSetStopReason(
            contextWrapper.context,
            serviceClass,
            contentId,
            -1,
            /* foreground= */ false
        )
    }

    @UnstableApi
    fun resumeDownload(contentId: String) {
        // Clearing the stop reason lets the manager restart the download if its other requirements
        // are met.
        DownloadService.sendSetStopReason(
            contextWrapper.context,
            serviceClass,
            contentId,
            Download.STOP_REASON_NONE,
            /* foreground= */ false
        )
    }

    @UnstableApi
    fun removeDownload(contentId: String) {
        // The service removes the download by the same id that was used as the request id.
        DownloadService.sendRemoveDownload(
            contextWrapper.context,
            serviceClass,
            contentId,
            /* foreground= */ false
        )
    }

    @UnstableApi
    fun getDownload(contentId: String): Download? {
        // Returns null when the index holds no download with this id.
        return downloadManager.downloadIndex.getDownload(contentId)
    }

    fun registerDownloadCallback(cb: OnDownloadListener) {
        callbacks.add(cb)
    }

    fun onDownloadProgressChanged(download: Download) {
        // Progress is pushed by the caller; the manager listener above never triggers this path.
        callbacks.forEach {
            it.onDownloadProgressChanged(download)
        }
    }

    @UnstableApi
    fun refreshRequirements() {
        // Delegates to DownloadServiceImpl, which is given the same context and service class as
        // the other commands.
        DownloadServiceImpl.refreshDownloadRequirements(contextWrapper, serviceClass)
    }
}
