/*
 * Carries playout details for video-on-demand content through the PlayoutResponse contract, with
 * the asset type fixed to VOD.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.StreamFormatType

/**
 * Only session is a var, so it can be reassigned after construction; bookmark and streamType have
 * no defaults and must always be passed, even as null.
 */
data class VodPlayoutResponse constructor(
    override var session: OVP.Session,
    override val streamType: StreamFormatType?,
    override val protection: OVP.Protection,
    override val asset: OVP.Asset? = null,
    override val heartbeat: OVP.Heartbeat? = null,
    override val thirdPartyData: OVP.ThirdParty? = null,
    val rating: String? = null,
    override val bookmark: OVP.Bookmark?,
    override val contentId: String? = null,
    override val serviceKey: String? = null,
    val durationMs: Long? = null,
    override val containsMandatoryPinEvents: Boolean = false,
    override val nielsenTrackingType: OVP.NielsenTrackingType? = null,
    override val adInstructions: OVP.AdInstructions? = null,
    override val videoFormat: OVP.VideoFormat? = null,
) : PlayoutResponse {
    /**
     * As a getter rather than a constructor property, it is left out of the data class's equals,
     * hashCode and copy.
     */
    override val assetType: PlaybackType
        get() = PlaybackType.VOD
}
