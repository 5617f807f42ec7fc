package com.welravel.digitalcontent.brightcoveplayer.conviva

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.model.DeliveryType
import java.util.Locale

/**
 * Builds a pipe-separated summary of the current asset's encoding from the display component and
 * its ExoPlayer.
 */
class ExtractAssetEncodingInfo {
    fun getAssetEncodingInfo(displayComponent: ExoPlayerVideoDisplayComponent): String {
        val drmType = extractDrmType
        val deliveryTypeStr = extractDeliveryType(displayComponent)
        val audio = extractAudioCodec(displayComponent)
        val videoCodec = extractVideoCodec(displayComponent)
        val container = extractVideoContainer(displayComponent)
        val quality = extractVideoQuality(displayComponent)
        val colourSpace = extractColourSpace(displayComponent)

        // Extractors append "|" after each non-empty value and return "" otherwise, so absent
        // fields drop out without leaving empty slots. E.g. "MP4A-LATM|AVC|MP4|1280x720|" becomes
        // "MP4A-LATM|AVC|MP4|1280x720" after the trim.
        var assetEncoding = "$drmType$deliveryTypeStr$audio$videoCodec$container$quality$colourSpace"
        // trims off the last pipe
        if (assetEncoding.isNotEmpty()) {
            assetEncoding = assetEncoding.substring(0, assetEncoding.length - 1)
        }
        return assetEncoding
    }

    /**
     * TODO: extract the DRM type used in the exo player
     *
     * @return the drm-used.
     */
    private val extractDrmType: String
        get() = ""

    /**
     * Takes the current source to work out the delivery type used in the brightcove player.
     *
     * @param displayComponent display component to extract the delivery type from
     */
    fun extractDeliveryType(displayComponent: ExoPlayerVideoDisplayComponent): String {
        // A null source or delivery type still yields the string "null", which upper-cases to
        // "NULL".
        val currentSourceType = displayComponent.currentSource?.deliveryType
        var type = currentSourceType.toString()
        var upperCaseType = type.uppercase(Locale.ROOT)
        // check if it starts with "VIDEO/" or "APPLICATION/"
        if (upperCaseType.startsWith(VIDEO_ADDRESS) || upperCaseType.startsWith(
                APPLICATION_ADDRESS
            )
        ) {
            // remove everything before and including the "/"
            val index = upperCaseType.indexOf(FORWARD_SLASH)
            val endIndex = upperCaseType.length
            // Keeps only the text after the first slash, e.g. "APPLICATION/X-MPEGURL" becomes
            // "X-MPEGURL"; subSequence on a String returns a String, so the cast holds.
            upperCaseType = upperCaseType.subSequence(index + 1, endIndex) as String
        }

        // if there's a value returned, add a pipe to the end,
        // otherwise, return the enum.
        if (upperCaseType.isNotEmpty()) {
            return "$upperCaseType|"
        }
        type = DeliveryType.UNKNOWN.toString()
        return type
    }

    /**
     * Extracts the audio codec used in the video.
     */
    fun extractAudioCodec(displayComponent: ExoPlayerVideoDisplayComponent): String {
        var result: CharSequence? = ""
        var type: String? = ""
        if (null != displayComponent.exoPlayer) {
            // With no player both stay "" and nothing is appended; with no audio format both
            // become null.
            type = displayComponent.exoPlayer.audioFormat
                ?.sampleMimeType
                ?.uppercase(Locale.ROOT)
            result = type
        }
        if (null != result) {
            // result is non-null only when it holds the same value as type, so type!! holds here.
            if (type!!.startsWith(AUDIO_ADDRESS)) {
                val index = result.indexOf(FORWARD_SLASH)
                val endIndex = type.length
                result = type.subSequence(index + 1, endIndex)
            }
        }

        return if (null != result && result.isNotEmpty()) {
            result.toString() + "|"
        } else ""
    }

    /**
     * Extracts the video codec used in the player.
     */
    fun extractVideoCodec(displayComponent: ExoPlayerVideoDisplayComponent): String {
        var result: CharSequence? = ""
        var type: String? = ""
        if (null != displayComponent.exoPlayer) {
            type = displayComponent.exoPlayer.videoFormat
                ?.sampleMimeType
                ?.uppercase(Locale.ROOT)
            result = type
        }
        if (null != result) {
            if (type!!.startsWith(VIDEO_ADDRESS)) {
                val index = result.indexOf(FORWARD_SLASH)
                val endIndex = type.length
                result = type.subSequence(index + 1, endIndex)
            }
        }

        return if (null != result && result.isNotEmpty()) {
            result.toString() + "|"
        } else ""
    }

    /**
     * Extract the video container i.e "mp4", "mpd".
     */
    fun extractVideoContainer(displayComponent: ExoPlayerVideoDisplayComponent): String {
        var result: CharSequence? = ""
        var type: String? = ""

        if (null != displayComponent.videoFormat) {
            // Reads the display component's format, not the ExoPlayer's; e.g. "video/mp4" becomes
            // "MP4|".
            type = displayComponent.videoFormat.containerMimeType?.uppercase(Locale.ROOT)
            result = type
        }
        if (null != result) {
            if (type!!.startsWith(VIDEO_ADDRESS)) {
                val index = result.indexOf(FORWARD_SLASH)
                val endIndex = type.length
                result = type.subSequence(index + 1, endIndex)
            }
        }

        return if (null != result && result.isNotEmpty()) {
            result.toString() + "|"
        } else ""
    }

    /**
     * Extract the video quality as the width and height of the video frame.
     */
    fun extractVideoQuality(displayComponent: ExoPlayerVideoDisplayComponent): String {
        val width: Int
        val height: Int

        // Zero stands for no player; a zero in either dimension omits quality entirely.
        width = if (null == displayComponent.exoPlayer) 0 else displayComponent.exoPlayer.videoSize.width
        height = if (null == displayComponent.exoPlayer) 0 else displayComponent.exoPlayer.videoSize.height
        return if (width != 0 && height != 0) {
            val result =
                StringBuilder()
            result.append(width)
            result.append("x")
            result.append(height)
            result.append("|")
            result.toString()
        } else ""
    }

    /**
     * Extract the colour space from the video.
     */
    fun extractColourSpace(displayComponent: ExoPlayerVideoDisplayComponent): String {
        var colourInfo: Int? = null
        if (displayComponent.exoPlayer != null) {
            // The colour space is emitted as its raw integer, not a name.
            colourInfo = displayComponent.exoPlayer.videoFormat?.colorInfo?.colorSpace
        }

        if (null != colourInfo) {
            return "$colourInfo|"
        }
        return ""
    }

    companion object {
        /**
         * Mime types are upper-cased with Locale.ROOT before comparison, so these prefixes must
         * stay upper-case.
         */
        const val AUDIO_ADDRESS = "AUDIO/"
        const val VIDEO_ADDRESS = "VIDEO/"
        const val APPLICATION_ADDRESS = "APPLICATION/"
        const val FORWARD_SLASH = "/"
    }
}
