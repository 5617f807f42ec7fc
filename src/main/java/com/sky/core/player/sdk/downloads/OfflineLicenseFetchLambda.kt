/*
 * Fetches the offline license for a prepared download and settles its completable. The license
 * download runs synchronously inside invoke. On success the item completes; on any Exception the
 * item is deleted and the error is reported through the manager.
 */
package com.sky.core.player.sdk.downloads

import android.util.Log
import androidx.media3.exoplayer.offline.DownloadHelper
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.logging.CvsdkLog

internal class OfflineLicenseFetchLambda(
    private val manager: DownloadManagerImpl,
    private val options: DownloadOptions,
    private val response: InitiateDownloadResponse,
    private val helper: DownloadHelper,
    private val licenseUrl: String,
    private val contentKey: String,
    private val completable: Completable<DownloadItem, DownloadError>,
    private val item: DownloadItem,
) : () -> Unit {
    override fun invoke() {
        try {
            manager.downloadLicense(
                options,
                response.protection.type,
                helper,
                licenseUrl,
                contentKey
            )
            // The enabled check skips building the message string when logging is off.
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.DEBUG, manager.log, null, "Downloaded license for ${options.contentId}")
            }
            completable.onComplete(item)
        } catch (e: Exception) {
            manager.deleteDownload(item)
            manager.notifyError(
                "Failed to obtain offline license from OVP for ${options.contentId}: ${e.message}",
                options.contentId,
                item,
                e,
                completable
            )
        }
    }
}
