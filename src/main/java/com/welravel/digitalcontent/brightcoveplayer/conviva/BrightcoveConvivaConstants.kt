/*
 * Holds shared keys for Brightcove event properties and for Conviva callback updates. It also
 * holds message substrings that reportErrorToConviva matches to choose an error severity.
 */
package com.welravel.digitalcontent.brightcoveplayer.conviva

object BrightcoveConvivaConstants {
    const val ERROR_MESSAGE = "errorMessage"
    const val UNKNOWN_ERROR_MESSAGE = "unknown"
    const val OM_LOAD_ERROR = "onLoadError"
    const val ON_PLAYER_ERROR = "onPlayerError"
    const val KEY_AD_EVENT = "adEvent"
    const val KEY_VIDEO = "video"
    const val KEY_SOURCE = "source"
    const val KEY_EXOPLAYER_FORMAT = "exoplayerFormat"
    const val CDN_IP = "Conviva.playback_cdn_ip"
    const val KEY_BUILD_VERSION = "buildVersion"
}
