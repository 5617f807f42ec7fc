package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.exception.DownloadError

/**
 * Offline downloads feature. Used to download or delete single or group of [DownloadItem]. This class is used to create, remove and change download
 * state of an asset.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
public interface DownloadManager {

    /** register for download events and actions such as: onProgressUpdate and onDownloadStateChanged */
    public fun addDownloadObserver(downloadObserver: DownloadObserver)

    /** unregister for download events and actions such as: onProgressUpdate and onDownloadStateChanged */
    public fun clearDownloadObserver()

    /** register for database events such as: onDatabaseChanged */
    public fun addDatabaseObserver(databaseObserver: DatabaseObserver)

    /** unregister for database events such as: onDatabaseChanged */
    public fun clearDatabaseObserver()

    /** used to create new download. Once download created can track progress updates using observers */
    public fun startDownload(downloadOptions: DownloadOptions, callback: Completable<DownloadItem, DownloadError>)

    /** used to delete download. Once download deleted can track any changes in progress updates using observers */
    public fun deleteDownload(assetToRemove: DownloadItem, callback: Completable<String, Exception>? = null)

    /** Delete all downloads forceDelete -> will also delete downloads with pending deletion = true **/
    public fun deleteAllDownloads(forceDelete: Boolean = false, callback: () -> Unit)

    /** The Downloads running on the device **/
    public fun getDownloads(): Array<DownloadItem>

    /** The Downloads pending deletion on the device **/
    public fun getPendingDeletion(): List<DownloadItem>

    /** Delete pending downloads **/
    public fun deletePendingDownloads(onFinished: () -> Unit)

    /** Sets whether media is finalised in debug mode */
    public fun finaliseInDebugMode(finalise: Boolean)

    /** used to pause download.
     * [DownloadItem] can be resumed by running [resumeDownload] function. */
    public fun pauseDownload(assetToPause: DownloadItem)

    /** used to resume download. */
    public fun resumeDownload(assetToPause: DownloadItem)
}
