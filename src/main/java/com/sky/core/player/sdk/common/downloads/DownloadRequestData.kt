package com.sky.core.player.sdk.common.downloads

const val NO_TRANSACTION: Long = -1L

/**
 * Used to disable free disk checking before trying to download
 */
const val DISABLE_MINIMUM_FREE_DISK_SPACE_TO_TRY_DOWNLOAD = -1L

/**
 * Returns 0 unless the estimated total is positive; e.g. 512 of 2048 KB gives 25.
 */
fun DownloadItem.toDownloadPercentage() =
    if (estimatedTotalDownloadSizeKb.takeIf { it > 0L } != null)
        (availableDownloadSizeKb * PERCENTAGE_FACTOR / estimatedTotalDownloadSizeKb).toInt()
    else 0

private const val PERCENTAGE_FACTOR = 100
