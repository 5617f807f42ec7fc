/*
 * Describes what playback may use on this device, combining the raw display facts in hardware with
 * checks that a feature is both capable and allowed, plus codec, format, third-party id and
 * colour-space values.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SubtitleStyleProperty
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.sps.api.play.payload.SpsThirdParty

interface Capabilities{
    val hardware: HardwareCapabilities
    fun is60fpsAllowed(): Boolean
    val videoCodec: VideoCodecType
    val maxVideoFormat: MaxVideoFormat
    val thirdPartyIds: List<SpsThirdParty>
    fun isDolbyAtmosCapableAndAllowed(): Boolean
    fun isEac3CapableAndAllowed(): Boolean

    fun isHdrCapableAndAllowed(): Boolean
    fun isDolbyVisionCapableAndAllowed(): Boolean
    fun is4kCapableAndAllowed(): Boolean

    val supportedColorSpaces: List<SupportedColorSpace>

    /**
     * Defaults to an empty set, so implementations that don't override it advertise no subtitle
     * style properties.
     */
    val supportedSubtitleProperties: Set<SubtitleStyleProperty>
        get() = emptySet()
}
