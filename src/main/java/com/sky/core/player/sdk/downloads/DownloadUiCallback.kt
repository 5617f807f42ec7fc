/*
 * Receives the chosen track set and hands it, together with the helper, response, options, item,
 * URL and completable captured at construction, to a SelectTracksTask.
 */
package com.sky.core.player.sdk.downloads

import androidx.media3.exoplayer.offline.DownloadHelper
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.exception.DownloadError

/**
 * Invoked with the tracks selected for a download.
 *
 * Runs a [SelectTracksTask] for the selection on a background thread.
 */
internal class DownloadUiCallback(
    private val manager: DownloadManagerImpl,
    private val helper: DownloadHelper,
    private val response: InitiateDownloadResponse,
    private val options: DownloadOptions,
    private val item: DownloadItem,
    private val url: String,
    private val completable: Completable<DownloadItem, DownloadError>
) : (Set<TrackInfo>) -> Unit {
    /**
     * Returns at once, so success or failure reaches the caller only through the completable the
     * task carries.
     */
    override fun invoke(selection: Set<TrackInfo>) {
        // Running off the calling thread keeps track overrides and license acquisition from
        // blocking it.
        manager.threadScope.runInBackground(
            SelectTracksTask(manager, selection, helper, response, options, item, url, completable)
        )
    }
}
