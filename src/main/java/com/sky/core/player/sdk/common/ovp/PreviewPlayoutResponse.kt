/*
 * Holds a preview playout as a PlayoutResponse. The constructor takes the session, the stream type
 * and optional metadata, and the body fixes the members a preview never receives.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.StreamFormatType

data class PreviewPlayoutResponse(
    override var session: OVP.Session,
    override val streamType: StreamFormatType?,
    override val asset: OVP.Asset? = null,
    val rating: String? = null,
    override val bookmark: OVP.Bookmark? = null,
    override val contentId: String? = null,
    override val serviceKey: String? = null,
    override val containsMandatoryPinEvents: Boolean = false,
    override val nielsenTrackingType: OVP.NielsenTrackingType? = null,
    override val videoFormat: OVP.VideoFormat? = null,
    ) : PlayoutResponse {

    override val assetType: PlaybackType = PlaybackType.Preview
    override val adInstructions: OVP.AdInstructions? = null
    override val heartbeat: OVP.Heartbeat? = null
    override val thirdPartyData: OVP.ThirdParty? = null
    /**
     * DRM is pinned to DrmType.None, and ads, heartbeat and third-party data are always null; as
     * body properties, these stay out of the data class's equals, hashCode and copy.
     */
    override val protection: OVP.Protection = OVP.Protection(DrmType.None)
}
