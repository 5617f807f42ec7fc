/*
 * Holds a download's details in a Parcelable form and converts them to and from DownloadItem.
 * from() and to() map the shared fields one to one. update() refreshes the state and sizes from a
 * Media3 Download. Every method returns a new object rather than changing this one. The private
 * offlineMetaData is never filled from a DownloadItem; it only surfaces in to() when there is no
 * license information.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable

import androidx.media3.exoplayer.offline.Download

import com.sky.core.player.sdk.common.ovp.OVP

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading for all constructor properties, and
 * JvmOverloads lets Java callers leave out any trailing arguments that have defaults.
 */
@Parcelize
data class DownloadItemData @JvmOverloads constructor(
    var id: String = "",
    var url: String = "",
    var contentId: String = "",
    var assetId: String = "",
    var state: DownloadState = DownloadState.Queued,
    var transport: OVP.Transport = OVP.Transport.DASH,
    var estimatedBitrateBPS: Int = 0,
    var availableDownloadSizeKb: Long = 0L,
    var estimatedTotalDownloadSizeKb: Long = 0L,
    var metaData: HashMap<String, String>? = null,
    private var offlineMetaData: HashMap<String, String>? = null,
    val licenseInformation: DownloadLicenseInformation? = null,
    val bookmark: Bookmark? = null
) : Parcelable {

    /**
     * offlineMetaData is not among the copied fields, so the result keeps this instance's value
     * for it.
     */
    fun from(downloadItem: DownloadItem) = copy(
        id = downloadItem.id,
        url = downloadItem.url,
        contentId = downloadItem.contentId,
        assetId = downloadItem.assetId,
        state = downloadItem.state,
        transport = downloadItem.transport,
        estimatedBitrateBPS = downloadItem.estimatedBitrateBPS,
        availableDownloadSizeKb = downloadItem.availableDownloadSizeKb,
        estimatedTotalDownloadSizeKb = downloadItem.estimatedTotalDownloadSizeKb,
        metaData = downloadItem.metaData,
        licenseInformation = downloadItem.licenseInformation,
        bookmark = downloadItem.bookmark
    )

    /**
     * The result always has non-null license information, because of the fallback below.
     */
    fun to(): DownloadItem = DownloadItem(
        id = id,
        url = url,
        contentId = contentId,
        assetId = assetId,
        state = state,
        transport = transport,
        estimatedBitrateBPS = estimatedBitrateBPS,
        availableDownloadSizeKb = availableDownloadSizeKb,
        estimatedTotalDownloadSizeKb = estimatedTotalDownloadSizeKb,
        metaData = metaData,
        // Without license information, the offline metadata is carried in a new one
        licenseInformation = licenseInformation ?: DownloadLicenseInformation(null, null, offlineMetaData),
        bookmark = bookmark
    )

    /**
     * Fields other than state and sizes stay as they are, and the bitrate estimate is reset to
     * zero. For example, 5,000,000 bytes at 25.0 percent gives 5000 kB available and 5,000,000 ×
     * 100 / 25 × 0.001 = 20000 kB in total.
     */
    fun update(download: Download) = copy(
        state = download.toDownloadState(),
        estimatedBitrateBPS = 0,
        availableDownloadSizeKb = (download.bytesDownloaded * TO_KILOBYTES).toLong(),
        // Total size is extrapolated from the bytes downloaded so far and the percentage done
        estimatedTotalDownloadSizeKb = (((download.bytesDownloaded * 100.0) / (download.percentDownloaded) * TO_KILOBYTES).toLong())
    )

    /**
     * Restarting counts as queued and removing counts as deleted; any other value makes error()
     * throw an IllegalStateException.
     */
    private fun Download.toDownloadState(): DownloadState = when (state) {
        Download.STATE_QUEUED,
        Download.STATE_RESTARTING -> DownloadState.Queued

        Download.STATE_STOPPED -> DownloadState.Paused

        Download.STATE_DOWNLOADING -> DownloadState.Downloading

        Download.STATE_COMPLETED -> DownloadState.Downloaded

        Download.STATE_FAILED -> DownloadState.Failed

        Download.STATE_REMOVING -> DownloadState.Deleted

        else -> error("$state is not a known Download state")

    }

    private companion object {
        /**
         * Multiplier that turns bytes into decimal kilobytes of 1000 bytes each.
         */
        private const val TO_KILOBYTES = 0.001
    }
}
