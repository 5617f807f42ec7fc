package com.sky.core.player.sdk.common.downloads

import com.sky.core.player.sdk.common.DrmSecurityLevelMode
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse

/**
 * Options ot use when downloading a video.
 */
public data class DownloadOptions(
    /**
     * An ID for the media requested.
     */
    val contentId: String,

    /**
     * Optional persona maturity rating for the download request.
     */
    val personaMaturityRating: Int? = null,

    /**
     * A [DownloadTrackSelector] to select the media required to be downloaded.
     */
    val trackSelector: DownloadTrackSelector = MaxBitRateTrackSelector(),

    /**
     * Minimal available disk space to initiate a download in bytes.
     */
    val minimumFreeDiskSpaceToTryDownloadInBytes: Long = 200000000L,

    /**
     * MetaData.
     */
    val metaData: HashMap<String, String>? = null,

    /**
     * The DRM security level mode used for the download.
     */
    val drmSecurityLevelMode: DrmSecurityLevelMode = DrmSecurityLevelMode.INTERNAL_ALLOWLIST,

    /**
     * Whether a manifest manipulator is used for this download.
     */
    var usesManifestManipulator: Boolean = false,

    /**
     * A callback that maps the OVP's download response to metadata for the download.
     */
    val onOvpResponse: (InitiateDownloadResponse) -> HashMap<String, String> = { hashMapOf() },
)
