/*
 * Carries the playout data for a full event replay and implements PlayoutResponse with an asset
 * type that cannot change.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.common.ovp.OVP.AdInstructions
import com.sky.core.player.sdk.common.ovp.OVP.Asset
import com.sky.core.player.sdk.common.ovp.OVP.Bookmark
import com.sky.core.player.sdk.common.ovp.OVP.Heartbeat
import com.sky.core.player.sdk.common.ovp.OVP.NielsenTrackingType
import com.sky.core.player.sdk.common.ovp.OVP.Protection
import com.sky.core.player.sdk.common.ovp.OVP.Session
import com.sky.core.player.sdk.common.ovp.OVP.ThirdParty
import com.sky.core.player.sdk.common.ovp.OVP.VideoFormat
import com.sky.core.player.sdk.data.StreamFormatType

/**
 * Only session is a var, so it can be swapped after construction. streamType, protection and
 * bookmark have no defaults and must always be passed, even though bookmark may be null. rating
 * has no override, so it is not part of PlayoutResponse.
 */
data class FullEventReplayPlayoutResponse(
    override var session: Session,
    override val streamType: StreamFormatType?,
    override val protection: Protection,
    override val asset: Asset? = null,
    override val heartbeat: Heartbeat? = null,
    override val thirdPartyData: ThirdParty? = null,
    val rating: String? = null,
    override val bookmark: Bookmark?,
    override val contentId: String? = null,
    override val serviceKey: String? = null,
    override val containsMandatoryPinEvents: Boolean = false,
    override val nielsenTrackingType: NielsenTrackingType? = null,
    override val adInstructions: AdInstructions? = null,
    override val videoFormat: VideoFormat? = null,
) : PlayoutResponse {
    /**
     * Because this is declared in the body, equals, hashCode, copy and toString ignore it, and
     * every instance reports FullEventReplay.
     */
    override val assetType: PlaybackType = PlaybackType.FullEventReplay
}
