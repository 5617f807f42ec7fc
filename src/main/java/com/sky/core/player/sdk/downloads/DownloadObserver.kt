package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.exception.DownloadError

/** Observer for download state changes and DownloadException **/
public interface DownloadObserver {
    /** on progress updated. [DownloadItem] parameter has all information about downloaded assets */
    public fun onProgressUpdate(downloadItem: DownloadItem)

    /** on [DownloadItem] state has been changed eg: error, completed, paused etc. */
    public fun onDownloadStateChanged(downloadItem: DownloadItem)

    /** on error **/
    public fun onDownloadError(downloadError: DownloadError)
}
