/*
 * Handles a failed download initialisation in one of two ways chosen by mode: mode 0 takes a
 * DownloadError, and any other mode takes an OvpException and reports it through the manager.
 */
package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.exception.OvpException

internal class DownloadInitErrorLambda(
    private val manager: DownloadManagerImpl,
    private val options: DownloadOptions,
    private val completable: Completable<DownloadItem, DownloadError>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val error = p as DownloadError
                // The content id leaves the initialising map before the completable fails, so the
                // entry is already gone when onError runs.
                manager.downloadInInitialisingState.remove(options.contentId)
                completable.onError(error)
            }
            else -> {
                val error = p as OvpException
                // The current initialising entry, or null if there is none, is passed along; this
                // branch does not remove it.
                manager.notifyError(
                    "Failed to initiate download from OVP for ${options.contentId}: ${error.message}",
                    options.contentId,
                    manager.downloadInInitialisingState[options.contentId],
                    error,
                    completable
                )
            }
        }
    }
}
