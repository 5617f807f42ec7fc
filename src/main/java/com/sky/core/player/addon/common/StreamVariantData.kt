/*
 * Sorts a manifest URL into a stream variant that records which window of the stream (two minutes,
 * hours or the full event) it serves, and rewrites that URL to point at a different window.
 * fromURL chooses the subclass from the playback type and from marker substrings in the URL path.
 * Each subclass implements convertTo by swapping its current window marker for the requested one.
 * toString builds a label through appendColorSpace, which reads the instance's own vcodec and
 * colorSpace. Instances are immutable, and convertTo returns a new URL string rather than a new
 * variant.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import java.net.URI

/**
 *  A Wrapper Class, containing the Manifest URL and a reference
 *  to the window duration and CDN type.
 */
sealed class StreamVariantData private constructor() {
    /**
     * The path markers are private to this companion but are still visible to the nested
     * subclasses, which reuse them in convertTo.
     */
    companion object {
        fun fromURL(url: String, playbackType: CommonPlaybackType, vcodec: CommonPlayoutResponseData.VideoCodec = CommonPlayoutResponseData.VideoCodec.Unknown, colorSpace: CommonPlayoutResponseData.ColorSpace = CommonPlayoutResponseData.ColorSpace.Unknown): StreamVariantData {
            // The when has no else branch, so it must cover every CommonPlaybackType, and a new
            // playback type will not compile until it is placed in one of these groups.
            return when (playbackType) {
                CommonPlaybackType.Vod,
                CommonPlaybackType.VodStb,
                CommonPlaybackType.Preview,
                CommonPlaybackType.Download,
                CommonPlaybackType.Clip -> {
                    EncodingCom(url, vcodec, colorSpace)
                }
                CommonPlaybackType.FullEventReplay,
                CommonPlaybackType.SingleLiveEvent,
                CommonPlaybackType.Linear,
                CommonPlaybackType.LiveStb -> {
                    // java.net.URI throws URISyntaxException on a malformed URL, so a bad live URL
                    // fails here. A URI with no path, such as an opaque one, is searched as an
                    // empty string and ends up as Unknown.
                    val path = URI(url).path ?: ""
                    // The first branch that matches wins. A path containing both "/2m/" and
                    // "/event/" is therefore classed as TwoMinutes.
                    when {
                        path.contains(I_STREAM_PLANET_2M) -> {
                            IStreamPlanet(url, WindowDuration.TwoMinutes, vcodec, colorSpace)
                        }
                        path.contains(I_STREAM_PLANET_2H) -> {
                            IStreamPlanet(url, WindowDuration.TwoHours, vcodec, colorSpace)
                        }
                        path.contains(I_STREAM_PLANET_FULL_EVENT) -> {
                            IStreamPlanet(url, WindowDuration.FullEvent, vcodec, colorSpace)
                        }
                        // HARMONIC_V2 ("-4s-v2") contains HARMONIC_V1 ("-4s"), so the v2 test must
                        // come before the v1 test. Otherwise v2 URLs would take the upgrade
                        // branch.
                        path.contains(HARMONIC_V2) -> {
                            when {
                                path.contains(HARMONIC_V2_2M) -> {
                                    Harmonic(url, WindowDuration.TwoMinutes, vcodec, colorSpace)
                                }
                                path.contains(HARMONIC_V2_2H) -> {
                                    Harmonic(url, WindowDuration.TwoHours, vcodec, colorSpace)
                                }
                                path.contains(HARMONIC_V2_4H) -> {
                                    Harmonic(url, WindowDuration.FourHours, vcodec, colorSpace)
                                }
                                path.contains(HARMONIC_V2_ENCODER_START) -> {
                                    Harmonic(url, WindowDuration.FullEvent, vcodec, colorSpace)
                                }
                                else -> {
                                    // A v2 path that names none of the four master files is not
                                    // treated as Harmonic.
                                    Unknown(url, vcodec, colorSpace)
                                }
                            }
                        }
                        // The replacements run on the whole URL and replace every occurrence. For
                        // example, ".../ch-4s/master.mpd" becomes ".../ch-4s-v2/master_2min.mpd".
                        // The resulting window is always recorded as TwoMinutes.
                        path.contains(HARMONIC_V1) -> {
                            // Upgrade a v1 manifest URL to the v2 two-minute variant
                            val streamVariant = url
                                .replace(HARMONIC_V1, HARMONIC_V2)
                                .replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_2M)
                            Harmonic(streamVariant, WindowDuration.TwoMinutes, vcodec, colorSpace)
                        }
                        else -> Unknown(url, vcodec, colorSpace)
                    }
                }
            }
        }

        /**
         * iStreamPlanet windows are marked by a whole directory segment, so the slashes keep these
         * markers from matching inside longer names.
         */
        private const val I_STREAM_PLANET_2M = "/2m/"
        private const val I_STREAM_PLANET_2H = "/2h/"
        private const val I_STREAM_PLANET_FULL_EVENT = "/event/"

        /**
         * Harmonic windows are marked by the master file name. The trailing dots keep "master."
         * distinct from the other three names, so replacing one never touches another.
         */
        private const val HARMONIC_V1 = "-4s"
        private const val HARMONIC_V2 = "-4s-v2"
        private const val HARMONIC_V2_2M = "master_2min."
        private const val HARMONIC_V2_2H = "master_2hr."
        private const val HARMONIC_V2_4H = "master_4hr."
        private const val HARMONIC_V2_ENCODER_START = "master."

        /**
         * These label parts are shared by the toString methods of the subclasses.
         */
        protected const val SUFFIX_TWO_MINUTE = "2M"
        protected const val SUFFIX_TWO_HOUR = "2H"
        protected const val SUFFIX_FOUR_HOUR = "4H"
        protected const val UNKNOWN = "UNKNOWN"
    }

    /**
     * Returns null unless the codec is H265, so non-HEVC streams get no codec or color space
     * suffix, even when they are HDR. For example, H265 with HDR10Plus gives "HEVC_HDR10+", and
     * H265 with an unlisted color space gives "HEVC_UNKNOWN".
     */
    private fun codecAndColorSpaceToString(): String? {
        val colorSpaceString = when (this.colorSpace) {
            CommonPlayoutResponseData.ColorSpace.HDR10 -> "HDR10"
            CommonPlayoutResponseData.ColorSpace.HDR10Plus -> "HDR10+"
            CommonPlayoutResponseData.ColorSpace.DolbyVision -> "DOLBYVISION"
            CommonPlayoutResponseData.ColorSpace.SDR -> "SDR"
            CommonPlayoutResponseData.ColorSpace.HLG -> "HLG"
            else -> UNKNOWN
        }
        val codecString = when (this.vcodec) {
            CommonPlayoutResponseData.VideoCodec.H265 -> "HEVC_"
            else -> null
        }
        return codecString?.let { "$it$colorSpaceString" }
    }

    /**
     * This is declared as a member extension so it can read the enclosing instance's vcodec and
     * colorSpace, and it can only be called within StreamVariantData. For example, "HARMONIC 2M"
     * becomes "HARMONIC 2M HEVC_SDR", or stays "HARMONIC 2M" when the codec is not H265.
     */
    fun String.appendColorSpace(): String {
        val colorCodec = codecAndColorSpaceToString()
        if (colorCodec != null) {
            return "$this $colorCodec"
        }
        return this
    }

    abstract val url : String
    abstract val vcodec: CommonPlayoutResponseData.VideoCodec
    abstract val colorSpace: CommonPlayoutResponseData.ColorSpace
    abstract val windowDuration : WindowDuration
    /**
     * True only for the two subclasses whose convertTo can rewrite the URL. EncodingCom and
     * Unknown return their URL unchanged.
     */
    abstract val isModified : Boolean
    /**
     * Returns only the rewritten URL. The receiver keeps its original windowDuration.
     */
    abstract fun convertTo(convertToDuration: WindowDuration): String

    /**
     *  Encoding.com StreamVariantData, contains a full event manifest
     * @param url MPD manifest.
     */
    data class EncodingCom(override val url: String,
                      override val vcodec: CommonPlayoutResponseData.VideoCodec,
                      override val colorSpace: CommonPlayoutResponseData.ColorSpace): StreamVariantData() {
        companion object {
            private const val BASE_VALUE = "ENCODING.COM"
        }

        override val isModified = false
        /**
         * Fixed to FullEvent, because this variant is only ever built with a full-event manifest.
         */
        override val windowDuration = WindowDuration.FullEvent

        /**
         * The requested duration is ignored, since there is no alternative window to switch to.
         */
        override fun convertTo(convertToDuration: WindowDuration): String {
            return url
        }

        override fun toString(): String {
            return BASE_VALUE.appendColorSpace()
        }
    }

    /**
     *  iStreamPlanet StreamVariantData, contains a manifest for multiple durations
     * @param url MPD manifest.
     * @param windowDuration can be 2min, 2Hr or full event chunk range.
     */
    data class IStreamPlanet(override val url: String,
                             override val windowDuration: WindowDuration,
                             override val vcodec: CommonPlayoutResponseData.VideoCodec,
                             override val colorSpace: CommonPlayoutResponseData.ColorSpace): StreamVariantData() {
        companion object {
            private const val BASE_VALUE = "ISTREAMPLANET"
            private const val SUFFIX_EVENT = "EVENT"
        }

        override val isModified = true

        /**
         * Each branch replaces every occurrence of the current window's marker. A URL that lacks
         * the marker comes back unchanged. For example, ".../2m/i.mpd" to FullEvent gives
         * ".../event/i.mpd". There is no four-hour marker, so a FourHours request from two minutes
         * yields the "/2h/" URL, and from two hours it returns the URL as is.
         */
        override fun convertTo(convertToDuration: WindowDuration): String {
            return when (windowDuration) {
                WindowDuration.TwoMinutes -> {
                    when (convertToDuration) {
                        WindowDuration.TwoMinutes -> { url }
                        WindowDuration.Unknown -> { url }
                        WindowDuration.FullEvent -> {
                            url.replace(I_STREAM_PLANET_2M, I_STREAM_PLANET_FULL_EVENT)
                        }
                        WindowDuration.TwoHours -> {
                            url.replace(I_STREAM_PLANET_2M, I_STREAM_PLANET_2H)
                        }
                        WindowDuration.FourHours -> {
                            url.replace(I_STREAM_PLANET_2M, I_STREAM_PLANET_2H)
                        }
                    }
                }
                // With no known marker to swap, the URL cannot be rewritten.
                WindowDuration.Unknown -> { url }
                WindowDuration.TwoHours -> {
                    when (convertToDuration) {
                        WindowDuration.Unknown -> { url }
                        WindowDuration.TwoMinutes -> { url.replace(I_STREAM_PLANET_2H, I_STREAM_PLANET_2M) }
                        WindowDuration.FullEvent -> { url.replace(I_STREAM_PLANET_2H, I_STREAM_PLANET_FULL_EVENT) }
                        WindowDuration.TwoHours -> { url }
                        WindowDuration.FourHours -> { url }
                    }
                }
                // fromURL never gives iStreamPlanet a four-hour window, so this case only arises
                // when the constructor is called directly.
                WindowDuration.FourHours -> {
                    url
                }
                WindowDuration.FullEvent -> {
                    when (convertToDuration) {
                        WindowDuration.Unknown -> { url }
                        WindowDuration.TwoMinutes -> { url.replace(I_STREAM_PLANET_FULL_EVENT, I_STREAM_PLANET_2M) }
                        WindowDuration.TwoHours -> { url.replace(I_STREAM_PLANET_FULL_EVENT, I_STREAM_PLANET_2H) }
                        WindowDuration.FullEvent -> { url }
                        WindowDuration.FourHours -> { url }
                    }
                }
            }
        }

        /**
         * For example, FullEvent with H265 and HLG gives "ISTREAMPLANET EVENT HEVC_HLG". Unknown
         * gives "UNKNOWN" followed by any suffix.
         */
        override fun toString(): String {
            return when (windowDuration) {
                WindowDuration.TwoMinutes -> "$BASE_VALUE $SUFFIX_TWO_MINUTE"
                WindowDuration.FullEvent -> "$BASE_VALUE $SUFFIX_EVENT"
                WindowDuration.TwoHours -> "$BASE_VALUE $SUFFIX_TWO_HOUR"
                WindowDuration.FourHours -> "$BASE_VALUE $SUFFIX_FOUR_HOUR"
                WindowDuration.Unknown -> UNKNOWN
            }.appendColorSpace()
        }
    }

    /**
     *  Harmonic StreamVariantData, mpds for 2min & full event chunk range.
     * @param url MPD manifest.
     * @param windowDuration can be 2min, 2Hr, 4Hr or full event chunk range.
     */
    data class Harmonic(override val url: String,
                        override val windowDuration: WindowDuration,
                        override val vcodec: CommonPlayoutResponseData.VideoCodec,
                        override val colorSpace: CommonPlayoutResponseData.ColorSpace): StreamVariantData() {
        companion object {
            private const val BASE_VALUE = "HARMONIC"
            private const val SUFFIX_EVENT = "ENCODER START"
        }

        override val isModified = true

        /**
         * Every pair of the four windows converts by swapping master file names. For example,
         * ".../ch-4s-v2/master_2min.mpd" to FourHours gives ".../ch-4s-v2/master_4hr.mpd".
         * Requests for the current window or for Unknown return the URL unchanged.
         */
        override fun convertTo(convertToDuration: WindowDuration): String {
            return when (windowDuration) {
                WindowDuration.TwoMinutes -> {
                    when (convertToDuration) {
                        WindowDuration.TwoMinutes -> { url }
                        WindowDuration.Unknown -> { url }
                        WindowDuration.FullEvent -> {
                            url.replace(HARMONIC_V2_2M, HARMONIC_V2_ENCODER_START)
                        }
                        WindowDuration.TwoHours -> {
                            url.replace(HARMONIC_V2_2M, HARMONIC_V2_2H)
                        }
                        WindowDuration.FourHours -> {
                            url.replace(HARMONIC_V2_2M, HARMONIC_V2_4H)
                        }
                    }
                }
                WindowDuration.Unknown -> { url }
                WindowDuration.TwoHours -> {
                    when (convertToDuration) {
                        WindowDuration.Unknown -> { url }
                        WindowDuration.TwoMinutes -> { url.replace(HARMONIC_V2_2H, HARMONIC_V2_2M) }
                        WindowDuration.FullEvent -> { url.replace(HARMONIC_V2_2H, HARMONIC_V2_ENCODER_START) }
                        WindowDuration.TwoHours -> { url }
                        WindowDuration.FourHours -> { url.replace(HARMONIC_V2_2H, HARMONIC_V2_4H) }
                    }
                }
                WindowDuration.FourHours -> {
                    when (convertToDuration) {
                        WindowDuration.Unknown -> { url }
                        WindowDuration.TwoMinutes -> { url.replace(HARMONIC_V2_4H, HARMONIC_V2_2M) }
                        WindowDuration.FullEvent -> { url.replace(HARMONIC_V2_4H, HARMONIC_V2_ENCODER_START) }
                        WindowDuration.TwoHours -> { url.replace(HARMONIC_V2_4H, HARMONIC_V2_2H) }
                        WindowDuration.FourHours -> { url }
                    }
                }
                // The full-event source is recognised only by the literal "master." file name that
                // fromURL also uses for the encoder-start window.
                WindowDuration.FullEvent -> {
                    when (convertToDuration) {
                        WindowDuration.Unknown -> { url }
                        WindowDuration.TwoMinutes -> { url.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_2M) }
                        WindowDuration.TwoHours -> { url.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_2H) }
                        WindowDuration.FullEvent -> { url }
                        WindowDuration.FourHours -> { url.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_4H) }
                    }
                }
            }
        }

        /**
         * The full-event window is labelled "ENCODER START", matching the master file name this
         * variant uses for it. The other windows share their suffixes with iStreamPlanet.
         */
        override fun toString(): String {
            return when (windowDuration) {
                WindowDuration.TwoMinutes -> "$BASE_VALUE $SUFFIX_TWO_MINUTE"
                WindowDuration.FullEvent -> "$BASE_VALUE $SUFFIX_EVENT"
                WindowDuration.TwoHours -> "$BASE_VALUE $SUFFIX_TWO_HOUR"
                WindowDuration.FourHours -> "$BASE_VALUE $SUFFIX_FOUR_HOUR"
                WindowDuration.Unknown -> UNKNOWN
            }.appendColorSpace()
        }
    }

    /**
     *  Unknown StreamVariantData, any other string.
     * @param url any string.
     */
    data class Unknown(override val url: String,
                       override val vcodec: CommonPlayoutResponseData.VideoCodec,
                       override val colorSpace: CommonPlayoutResponseData.ColorSpace): StreamVariantData() {

        /**
         * Any URL that fromURL cannot classify ends up here. It has no window, and its URL is
         * never rewritten.
         */
        override val isModified = false
        override val windowDuration = WindowDuration.Unknown

        override fun convertTo(convertToDuration: WindowDuration): String {
            return url
        }

        override fun toString(): String {
            return UNKNOWN.appendColorSpace()
        }
    }

    /**
     * Every when over this enum in this file is used as an expression without an else branch.
     * Adding a value therefore forces each convertTo and toString to handle it before the code
     * compiles.
     */
    enum class WindowDuration { TwoMinutes,
        TwoHours,
        FourHours,
        FullEvent,
        Unknown;
    }
}
