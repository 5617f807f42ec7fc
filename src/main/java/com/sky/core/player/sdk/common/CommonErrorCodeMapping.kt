/*
 * Short string codes for player failures, grouped as Android media, DRM and Java exceptions,
 * ExoPlayer errors, ad and network errors, stalls, and other player conditions. Each value is a
 * const val, so it is inlined at compile time into any code that uses it, and changing one means
 * recompiling those callers. Every value is currently distinct, so a code leads back to exactly
 * one constant.
 */
package com.sky.core.player.sdk.common

object CommonErrorCodeMapping {
    /**
     * Codes for Android media, DRM and Java runtime exceptions. Names tied to Java exceptions use
     * codes that begin with J.
     */
    const val MEDIA_CODEC_CODE: String = "AMCO"
    const val ANDROID_RESOURCE_BUSY_CODE: String = "ARB"
    const val MEDIA_DRM_EXCEPTION_CODE: String = "AMD"
    const val NOT_PROVISIONED_EXCEPTION_CODE: String = "ANP"
    const val MEDIA_CRYPTO_EXCEPTION_CODE: String = "AMCR"
    const val PLAYBACK_EVENT_BOUNDARY_ERROR_CODE: String = "PEB"
    const val DRM_ACTIVATION_CODE: String = "DAC"
    const val NULL_POINTER_EXCEPTION_CODE: String = "JNP"
    const val AUDIO_SINK_INITIALIZATION_EXCEPTION_CODE: String = "ASI"
    /**
     * Every EXOPLAYER_ constant here has a code beginning with E.
     */
    const val EXOPLAYER_BEHIND_LIVE_WINDOW_EXCEPTION = "EBLW"
    const val ILLEGAL_ARGUMENT_EXCEPTION_CODE = "JIAR"
    const val ILLEGAL_STATE_EXCEPTION_CODE = "JIS"
    const val ILLEGAL_ACCESS_ERROR_CODE = "JIAC"
    const val EOF_EXCEPTION_CODE = "JEOF"
    const val EXOPLAYER_AUDIO_SINK_WRITE_EXCEPTION_CODE = "EASW"
    const val EXOPLAYER_PARSER_EXCEPTION_CODE = "EPEC"
    const val EXOPLAYER_DASH_MANIFEST_STALE_EXCEPTION_CODE = "EDMS"
    const val EXOPLAYER_HTTP_DATA_SOURCE_CODE = "EHDS"
    const val EXOPLAYER_UNEXPECTED_LOADER_EXCEPTION_CODE = "EULE"
    const val EXOPLAYER_TIMEOUT_EXCEPTION_CODE = "ETE"
    const val EXOPLAYER_SUBTITLE_DECODER_EXCEPTION_CODE = "ESDE"
    const val EXOPLAYER_INVALID_RESPONSE_CODE = "EIRC"
    const val EXOPLAYER_DECODER_INITIALIZATION_CODE = "EDI"
    const val EXOPLAYER_EGL_SURFACE_TEXTURE_GL_EXCEPTION_CODE = "EESTG"
    const val EXOPLAYER_MEDIA_CODEC_VIDEO_DECODER_EXCEPTION_CODE = "EMCVD"
    const val EXOPLAYER_MEDIA_CODEC_DECODER_EXCEPTION_CODE = "EMCD"
    const val EXOPLAYER_DRM_SESSION_CODE = "EDS"
    const val XML_PULL_PARSER_EXCEPTION_CODE = "XPP"

    /**
     * Errors for an invalid ad, a missing connection and OVP failures.
     */
    const val INVALID_AD_CODE = "IAD"
    const val NO_CONNECTION_CODE = "NCC"
    const val OVP_ERROR_CODE = "OEC"

    /**
     * Stalls, split by whether an advert, main content or a live preroll was playing.
     */
    const val AD_STALLED_CODE = "ASC"
    const val MAIN_CONTENT_STALLED_CODE = "MCS"
    const val LIVE_PREROLL_STALLED_CODE = "LPS"

    /**
     * Remaining conditions, plus codes for unknown and internal player errors.
     */
    const val HEARTBEAT_ERROR_CODE = "HEC"
    const val BOOKMARKING_CODE = "BMC"
    const val TEST_ERROR_CODE = "TEST"
    const val EXTERNAL_DISPLAY_DETECTED_CODE = "EDD"
    const val BUFFERING_LIMIT_CODE = "BLC"
    const val CDN_SWITCHING_CODE = "CDNS"
    const val ARRAY_INDEX_OUT_OF_BOUNDS_EXCEPTION_CODE = "JAOB"
    const val UNKNOWN_PLAYER_ERROR_CODE = "UPE"
    const val INTERNAL_PLAYER_ERROR_CODE = "IPE"
}
