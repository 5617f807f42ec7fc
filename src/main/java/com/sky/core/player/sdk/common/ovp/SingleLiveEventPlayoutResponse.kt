/*
 * Holds a single live event playout as a PlayoutResponse; protection is a required constructor
 * argument, and durationMs and rating are extra members outside the interface.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.StreamFormatType

data class SingleLiveEventPlayoutResponse(
    override var session: OVP.Session,
    override val streamType: StreamFormatType?,
    override val protection: OVP.Protection,
    override val asset: OVP.Asset? = null,
    override val heartbeat: OVP.Heartbeat? = null,
    override val thirdPartyData: OVP.ThirdParty? = null,
    override val contentId: String? = null,
    override val serviceKey: String? = null,
    val durationMs: Long? = null,
    val rating: String? = null,
    override val containsMandatoryPinEvents: Boolean = false,
    override val nielsenTrackingType: OVP.NielsenTrackingType? = null,
    override val adInstructions: OVP.AdInstructions? = null,
    override val videoFormat: OVP.VideoFormat? = null
) : PlayoutResponse {

    /**
     * Bookmark is always null, and assetType is fixed to SingleLiveEvent whatever the constructor
     * receives.
     */
    override val bookmark: OVP.Bookmark? = null
    override val assetType: PlaybackType = PlaybackType.SingleLiveEvent
}
