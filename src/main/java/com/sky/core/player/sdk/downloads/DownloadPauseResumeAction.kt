/*
 * Exposes pausing and resuming a download as two shared function values that take a manager and an
 * item. The private constructor limits instances to PAUSE and RESUME.
 */
package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem

/**
 * Pauses the download when [kind] is 0, otherwise resumes it.
 */
class DownloadPauseResumeAction private constructor(private val kind: Int) :
    (DownloadManager, DownloadItem) -> Unit {
    override fun invoke(downloadManager: DownloadManager, item: DownloadItem) {
        when (kind) {
            0 -> downloadManager.pauseDownload(item)
            else -> downloadManager.resumeDownload(item)
        }
    }
    companion object {
        @JvmField
        val PAUSE = DownloadPauseResumeAction(0)
        /**
         * RESUME uses kind 1, but any nonzero kind would resume as well.
         */
        @JvmField
        val RESUME = DownloadPauseResumeAction(1)
    }
}
