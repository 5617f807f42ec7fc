/*
 * Wraps deleteDownload as one shared function value, so callers can pass DELETE wherever a
 * (DownloadManager, DownloadItem) action is expected.
 */
package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem

class DownloadDeleteAction private constructor() : (DownloadManager, DownloadItem) -> Unit {
    override fun invoke(downloadManager: DownloadManager, item: DownloadItem) {
        downloadManager.deleteDownload(item)
    }

    companion object {
        @JvmField
        val DELETE = DownloadDeleteAction()
    }
}
