/*
 * Models a playout response for downloaded content, filling the PlayoutResponse contract with
 * session, protection and optional metadata, plus a record identifier and optional offline
 * key-value data. The asset type is always Download, and ad instructions start null and can be
 * assigned only from inside this class.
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
 * Of the constructor properties only session is mutable, and streamType and bookmark have no
 * default, so callers must pass them even when they are null.
 */
data class DownloadResponse(
    override var session: Session,
    override val streamType: StreamFormatType?,
    override val protection: Protection,
    override val asset: Asset?=null,
    override val heartbeat: Heartbeat?=null,
    override val thirdPartyData: ThirdParty?=null,
    override val contentId: String?=null,
    override val serviceKey: String?=null,
    val recordId :Long,
    val offlineData: HashMap<String, String>?=null,
    override val bookmark: Bookmark?,
    override val containsMandatoryPinEvents: Boolean = false,
    override val nielsenTrackingType: NielsenTrackingType?=null,
    override val videoFormat: VideoFormat?=null,

) : PlayoutResponse {
    /**
     * Because this is declared in the body, the data-class equals, hashCode and copy ignore it.
     */
    override var adInstructions: AdInstructions? = null
        private set
    override val assetType: PlaybackType = PlaybackType.Download

}
