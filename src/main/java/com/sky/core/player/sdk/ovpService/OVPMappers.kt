/*
 * Converts between the platform service's enums and the SDK's own types: colour spaces, audio and
 * video codecs, ad instructions, Nielsen tracking, video formats and max video format. Incoming
 * colour spaces go first to `OVP.ColorSpace`, and from there through the private overload to
 * `SupportedColorSpace`, dropping any that have no match. Outgoing lists are ordered by priority
 * before mapping back. The journey context conversion matches constants by name, so both enums
 * must share names.
 */
package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.common.JourneyContext
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.sps.api.play.payload.AdInstructions
import com.sky.sps.api.play.payload.NielsonTrackingType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsColorSpace
import com.sky.sps.api.play.payload.SpsMaxVideoFormat
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.network.header.SpsJourneyContext

/**
 * A null or unlisted value becomes `Unknown` instead of failing.
 */
fun SpsColorSpace?.toCvsdkColorSpace(): OVP.ColorSpace = when (this) {
    SpsColorSpace.DOLBYVISION -> OVP.ColorSpace.DolbyVision
    SpsColorSpace.HDR10 -> OVP.ColorSpace.HDR10
    SpsColorSpace.SDR -> OVP.ColorSpace.SDR
    SpsColorSpace.HLG -> OVP.ColorSpace.HLG
    else -> OVP.ColorSpace.Unknown
}

/**
 * This private overload shares its name with the public one but works on `OVP.ColorSpace`.
 * `Unknown` and null give null, which `toCvsdkColorSpaces` drops.
 */
private fun OVP.ColorSpace?.toCvsdkColorSpace(): SupportedColorSpace? = when (this) {
    OVP.ColorSpace.DolbyVision -> SupportedColorSpace.DOLBY_VISION
    OVP.ColorSpace.HDR10 -> SupportedColorSpace.HDR_10
    OVP.ColorSpace.SDR -> SupportedColorSpace.SDR
    OVP.ColorSpace.HLG -> SupportedColorSpace.HLG
    else -> null
}

fun AdInstructions.toCvsdkAdInstructions(): OVP.AdInstructions = OVP.AdInstructions(
    daiPreRollEnabled = daiPreRollEnabled,
    daiMidRollEnabled = daiMidRollEnabled
)

/**
 * A conversion utility which translates [SpsACodec] types to [OVP.AudioCodec] types.
 */
fun SpsACodec.toCvsdkAudioCodec(): OVP.AudioCodec = when (this) {
    SpsACodec.EAC3 -> OVP.AudioCodec.EAC3
    // The platform's WMA is mapped to WMA9.
    SpsACodec.WMA -> OVP.AudioCodec.WMA9
    SpsACodec.AAC -> OVP.AudioCodec.AAC
}

/**
 * Drops colour spaces that have no SDK equivalent. For example, [SDR, Unknown, HDR10] becomes
 * [SDR, HDR_10].
 */
fun List<OVP.ColorSpace>.toCvsdkColorSpaces(): List<SupportedColorSpace> = mapNotNull {
    it.toCvsdkColorSpace()
}

fun NielsonTrackingType.toCvsdkNielsenTrackingType(): OVP.NielsenTrackingType = when (this) {
    NielsonTrackingType.DTVR -> OVP.NielsenTrackingType.DTVR
    NielsonTrackingType.DCR -> OVP.NielsenTrackingType.DCR
    // NOT_REQUIRED maps to `None` rather than a tracking type.
    NielsonTrackingType.NOT_REQUIRED -> OVP.NielsenTrackingType.None
}

/**
 * A conversion utility which translates [SpsVCodec] types to [OVP.VideoCodec] types.
 */
fun SpsVCodec.toCvsdkVideoCodec(): OVP.VideoCodec = when (this) {
    SpsVCodec.H265 -> OVP.VideoCodec.H265
    SpsVCodec.H264 -> OVP.VideoCodec.H264
    SpsVCodec.WMV -> OVP.VideoCodec.WMV
    // VC1 has no SDK codec of its own and maps to `Unknown`.
    SpsVCodec.VC1 -> OVP.VideoCodec.Unknown
}

/**
 * A conversion utility which translates [SupportedColorSpace] types to [SpsColorSpace] types.
 */
private fun SupportedColorSpace.toSpsColorSpace(): SpsColorSpace = when (this) {
    SupportedColorSpace.SDR -> SpsColorSpace.SDR
    SupportedColorSpace.HDR_10 -> SpsColorSpace.HDR10
    SupportedColorSpace.DOLBY_VISION -> SpsColorSpace.DOLBYVISION
    SupportedColorSpace.HLG -> SpsColorSpace.HLG
}

/**
 * The string is compared with each format's own `videoFormat` value, and the first match wins.
 * Null or any other string gives `Unknown`.
 */
fun String?.toOvpVideoFormat(): OVP.VideoFormat = when (this) {
    OVP.VideoFormat.StandardDefinition.videoFormat -> OVP.VideoFormat.StandardDefinition
    OVP.VideoFormat.HighDefinition.videoFormat -> OVP.VideoFormat.HighDefinition
    OVP.VideoFormat.UltraHighDefinition.videoFormat -> OVP.VideoFormat.UltraHighDefinition
    else -> OVP.VideoFormat.Unknown
}

/**
 * Sorted by ascending `priority` before conversion. The sort is stable, so entries with equal
 * priority keep their input order.
 */
fun List<SupportedColorSpace>.toSpsColorSpaces(): List<SpsColorSpace> = sortedBy {
    it.priority
}.map {
    it.toSpsColorSpace()
}

/**
 * A conversion utility from [JourneyContext] to [SpsJourneyContext]
 */
fun JourneyContext?.toSpsJourneyContext(): SpsJourneyContext? = this?.let { SpsJourneyContext.valueOf(this.name) }


/**
 * Each max format maps to its platform counterpart one to one.
 */
fun MaxVideoFormat.toSpsMaxVideoFormat(): SpsMaxVideoFormat = when (this) {
    MaxVideoFormat.SD_FORMAT -> SpsMaxVideoFormat.SD
    MaxVideoFormat.HD_FORMAT -> SpsMaxVideoFormat.HD
    MaxVideoFormat.UHD_FORMAT -> SpsMaxVideoFormat.UHD
}

fun VideoCodecType.toSpsVideoCodec(): SpsVCodec = when (this) {
    VideoCodecType.VIDEO_H264 -> SpsVCodec.H264
    VideoCodecType.VIDEO_H265 -> SpsVCodec.H265
}
