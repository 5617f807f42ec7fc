/*
 * Defines the short string codes that identify player, platform and analytics errors in reports,
 * grouped by where the error comes from. ErrorCodeMapping turns exceptions into the Exoplayer,
 * Java and Android codes and joins a cause's code with a pipe, and ErrorBuilder follows the code
 * with " - " and a message, so a code should contain neither separator and each code should stay
 * unique.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva.errors

object CommonErrorCodeMapping {

    // Exoplayer Exceptions
    const val EXOPLAYER_DASH_MANIFEST_STALE_EXCEPTION_CODE: String = "EDMS"
    const val EXOPLAYER_BEHIND_LIVE_WINDOW_EXCEPTION: String = "EBLW"
    const val EXOPLAYER_PARSER_EXCEPTION_CODE: String = "EPEC"
    const val EXOPLAYER_HTTP_DATA_SOURCE_CODE: String = "EHDS"
    const val EXOPLAYER_DECODER_INITIALIZATION_CODE: String = "EDI"
    const val EXOPLAYER_MEDIA_CODEC_DECODER_EXCEPTION_CODE: String = "EMCD"
    const val EXOPLAYER_MEDIA_CODEC_VIDEO_DECODER_EXCEPTION_CODE: String = "EMCVD"
    const val EXOPLAYER_DRM_SESSION_CODE: String = "EDS"
    const val EXOPLAYER_INVALID_RESPONSE_CODE: String = "EIRC"
    const val EXOPLAYER_TIMEOUT_EXCEPTION_CODE: String = "ETE"
    const val EXOPLAYER_UNEXPECTED_LOADER_EXCEPTION_CODE: String = "EULE"
    const val EXOPLAYER_AUDIO_SINK_WRITE_EXCEPTION_CODE: String = "EASW"
    const val EXOPLAYER_SUBTITLE_DECODER_EXCEPTION_CODE: String = "ESDE"
    /**
     * ErrorCodeMapping has no branch that returns this code, unlike the rest of the Exoplayer
     * group.
     */
    const val EXOPLAYER_EGL_SURFACE_TEXTURE_GL_EXCEPTION_CODE: String = "EESTG"

    // Java Exceptions
    const val ARRAY_INDEX_OUT_OF_BOUNDS_EXCEPTION_CODE: String = "JAOB"
    const val EOF_EXCEPTION_CODE: String = "JEOF"
    const val ILLEGAL_ACCESS_ERROR_CODE: String = "JIAC"
    const val ILLEGAL_ARGUMENT_EXCEPTION_CODE: String = "JIAR"
    const val ILLEGAL_STATE_EXCEPTION_CODE: String = "JIS"
    const val NULL_POINTER_EXCEPTION_CODE: String = "JNP"
    const val XML_PULL_PARSER_EXCEPTION_CODE: String = "XPP"

    // Android Exceptions
    const val MEDIA_CODEC_CODE: String = "AMCO"
    const val MEDIA_CRYPTO_EXCEPTION_CODE: String = "AMCR"
    const val MEDIA_DRM_EXCEPTION_CODE: String = "AMD"
    const val NOT_PROVISIONED_EXCEPTION_CODE: String = "ANP"
    const val ANDROID_RESOURCE_BUSY_CODE: String = "ARB"
    const val AUDIO_SINK_INITIALIZATION_EXCEPTION_CODE: String = "ASI"

    // Internal Player Exceptions
    const val UNKNOWN_PLAYER_ERROR_CODE: String = "UPE"
    /**
     * Codes from this line to the end are never returned by ErrorCodeMapping's exception match.
     */
    const val INVALID_AD_CODE: String = "IAD"
    const val AD_STALLED_CODE: String = "ASC"
    const val MAIN_CONTENT_STALLED_CODE: String = "MCS"
    const val LIVE_PREROLL_STALLED_CODE: String = "LPS"
    const val BOOKMARKING_CODE: String = "BMC"
    const val EXTERNAL_DISPLAY_DETECTED_CODE: String = "EDD"
    const val DRM_ACTIVATION_CODE: String = "DAC"
    const val BUFFERING_LIMIT_CODE: String = "BLC"
    const val PLAYBACK_EVENT_BOUNDARY_ERROR_CODE: String = "PEB"
    const val NO_CONNECTION_CODE: String = "NCC"
    const val CDN_SWITCHING_CODE: String = "CDNS"
    const val INTERNAL_PLAYER_ERROR_CODE: String = "IPE"

    // Android Error
    const val NOT_ENOUGH_MEMORY_ERROR_CODE = "NEM"

    // Conviva Error
    const val HEARTBEAT_ERROR_CODE = "HEC"

    const val TEST_ERROR_CODE = "TEST"
    const val OVP_ERROR_CODE = "OEC"
}
