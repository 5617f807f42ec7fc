package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * Session item built from raw manifest URLs.
 *
 * @property manifestUrls list of manifest candidates.
 * @property drmType [DrmType] for the stream.
 * @property licenseAcquisitionUrl optional DRM license acquisition URL.
 * @property assetType playback type of the stream.
 */
data class RawSessionItem(
    val manifestUrls: List<String>,
    override val assetType: PlaybackType,
    val drmType: DrmType = DrmType.None,
    val licenseAcquisitionUrl: String? = null
) : SessionItem(assetType) {

    /**
     * Single-manifest form that wraps the URL in a one-element list, so "a" becomes ["a"]. DRM
     * still defaults to None, with no license URL.
     */
    constructor(
        manifestUrl: String,
        assetType: PlaybackType,
        drmType: DrmType = DrmType.None,
        licenseAcquisitionUrl: String? = null
    ) : this(
        manifestUrls = listOf(manifestUrl),
        assetType = assetType,
        drmType = drmType,
        licenseAcquisitionUrl = licenseAcquisitionUrl
    )
}
