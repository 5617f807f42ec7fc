/*
 * Chains the download start steps through three modes of one class. Mode 2, and any value other
 * than 0 or 1, asks for pending downloads to be deleted and passes a mode 1 instance as the
 * callback. Mode 1 checks free disk space with a mode 0 instance as the callback. Mode 0 initiates
 * the download.
 */
package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.exception.DownloadError

internal class DownloadStartLambda(
    private val manager: DownloadManagerImpl,
    private val options: DownloadOptions,
    private val completable: Completable<DownloadItem, DownloadError>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                manager.initiateDownload(options, completable)
            }
            1 -> {
                manager.checkMinimumFreeDiskSpace(options, completable,
                    DownloadStartLambda(manager, options, completable, 0))
            }
            else -> {
                manager.deletePendingDownloads(
                    DownloadStartLambda(manager, options, completable, 1)
                )
            }
        }
    }
}
