/*
 * Supplies a single factory for CommonPlayoutResponseData in which every field except videoFormat
 * has a default. A caller names only the fields a case depends on and gets placeholder strings,
 * zero timings and no DRM for the rest.
 */
package com.sky.core.player.addon.common.stubs

import com.sky.core.player.addon.common.playout.CommonDrmType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonStreamFormatType

/**
 * Stateless holder with no fields, so calls to stub do not affect each other.
 */
object CommonPlayoutResponseDataStub {
    /**
     * Passes each argument straight into the constructor. Default arguments are evaluated on every
     * call, so each call without overrides gets new session, protection, asset, heartbeat,
     * third-party and bookmark objects. videoFormat has no parameter and is always HighDefinition.
     * contentId, serviceKey and nielsenTrackingType default to null, thirdPartyData may be passed
     * as null to drop both the Conviva and Freewheel data, and durationMs defaults to 0 rather
     * than null. Heartbeat timeout and interval are 0, and the bookmark starts at offset 0.
     */
    fun stub(
        contentId: String? = null,
        serviceKey: String? = null,
        playbackType: CommonPlaybackType = CommonPlaybackType.Vod,
        streamType: CommonStreamFormatType = CommonStreamFormatType.DASH,
        session: CommonPlayoutResponseData.Session = CommonPlayoutResponseData.Session.Original(
            streamManifestUrl = "Stream Url",
            adConfigUrl = "Ads Url",
        ),
        protection: CommonPlayoutResponseData.Protection = CommonPlayoutResponseData.Protection(
            drmType = CommonDrmType.None,
            assetId = "Asset Id",
            token = "Licence Token",
            userId = "User Id",
            licenceServerUrl = "Licence Acquisition Url",
            deviceId = "Device Id",
            drmContentId = "Content Reference",
        ),

        asset: CommonPlayoutResponseData.Asset = CommonPlayoutResponseData.Asset(
            metadata = emptyList(),
            capabilities = CommonPlayoutResponseData.Capabilities(
                transport = "Transport",
                protection = "Protection",
                videoCodec = CommonPlayoutResponseData.VideoCodec.Unknown,
                audioCodec = CommonPlayoutResponseData.AudioCodec.Unknown,
                container = "Container",
                colorSpace = CommonPlayoutResponseData.ColorSpace.Unknown,
            ),
        ),
        heartbeat: CommonPlayoutResponseData.Heartbeat = CommonPlayoutResponseData.Heartbeat(
            url = "Heartbeat Url",
            timeout = 0,
            interval = 0,
        ),
        thirdPartyData: CommonPlayoutResponseData.ThirdParty? = CommonPlayoutResponseData.ThirdParty(
            conviva = CommonPlayoutResponseData.ConvivaData(
                userId = "user id",
            ),
            freewheel = CommonPlayoutResponseData.FreewheelData(
                playerKey = "user id",
                domain = "content id",
                profile = "ad compatibility profile",
                isDebugEnabled = false,
            ),
        ),
        bookmark: CommonPlayoutResponseData.Bookmark = CommonPlayoutResponseData.Bookmark(
            initialOffsetInMillis = 0,
        ),
        nielsenTrackingType: CommonPlayoutResponseData.NielsenTrackingType? = null,
        durationMs: Long? = 0,
    ): CommonPlayoutResponseData =
        CommonPlayoutResponseData(
            contentId = contentId,
            serviceKey = serviceKey,
            playbackType = playbackType,
            streamType = streamType,
            session = session,
            protection = protection,
            asset = asset,
            heartbeat = heartbeat,
            thirdPartyData = thirdPartyData,
            bookmark = bookmark,
            nielsenTrackingType = nielsenTrackingType,
            videoFormat = CommonPlayoutResponseData.VideoFormat.HighDefinition,
            durationMs = durationMs,
        )
}
