/*
 * Wraps the player's device capabilities with limits for one session. Most members simply pass
 * through playerCapabilities. The 4K, HDR, max video format and colour space answers also check
 * what the session options requested. sessionOptions is mutable and replaced by
 * updateSessionOptions. Each derived getter reads it on every access, so the answers follow the
 * latest options. The third-party IDs depend on the SSAI configuration for the asset type.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SubtitleStyleProperty
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.toCommon
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.ovpService.toCvsdkColorSpaces
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.HardwareCapabilities
import com.sky.sps.api.play.payload.SpsThirdParty

open class SessionCapabilities(
    private val configuration: Configuration,
    private var sessionOptions: SessionOptions,
    private val sessionItem: SessionItem,
    private val playerCapabilities: Capabilities,
) : Capabilities {
    private val maxVideoFormatCollaborator: PerAssetTypeMaxVideoFormat =
        PerAssetTypeMaxVideoFormat(sessionItem.assetType)

    /**
     * True only when the session options ask for the UHD format.
     */
    private val requested4K get(): Boolean =
        sessionOptions.maxVideoFormat == MaxVideoFormat.UHD_FORMAT

    private val requestedHdr get(): Boolean =
        sessionOptions.supportedColorSpaces.any {
            it == OVP.ColorSpace.DolbyVision ||
                    it == OVP.ColorSpace.HDR10 ||
                    it == OVP.ColorSpace.HLG
        }

    /**
     * HDR counts toward UHD here, but isHdrCapableAndAllowed also needs requested4K, so both
     * branches need a UHD request.
     */
    private val is4DeviceUhdCapableAndAllowed: Boolean get() = is4kCapableAndAllowed() || isHdrCapableAndAllowed()

    override val hardware: HardwareCapabilities get() = playerCapabilities.hardware

    /**
     * UHD needs the asset type to allow 4K and the device to allow 4K or HDR for this request. A
     * UHD request that fails either check drops to HD. Any other request passes through unchanged.
     * Example: options ask for UHD, but the device allows neither 4K nor HDR, so the result is
     * HD_FORMAT.
     */
    override val maxVideoFormat: MaxVideoFormat
        get() = when {
            maxVideoFormatCollaborator.is4kAllowedForPlaybackType() &&
                    is4DeviceUhdCapableAndAllowed -> MaxVideoFormat.UHD_FORMAT

            requested4K -> MaxVideoFormat.HD_FORMAT
            else -> sessionOptions.maxVideoFormat
        }

    /**
     * Keeps only the colour spaces that the player supports and the session requested, after
     * converting them to the SDK type. An empty request gives an empty list.
     */
    override val supportedColorSpaces: List<SupportedColorSpace>
        get() = playerCapabilities.supportedColorSpaces
            .intersect(sessionOptions.supportedColorSpaces.toCvsdkColorSpaces().toSet())
            .toList()

    override val supportedSubtitleProperties: Set<SubtitleStyleProperty> get() = playerCapabilities.supportedSubtitleProperties

    override val thirdPartyIds: List<SpsThirdParty>
        get() = buildList {
            // Conviva and FreeWheel are always listed. RalneTix is added only when the SSAI
            // configuration for this asset type is RalneTix.
            add(SpsThirdParty.CONVIVA)
            add(SpsThirdParty.FREEWHEEL)

            val config = configuration.ssaiConfigurationProvider
                ?.configurationForType(sessionItem.assetType.toCommon())
            // A missing provider gives a null config, which fails this check, so RalneTix is left
            // out.
            if (config is SSAIConfiguration.RalneTix) {
                add(SpsThirdParty.RALNETIX)
            }
        }

    override val videoCodec: VideoCodecType
        get() = playerCapabilities.videoCodec

    override fun is4kCapableAndAllowed(): Boolean = requested4K && playerCapabilities.is4kCapableAndAllowed()

    override fun is60fpsAllowed(): Boolean = playerCapabilities.is60fpsAllowed()

    override fun isDolbyAtmosCapableAndAllowed(): Boolean = playerCapabilities.isDolbyAtmosCapableAndAllowed()

    override fun isDolbyVisionCapableAndAllowed(): Boolean = playerCapabilities.isDolbyVisionCapableAndAllowed()

    override fun isEac3CapableAndAllowed(): Boolean = playerCapabilities.isEac3CapableAndAllowed()

    /**
     * HDR is allowed only when the session asked for UHD and for at least one of Dolby Vision,
     * HDR10 or HLG.
     */
    override fun isHdrCapableAndAllowed(): Boolean = requested4K && requestedHdr && playerCapabilities.isHdrCapableAndAllowed()

    /**
     * Getters read the new options on their next access. maxVideoFormatCollaborator keeps the
     * asset type of the original session item.
     */
    fun updateSessionOptions(newOptions: SessionOptions) {
        sessionOptions = newOptions
    }
}
