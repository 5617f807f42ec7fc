/*
 * Groups the value types that describe a playable stream: transport, codecs, colour space, CDN
 * endpoints, DRM protection, sessions and third-party data. Only the two factory functions hold
 * logic. A manifest URL string goes through Transport.fromManifestUrl, which picks a transport
 * from the file suffix. Capabilities.fromManifestUrl then stores that transport's name together
 * with the DRM type's name. The other types are plain holders whose optional fields default to
 * null, an empty string or Unknown.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.DrmType
import java.net.MalformedURLException
import java.net.URL

class OVP {

    /**
     * Each constant carries the file suffix matched against the manifest path; MP4 and PDL share
     * mp4.
     */
    enum class Transport( internal val extension:String ) {
        HLS("m3u8"),
        DASH("mpd"),
        MP4("mp4"),
        HSS("manifest"),
        PDL("mp4")
        ;
        companion object {
            /**
             * Throws IllegalArgumentException for a malformed URL or an unrecognised suffix, and
             * never returns PDL since no branch below yields it.
             */
            fun fromManifestUrl(manifestUrl: String): Transport {
                val url = try {
                    URL(manifestUrl)
                } catch (ex: MalformedURLException) {
                    throw IllegalArgumentException("Manifest URL is malformed: $manifestUrl", ex)
                }
                val manifestFile = url.path.split("/").last()

                // Suffixes are compared case-insensitively in this order, so any name ending in
                // mp4 maps to MP4.
                val result = when {
                    manifestFile.endsWith(HLS.extension, true) -> HLS
                    manifestFile.endsWith(DASH.extension, true) -> DASH
                    manifestFile.endsWith(MP4.extension, true) -> MP4
                    manifestFile.endsWith(HSS.extension, true) -> HSS
                    else -> throw IllegalArgumentException("Attempted playback of unknown type: $manifestFile")
                }

                return result
            }
        }
    }

    enum class VideoCodec {
        AVCI,
        DVCPRO100,
        IMX50,
        H264,
        H265,
        WMV,
        Unknown
    }

    enum class AudioCodec {
        PCM,
        DolbyE,
        WMA9,
        AAC,
        Atmos,
        AC3,
        EAC3,
        Unknown
    }

    enum class ColorSpace {
        PQ,
        DisplayHDR,
        HDR10,
        HDR10Plus, // HDR10+
        DolbyVision,
        HLG,
        SLHDR1, // s/l-HDR1
        SDR,
        Unknown
    }

    /**
     * videoFormat holds the short label for each constant, e.g. HighDefinition carries HD.
     */
    enum class VideoFormat(val videoFormat: String) {
        StandardDefinition("SD"),
        HighDefinition("HD"),
        UltraHighDefinition("UHD"),
        Unknown("UNKNOWN")
    }

    data class Capabilities(
        val transport: String,
        val protection: String = "",
        val vCodec: VideoCodec = VideoCodec.Unknown,
        val aCodec: AudioCodec = AudioCodec.Unknown,
        val container: String = "",
        val colorSpace: ColorSpace = ColorSpace.Unknown
    ){
        companion object{
            /**
             * Stores enum names as strings, e.g. a .mpd URL with the default DrmType.None gives
             * transport DASH and protection None, while codecs, container and colour space keep
             * their defaults.
             */
            fun fromManifestUrl(manifestUrl: String, drmType: DrmType = DrmType.None): Capabilities {
                val type = Transport.fromManifestUrl(manifestUrl)
                return Capabilities(transport = type.name, protection = drmType.name)
            }
        }
    }

    data class Cdn(
        val url: String,
        val adsUrl: String? = null,
        val name: String,
        val priority: Int? = null,
    )
    /**
     * Both fields are var, so endpoints and format can be replaced on an existing instance.
     */
    data class Asset(
        var endpoints: List<Cdn>,
        var format: Capabilities
    )

    data class Bookmark(
        val positionMS: Long
    )

    data class Heartbeat(
        val url: String,
        val frequency: Int,
        val allowedMissed: Int
    )

    data class Protection(
        val type: DrmType,
        val assetId: String? = null,
        val licenceToken: String? = null,
        val userId: String? = null,
        val licenceAcquisitionUrl: String? = null,
        val contentReference: String? = null,
        val deviceId: String? = null,
    )

    sealed class Session {
        abstract val streamUrl: String
        abstract val adsUrl: String?
        data class Original(override val streamUrl: String, override val adsUrl: String? = null): Session()
        /**
         * Keeps the unmodified Original session next to the modified stream; resultCode is a var
         * and can change after construction.
         */
        data class SSAIModified(override val streamUrl: String, override val adsUrl: String?, val originalSession: Original, var resultCode: Int): Session()
    }

    data class ConvivaData(val userId: String)
    data class FreewheelData(
        val userId: String?,
        val contentId: String?,
        val adCompatibilityEncodingProfile: String?,
        val adCompatibilityLegacyVodSupport: Boolean?
    )
    data class ThirdParty(val conviva: ConvivaData?, val freewheel: FreewheelData?)
    data class AdInstructions(
        val daiPreRollEnabled: Boolean? = null,
        val daiMidRollEnabled: Boolean? = null
    )
    enum class NielsenTrackingType{ DTVR, DCR, None }
}
