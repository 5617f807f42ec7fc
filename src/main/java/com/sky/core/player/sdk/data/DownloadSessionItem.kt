/*
 * Represents a downloaded asset as a session item of Download playback type, holding a record id,
 * the DownloadItem and an optional credits start time. The secondary constructor builds a
 * DownloadItem from a stream URL, asset id and DRM type, and stores the DRM type name in the
 * item's offline metadata. drmType reads that name back from the metadata.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadLicenseInformation
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import java.util.HashMap

data class DownloadSessionItem(
    val recordId: Long,
    val item: DownloadItem,
    val startOfCreditsInMilliseconds: Long? = null
) : SessionItem(PlaybackType.Download) {

    public constructor(
        downloadStreamUrl: String,
        recordId: Long,
        assetId: String,
        drmType: DrmType
    ) : this(
        recordId,
        createDownloadItem(downloadStreamUrl, assetId, drmType)
    )

    /**
     * Yields null when there is no metadata, no drm-type key, or a name that matches no DrmType
     * entry; matching uses the exact, case-sensitive enum name.
     */
    public val drmType: DrmType?
        get() = item.offlineMetadata()?.get("drm-type")
            ?.let { drmTypeString ->
                DrmType.entries.firstOrNull { it.name == drmTypeString }
            }

    private companion object {
        private fun createDownloadItem(downloadStreamUrl: String, assetId: String, drmType: DrmType): DownloadItem {
            return DownloadItem(
                id = "",
                url = downloadStreamUrl,
                contentId = assetId,
                assetId = assetId,
                state = DownloadState.Downloaded,
                transport = OVP.Transport.fromManifestUrl(downloadStreamUrl),
                licenseInformation = DownloadLicenseInformation(null, null, HashMap<String, String>())
            ).apply {
                offlineMetadata()?.put("stream-keys", "")
                offlineMetadata()?.put("drm-type", drmType.name)
            }
        }
    }
}
