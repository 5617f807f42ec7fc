package com.sky.core.video.adapter.domain.analytics

/**
 * Video content type, defining whether the stream is VOD (on-demand) or LIVE.
 *
 * @property adobeStreamTypeMapping The Adobe analytics string representation.
 */
enum class VideoType(val adobeStreamTypeMapping: String) {
    /**
     * These strings are what adobeStreamTypeMapping exposes. Changing them changes the reported
     * values.
     */
    VOD("vod"),
    LIVE("live")
}
