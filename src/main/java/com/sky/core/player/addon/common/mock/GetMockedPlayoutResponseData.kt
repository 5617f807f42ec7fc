/*
 * Builds fixed playout-response test data. getMockedPlayoutResponseData assembles a
 * CommonPlayoutResponseData from a session, an asset and constant protection, heartbeat and
 * third-party parts, and every argument has a default so a test overrides only what it checks. The
 * asset comes from getMockedAsset, which passes three fixed CDN entries through a mapper and
 * attaches capabilities from getMockedCapabilities. Sessions come from getMockedOriginalSession,
 * or from getMockedSsaiModifiedSession, which wraps an original session built from the same URLs.
 */
package com.sky.core.player.addon.common.mock

import com.sky.core.player.addon.common.playout.CommonDrmType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonStreamFormatType

/**
 * The mapper receives each CDN's list index and entry, and returning null drops that entry. For
 * example, { i, c -> if (i == 0) null else c } keeps only the second and third CDNs. The default
 * returns each entry unchanged, so all three stay in order.
 */
internal fun getMockedAsset(
    transport: String = "transport",
    cdnMapper: (Int, CommonPlayoutResponseData.Cdn) -> CommonPlayoutResponseData.Cdn? = { _, cdn -> cdn },
): CommonPlayoutResponseData.Asset = CommonPlayoutResponseData.Asset(
    listOf(
        CommonPlayoutResponseData.Cdn("first.example.com", "www.example.com", "First CDN", 0),
        CommonPlayoutResponseData.Cdn("second.example.com", "www.test.com", "Second CDN", 1),
        CommonPlayoutResponseData.Cdn("third.example.com", "www.example.com", "Third CDN", 2),
    ).mapIndexedNotNull { index, cdn -> cdnMapper(index, cdn) },
    getMockedCapabilities(transport),
)

internal fun getMockedCapabilities(
    transport: String = "transport",
    vcodec: CommonPlayoutResponseData.VideoCodec = CommonPlayoutResponseData.VideoCodec.Unknown,
    acodec: CommonPlayoutResponseData.AudioCodec = CommonPlayoutResponseData.AudioCodec.Unknown,
    colorSpace: CommonPlayoutResponseData.ColorSpace = CommonPlayoutResponseData.ColorSpace.Unknown,
) =
    CommonPlayoutResponseData.Capabilities(
        transport,
        "protection",
        vcodec,
        acodec,
        "container",
        colorSpace,
    )

internal fun getMockedOriginalSession(streamUrl: String, adsUrl: String?) =
    CommonPlayoutResponseData.Session.Original(streamUrl, adsUrl)

/**
 * The defaults for adsUrl and session are computed from earlier parameters, so passing only
 * streamUrl gives an original session whose stream and ads URLs are both that value. A null
 * bookmarkPosMs yields no bookmark, while the default 0 yields a bookmark at position 0.
 */
internal fun getMockedPlayoutResponseData(
    streamUrl: String = "",
    playbackType: CommonPlaybackType = CommonPlaybackType.Linear,
    streamType: CommonStreamFormatType = CommonStreamFormatType.DASH,
    adsUrl: String? = streamUrl,
    session: CommonPlayoutResponseData.Session = getMockedOriginalSession(streamUrl, adsUrl),
    transport: String = "transport",
    vodContentId: String? = null,
    serviceKey: String? = null,
    bookmarkPosMs: Long? = 0,
    durationMs: Long? = 3600,
    cdnMapper: (Int, CommonPlayoutResponseData.Cdn) -> CommonPlayoutResponseData.Cdn? = { _, cdn -> cdn },
    adInstructions: CommonPlayoutResponseData.AdInstructions? = null,
    nielsenTrackingType: CommonPlayoutResponseData.NielsenTrackingType? = null,
) = CommonPlayoutResponseData(
    playbackType = playbackType,
    streamType = streamType,
    session = session,
    protection = CommonPlayoutResponseData.Protection(CommonDrmType.Widevine, "", "", "", null, null, null),
    asset = getMockedAsset(transport, cdnMapper),
    heartbeat = CommonPlayoutResponseData.Heartbeat("", 0, 0),
    thirdPartyData = CommonPlayoutResponseData.ThirdParty(
        CommonPlayoutResponseData.ConvivaData("conviva-user-id"),
        CommonPlayoutResponseData.FreewheelData("user-id", "content-id", "", false),
    ),
    bookmark = bookmarkPosMs?.let { CommonPlayoutResponseData.Bookmark(it) },
    videoFormat = CommonPlayoutResponseData.VideoFormat.HighDefinition,
    durationMs = durationMs,
    contentId = vodContentId,
    serviceKey = serviceKey,
    adInstructions = adInstructions,
    nielsenTrackingType = nielsenTrackingType,
)

internal fun getMockedSsaiModifiedSession(streamUrl: String, adsUrl: String?) =
    CommonPlayoutResponseData.Session.SSAIModified(streamUrl, adsUrl, getMockedOriginalSession(streamUrl, adsUrl), 0)
