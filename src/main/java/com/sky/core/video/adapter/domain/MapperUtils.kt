/*
 * Converts values between the player SDK's enums and the SPS payload enums, and turns SPS errors
 * into player exceptions. Each mapper is a single `when` or constructor call with no shared state,
 * so any mapper can be called in any order. Most mappers cover every enum constant with no `else`
 * branch, so adding a constant to the source enum stops compilation until it is mapped. The
 * exceptions are `toBase` and `toOvpVideoFormat`, which send anything unmatched to null or
 * `Unknown`.
 */
package com.sky.core.video.adapter.domain

import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.StreamFormatType
import com.sky.core.player.sdk.exception.OvpException
import com.sky.sps.api.play.payload.AdInstructions
import com.sky.sps.api.play.payload.NielsonTrackingType
import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsColorSpace
import com.sky.sps.api.play.payload.SpsMaxVideoFormat
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsServerError
import com.sky.sps.network.header.SpsJourneyContext

/**
 * Kept private so that callers go through the list mapper below, which also applies priority
 * ordering.
 */
private fun SupportedColorSpace.toSpsColorSpace() = when (this) {
    SupportedColorSpace.SDR -> SpsColorSpace.SDR
    SupportedColorSpace.HDR_10 -> SpsColorSpace.HDR10
    SupportedColorSpace.DOLBY_VISION -> SpsColorSpace.DOLBYVISION
    SupportedColorSpace.HLG -> SpsColorSpace.HLG
}

/**
 * Sorts ascending by `priority` before mapping, so the lowest priority value comes first in the
 * result. Ties keep their input order because `sortedBy` is stable, and an empty list gives an
 * empty list.
 */
fun List<SupportedColorSpace>.toSpsColorSpaces(): List<SpsColorSpace> {
    return sortedBy { it.priority }.map { it.toSpsColorSpace() }
}

/**
 * Matches the constant by its name, so a null receiver gives null. A name with no constant of the
 * same name in `SpsJourneyContext` makes `valueOf` throw `IllegalArgumentException`.
 */
fun JourneyContext?.toSpsJourneyContext(): SpsJourneyContext? {
    return this?.let { SpsJourneyContext.valueOf(it.name) }
}

fun MaxVideoFormat.toSpsMaxVideoFormat(): SpsMaxVideoFormat {
    return when (this) {
        MaxVideoFormat.SD_FORMAT -> SpsMaxVideoFormat.SD
        MaxVideoFormat.HD_FORMAT -> SpsMaxVideoFormat.HD
        MaxVideoFormat.UHD_FORMAT -> SpsMaxVideoFormat.UHD
    }
}

fun VideoCodecType.toSpsVideoCodec(): SpsVCodec {
    return when (this) {
        VideoCodecType.VIDEO_H264 -> SpsVCodec.H264
        VideoCodecType.VIDEO_H265 -> SpsVCodec.H265
    }
}

/**
 * Only PDL, HSS, HLS and DASH have a stream format. Any other transport gives null, which callers
 * must handle.
 */
fun SpsTransport.toBase(): StreamFormatType? {
    return when (this) {
        SpsTransport.PDL -> StreamFormatType.Pdl
        SpsTransport.HSS -> StreamFormatType.Hss
        SpsTransport.HLS -> StreamFormatType.Hls
        SpsTransport.DASH -> StreamFormatType.Dash
        else -> null
    }
}

fun OvpProtectionType.toDrm(): DrmType {
    return when (this) {
        OvpProtectionType.WIDEVINE -> DrmType.Widevine
        OvpProtectionType.PLAYREADY -> DrmType.PlayReady
        // VGC shares the `None` DRM type with unprotected streams.
        OvpProtectionType.VGC -> DrmType.None
        OvpProtectionType.NONE -> DrmType.None
    }
}

/**
 * Server errors keep their status, description and HTTP code. Any other error keeps only its
 * status code, and a null error gives an exception with a null status.
 */
fun SpsError?.toOvpException(): OvpException {
    return when (this) {
        is SpsServerError -> OvpException(statusCode, description, httpErrorCode)
        else -> OvpException(this?.statusCode)
    }
}

/**
 * Compares the string with each format's own `videoFormat` string, so a null string or one that
 * matches none of them gives `Unknown`.
 */
fun String?.toOvpVideoFormat(): OVP.VideoFormat = when (this) {
    OVP.VideoFormat.StandardDefinition.videoFormat -> OVP.VideoFormat.StandardDefinition
    OVP.VideoFormat.HighDefinition.videoFormat -> OVP.VideoFormat.HighDefinition
    OVP.VideoFormat.UltraHighDefinition.videoFormat -> OVP.VideoFormat.UltraHighDefinition
    else -> OVP.VideoFormat.Unknown
}

fun SpsColorSpace?.toCvsdkColorSpace() = when (this) {
    SpsColorSpace.DOLBYVISION -> OVP.ColorSpace.DolbyVision
    SpsColorSpace.HDR10 -> OVP.ColorSpace.HDR10
    SpsColorSpace.SDR -> OVP.ColorSpace.SDR
    SpsColorSpace.HLG -> OVP.ColorSpace.HLG
    // A missing colour space maps to `Unknown` rather than failing.
    null -> OVP.ColorSpace.Unknown
}

fun SpsACodec.toCvsdkAudioCodec() = when (this) {
    SpsACodec.EAC3 -> OVP.AudioCodec.EAC3
    // WMA maps to the WMA9 codec.
    SpsACodec.WMA -> OVP.AudioCodec.WMA9
    SpsACodec.AAC -> OVP.AudioCodec.AAC
}

fun SpsVCodec.toCvsdkVideoCodec(): OVP.VideoCodec = when (this) {
    SpsVCodec.H265 -> OVP.VideoCodec.H265
    SpsVCodec.H264 -> OVP.VideoCodec.H264
    SpsVCodec.WMV -> OVP.VideoCodec.WMV
    // VC1 has no codec of its own on the player side, so it maps to `Unknown`.
    SpsVCodec.VC1 -> OVP.VideoCodec.Unknown
}

fun NielsonTrackingType.toCvsdkNielsenTrackingType() = when (this) {
    NielsonTrackingType.DTVR -> OVP.NielsenTrackingType.DTVR
    NielsonTrackingType.DCR -> OVP.NielsenTrackingType.DCR
    NielsonTrackingType.NOT_REQUIRED -> OVP.NielsenTrackingType.None
}

/**
 * Arguments are positional, with pre-roll first and mid-roll second.
 */
fun AdInstructions.toCvsdkAdInstructions() = OVP.AdInstructions(
    this.daiPreRollEnabled,
    this.daiMidRollEnabled
)
