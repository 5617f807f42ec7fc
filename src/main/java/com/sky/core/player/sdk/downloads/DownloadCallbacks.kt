package com.sky.core.player.sdk.downloads

import android.net.Uri
import androidx.media3.exoplayer.offline.Download
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.logging.CvsdkLog

/**
 * A set of callbacks used by the [DownloadManagerImpl].
 *
 * Each callback encapsulates a piece of logic from [DownloadManagerImpl].
 */
internal class DownloadCallbacks(
    private val manager: DownloadManagerImpl,
) {
    /**
     * A lambda function that takes a [Uri.Builder] and applies manifest manipulations to it:
     * it adds the forced narrative parameter and enables all audio and subtitle languages.
     */
    val addTrackSelectionParams = { builder: Uri.Builder ->
        manager.manifestManipulatorUtilFactory(builder)
            .appendForcedNarrativeParam()
            .enableAllAudioLanguages()
            .enableAllSubtitleLanguages()
        Unit
    }

    /**
     * A lambda function that takes an [Exception] and logs that a download was not removed.
     */
    val logKeySetNotRemoved = { e: Exception ->
        manager.log.d { "Download $e not removed" }
        Unit
    }

    /**
     * A lambda function that maps a [Download] object to a [DownloadItem], relying on configuration internal to the [DownloadManagerImpl].
     *
     * @return The created [DownloadItem] object.
     */
    val mapDownloadItem = { download: Download ->
        manager.mapDownloadItem(download)
    }

    /**
     * A lambda function that forwards download errors to the download observer, if any.
     */
    val notifyDownloadError = { error: DownloadError ->
        manager.downloadObserver?.onDownloadError(error)
        Unit
    }
}
