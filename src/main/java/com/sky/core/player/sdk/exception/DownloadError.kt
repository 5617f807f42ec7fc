package com.sky.core.player.sdk.exception

import com.sky.core.player.sdk.common.downloads.DownloadItem

/**
 * Wrapper exception class for download errors.
 * @param contentId Id of the content being downloaded.
 * @param message Error message.
 * @param download [DownloadItem] that reflects context when the error occurred.
 * @param cause Underlying exception, if any.
 */
data class DownloadError(
    val contentId: String,
    override val message: String?,
    val download: DownloadItem?,
    override val cause: Exception?,
) : Exception(message ?: "Unknown Error", cause)
