/*
 * Shared constants for the player's analytics: numeric limits, placeholder values, and the string
 * keys and values used for fields such as player type, asset identifier, error codes and messages.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics

/**
 * object with constant values used by the player
 */
object VideoAnalyticsConstants {
    const val ZERO: Int =  0
    const val NINETY_NINE: Int =  99
    const val MAX_MESSAGE_LENGTH: Int =  100
    const val UNKNOWN: String =  "UNKNOWN"
    /**
     * Kept as a String rather than an Int, so it fits fields that hold text values.
     */
    const val MINUS_ONE: String =  "-1"
    const val BRIGHTCOVE_PLAYER_TYPE: String = "brightcove"
    const val PLAYER_TYPE: String = "player_type"
    const val ASSET_IDENTIFIER: String = "asset_identifier"
    const val BRIGHTCOVE_ERROR_CODE: String = "brightcove_error_code"
    const val VIDEO_MANIFEST_ERROR_CODE: String = "video_manifest_error_code"
    const val VIDEO_TOKEN_ERROR_CODE: String = "video_token_error_code"
    const val VIDEO_ERROR_MESSAGE: String = "error_message"
    const val VIDEO_PLAYBACK: String = "video_playback"
    const val REQUEST_OK: String = "OK"
}
