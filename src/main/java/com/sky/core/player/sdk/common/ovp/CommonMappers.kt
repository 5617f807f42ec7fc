/*
 * Converts the SDK's OVP playout responses, session items and their enums into the common addon
 * types, with one toCommon extension per source type. PlayoutResponse.toCommon is the entry point
 * for a response: it calls the nested mappers for session, protection, asset, heartbeat,
 * third-party data, bookmark, video format, ad instructions and Nielsen type, and nullable fields
 * go through ?. so a missing one stays null. SessionItem.toCommon dispatches the same way for
 * session items. The functions hold no state and can be called in any order; most enum mappers are
 * exhaustive whens, while DrmType and VideoFormat fall back to a default value.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.addon.common.playout.CommonDrmType
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonStreamFormatType
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.RawSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.StreamFormatType

/**
 * Maps a playout response to the common form. Duration and rating depend on the response subtype,
 * and any subtype not listed throws IllegalArgumentException. Rating is null for download and live
 * responses.
 */
fun PlayoutResponse.toCommon(playbackType: PlaybackType) =
    CommonPlayoutResponseData(
        playbackType = playbackType.toCommon(),
        streamType = streamType?.toCommon(),
        session = session.toCommon(),
        protection = protection.toCommon(),
        asset = asset?.toCommon(),
        heartbeat = heartbeat?.toCommon(),
        thirdPartyData = thirdPartyData?.toCommon(),
        bookmark = bookmark?.toCommon(),
        videoFormat = videoFormat?.toCommon(),
        durationMs = when {
            // Each branch smart-casts this, so durationMs here is the subtype's own property. A
            // new PlayoutResponse subtype must be added to both this when and the rating when, or
            // it reaches the else and throws.
            this is SingleLiveEventPlayoutResponse -> durationMs
            this is VodPlayoutResponse -> durationMs
            // Duration and rating are chosen separately, so a PreviewPlayoutResponse or
            // FullEventReplayPlayoutResponse ends up with durationMs null but keeps its rating.
            this is DownloadResponse || this is FullEventReplayPlayoutResponse ||
                this is LivePlayoutResponse || this is PreviewPlayoutResponse -> null
            else -> throw IllegalArgumentException("Unsupported playout response: $this")
        },
        rating = when(this) {
            is DownloadResponse,
            is LivePlayoutResponse -> null
            is VodPlayoutResponse -> rating
            is FullEventReplayPlayoutResponse -> rating
            is PreviewPlayoutResponse -> rating
            is SingleLiveEventPlayoutResponse -> rating
            else -> throw IllegalArgumentException("Unsupported playout response: $this")
        },
        contentId = contentId,
        serviceKey = serviceKey,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
        adInstructions = when(playbackType) {
            // Ad instructions follow the playbackType argument, not the response subtype, so a VOD
            // response mapped with PlaybackType.Download loses its ad instructions. This when has
            // no else, so every PlaybackType value must be listed.
            PlaybackType.Download -> null
            PlaybackType.VOD,
            PlaybackType.Clip,
            PlaybackType.Preview,
            PlaybackType.Linear,
            PlaybackType.SingleLiveEvent,
            PlaybackType.FullEventReplay -> adInstructions?.toCommon()
        },
        nielsenTrackingType = nielsenTrackingType?.toCommon(),
    )

/**
 * Endpoints keep their source order; nothing here sorts them by priority.
 */
fun OVP.Asset.toCommon() =
    CommonPlayoutResponseData.Asset(
        // Endpoints keep their ads URL as is, without the empty-string fallback of Cdn.toCommon()
        endpoints = endpoints.map {
            // url, name and priority are copied as they are, so null or duplicate priorities reach
            // the common Cdn unchanged.
            CommonPlayoutResponseData.Cdn(
                url = it.url,
                adsUrl = it.adsUrl,
                name = it.name,
                priority = it.priority,
            )
        },
        format = format.toCommon(),
    )

/**
 * transport, protection and container are copied raw, while the codecs and colour space go through
 * the enum mappers below.
 */
fun OVP.Capabilities.toCommon() =
    CommonPlayoutResponseData.Capabilities(
        transport = transport,
        protection = protection,
        vCodec = vCodec.toCommon(),
        aCodec = aCodec.toCommon(),
        container = container,
        colorSpace = colorSpace.toCommon(),
    )

/**
 * This when has no else, so a new OVP.VideoCodec value needs its own branch here before the code
 * compiles; the audio codec and colour space mappers below follow the same rule.
 */
fun OVP.VideoCodec.toCommon() = when(this) {
    OVP.VideoCodec.AVCI -> CommonPlayoutResponseData.VideoCodec.AVCI
    OVP.VideoCodec.DVCPRO100 -> CommonPlayoutResponseData.VideoCodec.DVCPRO100
    OVP.VideoCodec.IMX50 -> CommonPlayoutResponseData.VideoCodec.IMX50
    OVP.VideoCodec.H264 -> CommonPlayoutResponseData.VideoCodec.H264
    OVP.VideoCodec.H265 -> CommonPlayoutResponseData.VideoCodec.H265
    OVP.VideoCodec.WMV -> CommonPlayoutResponseData.VideoCodec.WMV
    OVP.VideoCodec.Unknown -> CommonPlayoutResponseData.VideoCodec.Unknown
}

fun OVP.AudioCodec.toCommon() = when(this) {
    OVP.AudioCodec.PCM -> CommonPlayoutResponseData.AudioCodec.PCM
    OVP.AudioCodec.DolbyE -> CommonPlayoutResponseData.AudioCodec.DolbyE
    OVP.AudioCodec.WMA9 -> CommonPlayoutResponseData.AudioCodec.WMA9
    OVP.AudioCodec.AAC -> CommonPlayoutResponseData.AudioCodec.AAC
    OVP.AudioCodec.Atmos -> CommonPlayoutResponseData.AudioCodec.Atmos
    OVP.AudioCodec.AC3 -> CommonPlayoutResponseData.AudioCodec.AC3
    OVP.AudioCodec.EAC3 -> CommonPlayoutResponseData.AudioCodec.EAC3
    OVP.AudioCodec.Unknown -> CommonPlayoutResponseData.AudioCodec.Unknown
}

/**
 * Unknown maps to its own Unknown value, not to SDR or any other default.
 */
fun OVP.ColorSpace.toCommon() = when(this) {
    OVP.ColorSpace.PQ -> CommonPlayoutResponseData.ColorSpace.PQ
    OVP.ColorSpace.DisplayHDR -> CommonPlayoutResponseData.ColorSpace.DisplayHDR
    OVP.ColorSpace.HDR10 -> CommonPlayoutResponseData.ColorSpace.HDR10
    OVP.ColorSpace.HDR10Plus -> CommonPlayoutResponseData.ColorSpace.HDR10Plus
    OVP.ColorSpace.DolbyVision -> CommonPlayoutResponseData.ColorSpace.DolbyVision
    OVP.ColorSpace.HLG -> CommonPlayoutResponseData.ColorSpace.HLG
    OVP.ColorSpace.SLHDR1 -> CommonPlayoutResponseData.ColorSpace.SLHDR1
    OVP.ColorSpace.SDR -> CommonPlayoutResponseData.ColorSpace.SDR
    OVP.ColorSpace.Unknown -> CommonPlayoutResponseData.ColorSpace.Unknown
}

/**
 * SSAIModified keeps the session from before modification nested inside it, mapped through
 * originalSession.toCommon(), so both URLs survive the conversion.
 */
fun OVP.Session.toCommon(): CommonPlayoutResponseData.Session =
    when (this) {
        is OVP.Session.Original -> toCommon()
        is OVP.Session.SSAIModified -> toCommon()
    }

fun OVP.Session.Original.toCommon() =
    CommonPlayoutResponseData.Session.Original(
        streamUrl = streamUrl,
        adsUrl = adsUrl,
    )

fun OVP.Session.SSAIModified.toCommon() =
    CommonPlayoutResponseData.Session.SSAIModified(
        streamUrl = streamUrl,
        adsUrl = adsUrl,
        originalSession = originalSession.toCommon(),
        resultCode = resultCode,
    )

fun OVP.Bookmark.toCommon() =
    CommonPlayoutResponseData.Bookmark(
        positionMS = positionMS,
    )

/**
 * frequency is copied unchanged, with no unit conversion.
 */
fun OVP.Heartbeat.toCommon() =
    CommonPlayoutResponseData.Heartbeat(
        url = url,
        frequency = frequency,
        allowedMissed = allowedMissed,
    )

/**
 * Each provider is mapped on its own, so a missing Conviva block still leaves the Freewheel data
 * in place.
 */
fun OVP.ThirdParty.toCommon() =
    CommonPlayoutResponseData.ThirdParty(
        conviva = conviva?.toCommon(),
        freewheel = freewheel?.toCommon(),
    )

/**
 * Unlike the endpoint mapping inside Asset.toCommon, this mapping never passes a null ads URL on
 * to the common Cdn.
 */
fun OVP.Cdn.toCommon() =
    CommonPlayoutResponseData.Cdn(
        url = url,
        adsUrl = adsUrl ?: "",
        name = name,
        priority = priority,
    )

/**
 * Only type is converted; every other protection field, licence token included, is copied
 * unchanged.
 */
fun OVP.Protection.toCommon() =
    CommonPlayoutResponseData.Protection(
        type = type.toCommon(),
        assetId = assetId,
        licenceToken = licenceToken,
        userId = userId,
        licenceAcquisitionUrl = licenceAcquisitionUrl,
        deviceId = deviceId,
        contentReference = contentReference,
    )

fun OVP.ConvivaData.toCommon() =
    CommonPlayoutResponseData.ConvivaData(
        userId = userId,
    )

fun OVP.FreewheelData.toCommon() =
    CommonPlayoutResponseData.FreewheelData(
        userId = userId,
        contentId = contentId,
        adCompatibilityEncodingProfile = adCompatibilityEncodingProfile,
        adCompatibilityLegacyVodSupport = adCompatibilityLegacyVodSupport,
    )

/**
 * Only the naming changes, as with VOD to Vod; the mapping is one-to-one with no else.
 */
fun PlaybackType.toCommon() =
    when(this) {
        PlaybackType.VOD -> CommonPlaybackType.Vod
        PlaybackType.Clip -> CommonPlaybackType.Clip
        PlaybackType.Preview -> CommonPlaybackType.Preview
        PlaybackType.Linear -> CommonPlaybackType.Linear
        PlaybackType.SingleLiveEvent -> CommonPlaybackType.SingleLiveEvent
        PlaybackType.FullEventReplay -> CommonPlaybackType.FullEventReplay
        PlaybackType.Download -> CommonPlaybackType.Download
    }

/**
 * Each format maps to its upper-case common name, for example Hls to HLS.
 */
fun StreamFormatType.toCommon() =
    when(this) {
        StreamFormatType.Hls -> CommonStreamFormatType.HLS
        StreamFormatType.Dash -> CommonStreamFormatType.DASH
        StreamFormatType.Hss -> CommonStreamFormatType.HSS
        StreamFormatType.Pdl -> CommonStreamFormatType.PDL
    }

/**
 * Only Widevine and PlayReady keep their identity; every other DrmType value, including any added
 * later, becomes CommonDrmType.None.
 */
fun DrmType.toCommon() =
    when(this) {
        DrmType.Widevine -> CommonDrmType.Widevine
        DrmType.PlayReady -> CommonDrmType.PlayReady
        else -> CommonDrmType.None
    }

/**
 * The when has no else, so these three subtypes must cover SessionItem; a new subtype needs a
 * branch here.
 */
fun SessionItem.toCommon() =
    when(this) {
        is DownloadSessionItem -> toCommon()
        is OvpSessionItem -> toCommon()
        is RawSessionItem -> toCommon()
    }

/**
 * The asset type is always Download and the identifier comes from the wrapped item's assetId,
 * whatever else the item holds.
 */
fun DownloadSessionItem.toCommon() =
    CommonSessionItem(
        identifier = item.assetId,
        assetType = PlaybackType.Download.toCommon(),
    )

fun OvpSessionItem.toCommon() =
    CommonSessionItem(
        identifier = contentId,
        assetType = assetType.toCommon(),
    )

/**
 * The first manifest URL serves as the identifier, so ["a", "b"] gives "a"; first() throws
 * NoSuchElementException if the list is empty.
 */
fun RawSessionItem.toCommon() =
    CommonSessionItem(
        identifier = manifestUrls.first(),
        assetType = assetType.toCommon(),
    )

/**
 * The mapping is one-to-one, and None stays an explicit value rather than becoming null.
 */
fun OVP.NielsenTrackingType.toCommon() =
    when(this) {
        OVP.NielsenTrackingType.DTVR -> CommonPlayoutResponseData.NielsenTrackingType.DTVR
        OVP.NielsenTrackingType.DCR -> CommonPlayoutResponseData.NielsenTrackingType.DCR
        OVP.NielsenTrackingType.None -> CommonPlayoutResponseData.NielsenTrackingType.None
    }

/**
 * Both DAI flags are copied as they are; PlayoutResponse.toCommon decides whether this mapper runs
 * at all.
 */
fun OVP.AdInstructions.toCommon() =
    CommonPlayoutResponseData.AdInstructions(
        daiPreRollEnabled = daiPreRollEnabled,
        daiMidRollEnabled = daiMidRollEnabled,
    )

/**
 * Only the three named definitions keep their meaning; any other value falls through to Unknown.
 */
fun OVP.VideoFormat.toCommon() =
    when(this) {
        OVP.VideoFormat.StandardDefinition -> CommonPlayoutResponseData.VideoFormat.StandardDefinition
        OVP.VideoFormat.HighDefinition -> CommonPlayoutResponseData.VideoFormat.HighDefinition
        OVP.VideoFormat.UltraHighDefinition -> CommonPlayoutResponseData.VideoFormat.UltraHighDefinition
        else -> CommonPlayoutResponseData.VideoFormat.Unknown
    }
