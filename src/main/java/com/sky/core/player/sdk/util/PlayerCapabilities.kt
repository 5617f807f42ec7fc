/*
 * Decides which playback features the player may use by combining three inputs. These are the
 * hardware's reported capabilities, overrides from DeviceCapabilityOverrideChecker read with the
 * build properties, and a DRM security check. Premium video features (4K, HDR, Dolby Vision) also
 * need H.265 hardware and a secure device: Widevine L1 plus an HDCP level of at least 2.2, or no
 * digital output. maxVideoFormat is derived from the 4K decision.
 */
package com.sky.core.player.sdk.util

import com.google.common.annotations.VisibleForTesting
import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.common.DeviceCapabilityType.EAC3
import com.sky.core.player.sdk.common.DeviceCapabilityType.VIDEO_60FPS
import com.sky.core.player.sdk.common.DeviceCapabilityType.UHD
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SubtitleStyleProperty
import com.sky.core.player.sdk.common.SubtitleStyleProperty.BACKGROUND_COLOR
import com.sky.core.player.sdk.common.SubtitleStyleProperty.EDGE_COLOR
import com.sky.core.player.sdk.common.SubtitleStyleProperty.EDGE_TYPE
import com.sky.core.player.sdk.common.SubtitleStyleProperty.FONT_FAMILY
import com.sky.core.player.sdk.common.SubtitleStyleProperty.FONT_STYLE
import com.sky.core.player.sdk.common.SubtitleStyleProperty.SOURCE
import com.sky.core.player.sdk.common.SubtitleStyleProperty.TEXT_COLOR
import com.sky.core.player.sdk.common.SubtitleStyleProperty.TEXT_SIZE
import com.sky.core.player.sdk.common.SubtitleStyleProperty.WINDOW_COLOR
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.VideoCodecType.VIDEO_H264
import com.sky.core.player.sdk.common.VideoCodecType.VIDEO_H265
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_LEVEL_UNKNOWN
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_NONE
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_NO_DIGITAL_OUTPUT
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_V1
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_V2
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_V2_1
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_V2_2
import com.sky.core.player.sdk.util.CvHdcpLevel.HDCP_V2_3
import com.sky.sps.api.play.payload.SpsThirdParty

class PlayerCapabilities(
    @JvmField val buildPropProvider: BuildPropProvider,
    @JvmField val deviceCapabilityChecker: DeviceCapabilityOverrideChecker,
    override val hardware: HardwareCapabilities
) : AbstractPlayerCapabilities(
    buildPropProvider = buildPropProvider,
    deviceCapabilityChecker = deviceCapabilityChecker,
    hardware = hardware
) {

    /**
     * H.265 is chosen whenever the hardware reports it; otherwise the player falls back to H.264.
     */
    override val videoCodec: VideoCodecType
        get() = if (hardware.isHardwareH265Capable()) VIDEO_H265 else VIDEO_H264

    /**
     * Always returns an empty list.
     */
    override val thirdPartyIds: List<SpsThirdParty>
        get() = listOf()

    override val supportedSubtitleProperties: Set<SubtitleStyleProperty>
        get() = setOf(
            TEXT_SIZE,
            TEXT_COLOR,
            BACKGROUND_COLOR,
            WINDOW_COLOR,
            FONT_FAMILY,
            FONT_STYLE,
            EDGE_TYPE,
            EDGE_COLOR,
            SOURCE,
        )

    /**
     * The EAC3 override controls both plain EAC3 and Dolby Atmos.
     */
    private val isEac3DecoderAllowed: Boolean
        get() = deviceCapabilityChecker.hasCapability(
            capabilityType = EAC3,
            buildPropProvider = buildPropProvider
        )

    private val is4kAllowed: Boolean
        get() = deviceCapabilityChecker.hasCapability(
            capabilityType = UHD,
            buildPropProvider = buildPropProvider
        )

    /**
     * Checks the same UHD capability as is4kAllowed, so one override allows or blocks 4K, HDR and
     * Dolby Vision together.
     */
    private val isHdrAllowed: Boolean
        get() = deviceCapabilityChecker.hasCapability(
            capabilityType = UHD,
            buildPropProvider = buildPropProvider
        )

    override fun isDolbyAtmosCapableAndAllowed(): Boolean =
        hardware.isHardwareDolbyAtmosCapable() && isEac3DecoderAllowed

    override fun isEac3CapableAndAllowed(): Boolean =
        hardware.isHardwareEac3Capable() && isEac3DecoderAllowed

    /**
     * The && chain short-circuits, so the hardware checks and the DRM queries in
     * isDeviceSecureEnough run only after the override allows 4K.
     */
    override fun is4kCapableAndAllowed(): Boolean =
        this.is4kAllowed && hardware.isHardware4kCapable() && hardware.isHardwareH265Capable() && isDeviceSecureEnough(this)

    override fun isDolbyVisionCapableAndAllowed(): Boolean =
        this.isHdrAllowed && hardware.isHardwareDolbyVisionCapable() && hardware.isHardwareH265Capable() && isDeviceSecureEnough(this)

    override fun isHdrCapableAndAllowed(): Boolean =
        this.isHdrAllowed && hardware.isHardwareHdrCapable() && hardware.isHardwareH265Capable() && isDeviceSecureEnough(this)

    override fun is60fpsAllowed(): Boolean {
        // The lazy delegate is local to the call, so the override check runs again each time this
        // method is called.
        val is60fpsAllowed: Boolean by lazy {
            deviceCapabilityChecker.hasCapability(
                capabilityType = VIDEO_60FPS,
                buildPropProvider = buildPropProvider
            )
        }
        return is60fpsAllowed
    }

    /**
     * UHD is returned only when every 4K condition passes. For example, an L1 device reporting
     * HDCP_V2_1 gets HD_FORMAT.
     */
    override val maxVideoFormat: MaxVideoFormat get() = when {
        this.is4kCapableAndAllowed() -> MaxVideoFormat.UHD_FORMAT
        else -> MaxVideoFormat.HD_FORMAT
    }

    companion object {
        /**
         * The when lists every CvHdcpLevel value and has no else branch. Adding a new level
         * therefore fails to compile until it is sorted into one of the two groups.
         */
        private fun isSecure(hdcpLevel: CvHdcpLevel) = when (hdcpLevel) {
            HDCP_V2_2, HDCP_V2_3, HDCP_NO_DIGITAL_OUTPUT -> true
            HDCP_LEVEL_UNKNOWN, HDCP_NONE, HDCP_V1, HDCP_V2, HDCP_V2_1 -> false
        }

        @VisibleForTesting
        internal fun isDeviceSecureEnough(capabilities: Capabilities): Boolean {
            // Both the security level and the HDCP level must pass. For example, "L1" with
            // HDCP_V2_2 returns true, while "L1" with HDCP_LEVEL_UNKNOWN returns false.
            val hardware = capabilities.hardware
            return hardware.getHardwareDrmSecurityLevel() == MediaDrmCapabilities.WIDEVINE_L1 &&
                    isSecure(hardware.getHardwareHDCPLevel())
        }
    }
}
