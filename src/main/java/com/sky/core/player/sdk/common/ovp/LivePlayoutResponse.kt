/*
 * Holds a live playout response. Every constructor field overrides PlayoutResponse, while the
 * bookmark is fixed to null and the asset type to Linear, so callers cannot set either.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.StreamFormatType

data class LivePlayoutResponse(
    override var session: OVP.Session,
    override val streamType: StreamFormatType?,
    override val protection: OVP.Protection,
    override val asset: OVP.Asset? = null,
    override val heartbeat: OVP.Heartbeat? = null,
    override val thirdPartyData: OVP.ThirdParty? = null,
    override val contentId: String? = null,
    override val serviceKey: String? = null,
    override val containsMandatoryPinEvents: Boolean = false,
    override val nielsenTrackingType: OVP.NielsenTrackingType? = null,
    override val adInstructions: OVP.AdInstructions? = null,
    override val videoFormat: OVP.VideoFormat? = null,
) : PlayoutResponse {
    override val bookmark: OVP.Bookmark? = null
    /**
     * Fixed at Linear whatever the inputs are, so isLive() is true for every instance of this
     * class.
     */
    override val assetType: PlaybackType = PlaybackType.Linear
}
