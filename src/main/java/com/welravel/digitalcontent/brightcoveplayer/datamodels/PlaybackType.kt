/*
 * Names the five playback sources: local asset, token-based, or HLS URL.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

enum class PlaybackType {
    OFFLINE_PLAYBACK_FROM_ASSET,
    PLAYBACK_WITH_TOKEN,
    PLAYBACK_WITHOUT_TOKEN,
    HLS_PLAYBACK_FROM_URL,
    HLS_PLAYBACK_WITH_AUTHENTICATION
}
