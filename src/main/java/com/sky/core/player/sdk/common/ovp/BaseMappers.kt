/*
 * Converts the shared playout response model (`CommonPlayoutResponseData` and its nested types)
 * into this module's own response classes and the `OVP` value types. The entry point
 * `toBase(sessionItem)` chooses one private builder from the session's asset type. Each builder
 * assembles its response by calling the small `toBase` converters below for every nested section.
 * The enum converters map each source constant to the matching target constant, except that
 * unknown DRM kinds fall back to `DrmType.None`. The functions keep no state, so they can be
 * called in any order.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.addon.common.playout.CommonDrmType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonStreamFormatType
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.StreamFormatType

/**
 * Chooses the builder from `sessionItem.assetType`, not from the response's own `streamType`. The
 * response's `streamType` is only converted and stored as a field. For example, a session of type
 * `Download` reaches `mapDownloadResponse`, which also reads download details from the session
 * item.
 */
fun CommonPlayoutResponseData.toBase(
    sessionItem: SessionItem,
): PlayoutResponse = when (sessionItem.assetType) {
    // Live, VOD, download, SLE and FER builders all require `protection` to be present, because
    // they apply `!!` to its conversion. Preview is the only branch that never reads it.
    PlaybackType.Linear -> mapLivePlayoutResponse()
    PlaybackType.VOD -> mapVodPlayoutResponse()
    PlaybackType.Download -> mapDownloadResponse(sessionItem)
    PlaybackType.SingleLiveEvent -> mapSlePlayoutResponse()
    PlaybackType.FullEventReplay -> mapFerPlayoutResponse()
    PlaybackType.Preview -> mapPreviewPlayoutResponse()
    // Clips have no builder of their own and are built exactly like VOD, so the result is a
    // `VodPlayoutResponse`.
    PlaybackType.Clip -> mapVodPlayoutResponse()
}

/**
 * `map` keeps the endpoint order of the source list. Whatever priority or fallback order the list
 * carries is passed through unchanged.
 */
fun CommonPlayoutResponseData.Asset.toBase(): OVP.Asset {
    return OVP.Asset(
        endpoints.map { it.toBase() },
        format.toBase(),
    )
}

/**
 * Transport, protection and container pass through as they are. Only the codec and colour-space
 * enums are translated.
 */
fun CommonPlayoutResponseData.Capabilities.toBase(): OVP.Capabilities {
    return OVP.Capabilities(
        transport,
        protection,
        vCodec.toBase(),
        aCodec.toBase(),
        container,
        colorSpace.toBase(),
    )
}

/**
 * Dispatches on the sealed subtype, so that each call resolves to the more specific `Original` or
 * `SSAIModified` overload below rather than to this function.
 */
fun CommonPlayoutResponseData.Session.toBase(): OVP.Session {
    return when (this) {
        is CommonPlayoutResponseData.Session.Original -> toBase()
        is CommonPlayoutResponseData.Session.SSAIModified -> toBase()
    }
}

fun CommonStreamFormatType.toBase(): StreamFormatType {
    return when (this) {
        CommonStreamFormatType.HLS -> StreamFormatType.Hls
        CommonStreamFormatType.DASH -> StreamFormatType.Dash
        CommonStreamFormatType.HSS -> StreamFormatType.Hss
        CommonStreamFormatType.PDL -> StreamFormatType.Pdl
    }
}

fun CommonPlayoutResponseData.Session.Original.toBase(): OVP.Session.Original {
    return OVP.Session.Original(streamUrl, adsUrl)
}

/**
 * The modified session carries a converted copy of the session it was derived from. Converting it
 * goes through `Original.toBase`, so only one level is nested.
 */
fun CommonPlayoutResponseData.Session.SSAIModified.toBase(): OVP.Session.SSAIModified {
    return OVP.Session.SSAIModified(
        streamUrl, adsUrl, originalSession.toBase(), resultCode
    )
}

fun CommonPlayoutResponseData.Bookmark.toBase(): OVP.Bookmark = OVP.Bookmark(positionMS)

fun CommonPlayoutResponseData.Heartbeat.toBase(): OVP.Heartbeat {
    return OVP.Heartbeat(url, frequency, allowedMissed)
}

/**
 * A missing Conviva or Freewheel block stays null in the result. It is not replaced with an empty
 * object.
 */
fun CommonPlayoutResponseData.ThirdParty.toBase(): OVP.ThirdParty {
    return OVP.ThirdParty(
        conviva?.toBase(), freewheel?.toBase()
    )
}

fun CommonPlayoutResponseData.Cdn.toBase(): OVP.Cdn {
    return OVP.Cdn(url, adsUrl, name, priority)
}

fun CommonPlayoutResponseData.Protection.toBase(): OVP.Protection {
    return OVP.Protection(
        type.toBase(),
        assetId,
        licenceToken,
        userId,
        licenceAcquisitionUrl,
        contentReference,
        deviceId,
    )
}

fun CommonPlayoutResponseData.ConvivaData.toBase(): OVP.ConvivaData {
    return OVP.ConvivaData(userId)
}

fun CommonPlayoutResponseData.FreewheelData.toBase(): OVP.FreewheelData {
    return OVP.FreewheelData(
        userId, contentId, adCompatibilityEncodingProfile, adCompatibilityLegacyVodSupport
    )
}

/**
 * Maps each playback type to its local counterpart one by one. `Vod` becomes the upper-case
 * `PlaybackType.VOD`.
 */
fun CommonPlaybackType.toBase(): PlaybackType = when (this) {
    CommonPlaybackType.Linear -> PlaybackType.Linear
    CommonPlaybackType.Vod -> PlaybackType.VOD
    CommonPlaybackType.Download -> PlaybackType.Download
    CommonPlaybackType.SingleLiveEvent -> PlaybackType.SingleLiveEvent
    CommonPlaybackType.FullEventReplay -> PlaybackType.FullEventReplay
    CommonPlaybackType.Preview -> PlaybackType.Preview
    CommonPlaybackType.Clip -> PlaybackType.Clip
    CommonPlaybackType.LiveStb -> throw NotImplementedError()
    CommonPlaybackType.VodStb -> throw NotImplementedError()
}

/**
 * Only PlayReady and Widevine have a counterpart. Every other `CommonDrmType` value becomes
 * `DrmType.None`, so a protection block can be converted with no DRM scheme set.
 */
fun CommonDrmType.toBase(): DrmType {
    return when (this) {
        CommonDrmType.PlayReady -> DrmType.PlayReady
        CommonDrmType.Widevine -> DrmType.Widevine
        else -> DrmType.None
    }
}

/**
 * The `Unknown` constant is kept as `Unknown` rather than being dropped. The same holds for the
 * audio codec and colour-space converters that follow.
 */
fun CommonPlayoutResponseData.VideoCodec.toBase(): OVP.VideoCodec {
    return when (this) {
        CommonPlayoutResponseData.VideoCodec.AVCI -> OVP.VideoCodec.AVCI
        CommonPlayoutResponseData.VideoCodec.DVCPRO100 -> OVP.VideoCodec.DVCPRO100
        CommonPlayoutResponseData.VideoCodec.IMX50 -> OVP.VideoCodec.IMX50
        CommonPlayoutResponseData.VideoCodec.H265 -> OVP.VideoCodec.H265
        CommonPlayoutResponseData.VideoCodec.H264 -> OVP.VideoCodec.H264
        CommonPlayoutResponseData.VideoCodec.WMV -> OVP.VideoCodec.WMV
        CommonPlayoutResponseData.VideoCodec.Unknown -> com.sky.core.player.sdk.common.ovp.OVP.VideoCodec.Unknown
    }
}

fun CommonPlayoutResponseData.AudioCodec.toBase(): OVP.AudioCodec {
    return when (this) {
        CommonPlayoutResponseData.AudioCodec.PCM -> OVP.AudioCodec.PCM
        CommonPlayoutResponseData.AudioCodec.DolbyE -> OVP.AudioCodec.DolbyE
        CommonPlayoutResponseData.AudioCodec.WMA9 -> OVP.AudioCodec.WMA9
        CommonPlayoutResponseData.AudioCodec.AAC -> OVP.AudioCodec.AAC
        CommonPlayoutResponseData.AudioCodec.Atmos -> OVP.AudioCodec.Atmos
        CommonPlayoutResponseData.AudioCodec.AC3 -> OVP.AudioCodec.AC3
        CommonPlayoutResponseData.AudioCodec.EAC3 -> OVP.AudioCodec.EAC3
        CommonPlayoutResponseData.AudioCodec.Unknown -> OVP.AudioCodec.Unknown
    }
}

fun CommonPlayoutResponseData.ColorSpace.toBase(): OVP.ColorSpace = when (this) {
    CommonPlayoutResponseData.ColorSpace.PQ -> OVP.ColorSpace.PQ
    CommonPlayoutResponseData.ColorSpace.DisplayHDR -> OVP.ColorSpace.DisplayHDR
    CommonPlayoutResponseData.ColorSpace.HDR10 -> OVP.ColorSpace.HDR10
    CommonPlayoutResponseData.ColorSpace.HDR10Plus -> OVP.ColorSpace.HDR10Plus
    CommonPlayoutResponseData.ColorSpace.DolbyVision -> OVP.ColorSpace.DolbyVision
    CommonPlayoutResponseData.ColorSpace.HLG -> OVP.ColorSpace.HLG
    CommonPlayoutResponseData.ColorSpace.SLHDR1 -> OVP.ColorSpace.SLHDR1
    CommonPlayoutResponseData.ColorSpace.SDR -> OVP.ColorSpace.SDR
    CommonPlayoutResponseData.ColorSpace.Unknown -> OVP.ColorSpace.Unknown
}

fun CommonPlayoutResponseData.NielsenTrackingType.toBase(): OVP.NielsenTrackingType {
    return when (this) {
        CommonPlayoutResponseData.NielsenTrackingType.DTVR -> OVP.NielsenTrackingType.DTVR
        CommonPlayoutResponseData.NielsenTrackingType.DCR -> OVP.NielsenTrackingType.DCR
        CommonPlayoutResponseData.NielsenTrackingType.None -> OVP.NielsenTrackingType.None
    }
}

/**
 * Only the pre-roll and mid-roll DAI flags are carried over, in that order.
 */
fun CommonPlayoutResponseData.AdInstructions.toBase(): OVP.AdInstructions =
    OVP.AdInstructions(daiPreRollEnabled, daiMidRollEnabled)

/**
 * Live responses take `serviceKey` and the mandatory-PIN flag, but no rating, bookmark or
 * duration. If `protection` is null, the `!!` throws a `NullPointerException` before the response
 * is built.
 */
private fun CommonPlayoutResponseData.mapLivePlayoutResponse(): LivePlayoutResponse {
    return LivePlayoutResponse(
        session = session.toBase(),
        streamType = streamType?.toBase(),
        protection = protection?.toBase()!!,
        asset = asset?.toBase(),
        heartbeat = heartbeat?.toBase(),
        thirdPartyData = thirdPartyData?.toBase(),
        contentId = contentId,
        serviceKey = serviceKey,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
        nielsenTrackingType = nielsenTrackingType?.toBase(),
        adInstructions = adInstructions?.toBase()
    )
}

/**
 * Used for both VOD and clip sessions. It adds rating, bookmark and `durationMs` to the common
 * fields, and leaves out `serviceKey`.
 */
private fun CommonPlayoutResponseData.mapVodPlayoutResponse(): VodPlayoutResponse {
    return VodPlayoutResponse(
        session = session.toBase(),
        streamType = streamType?.toBase(),
        protection = protection?.toBase()!!,
        asset = asset?.toBase(),
        heartbeat = heartbeat?.toBase(),
        thirdPartyData = thirdPartyData?.toBase(),
        rating = rating,
        bookmark = bookmark?.toBase(),
        contentId = contentId,
        durationMs = durationMs,
        nielsenTrackingType = nielsenTrackingType?.toBase(),
        adInstructions = adInstructions?.toBase()
    )
}

/**
 * Full event replay has the same fields as VOD, minus `durationMs`.
 */
private fun CommonPlayoutResponseData.mapFerPlayoutResponse(): FullEventReplayPlayoutResponse {
    return FullEventReplayPlayoutResponse(
        session = session.toBase(),
        streamType = streamType?.toBase(),
        protection = protection?.toBase()!!,
        asset = asset?.toBase(),
        heartbeat = heartbeat?.toBase(),
        thirdPartyData = thirdPartyData?.toBase(),
        rating = rating,
        bookmark = bookmark?.toBase(),
        contentId = contentId,
        nielsenTrackingType = nielsenTrackingType?.toBase(),
        adInstructions = adInstructions?.toBase()
    )
}

/**
 * It is the only builder that needs the session item, because `recordId` and the offline metadata
 * come from the download session rather than from the response. It does not map `adInstructions`.
 */
private fun CommonPlayoutResponseData.mapDownloadResponse(sessionItem: SessionItem): DownloadResponse {
    // The session item must be a `DownloadSessionItem`. Any other subtype makes this cast throw a
    // `ClassCastException`.
    val downloadsSessionItem = sessionItem as DownloadSessionItem
    return DownloadResponse(
        session = session.toBase(),
        streamType = streamType?.toBase(),
        protection = protection?.toBase()!!,
        asset = asset?.toBase(),
        heartbeat = heartbeat?.toBase(),
        thirdPartyData = thirdPartyData?.toBase(),
        contentId = contentId,
        recordId = downloadsSessionItem.recordId,
        offlineData = downloadsSessionItem.item.offlineMetadata(),
        bookmark = bookmark?.toBase(),
        nielsenTrackingType = nielsenTrackingType?.toBase()
    )
}

/**
 * SLE combines the live fields (`serviceKey` and the mandatory-PIN flag) with `durationMs` and
 * rating, and has no bookmark.
 */
private fun CommonPlayoutResponseData.mapSlePlayoutResponse(): SingleLiveEventPlayoutResponse {
    return SingleLiveEventPlayoutResponse(
        session = session.toBase(),
        streamType = streamType?.toBase(),
        protection = protection?.toBase()!!,
        asset = asset?.toBase(),
        heartbeat = heartbeat?.toBase(),
        thirdPartyData = thirdPartyData?.toBase(),
        contentId = contentId,
        serviceKey = serviceKey,
        durationMs = durationMs,
        rating = rating,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
        nielsenTrackingType = nielsenTrackingType?.toBase(),
        adInstructions = adInstructions?.toBase()
    )
}

/**
 * Preview leaves out protection, heartbeat, third-party data and ad instructions entirely. A
 * preview response can therefore be built even when the source has no protection block.
 */
private fun CommonPlayoutResponseData.mapPreviewPlayoutResponse(): PreviewPlayoutResponse {
    return PreviewPlayoutResponse(
        session = session.toBase(),
        streamType = streamType?.toBase(),
        asset = asset?.toBase(),
        rating = rating,
        bookmark = bookmark?.toBase(),
        contentId = contentId,
        serviceKey = serviceKey,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
        nielsenTrackingType = nielsenTrackingType?.toBase()
    )
}
