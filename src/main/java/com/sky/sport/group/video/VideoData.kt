/*
 * Bundles the identifiers, URLs and analytics fields needed to play one video, with a shared EMPTY
 * default.
 */
package com.sky.sport.group.video

import com.google.errorprone.annotations.Keep

@Keep
data class VideoData(
    val videoId: String,
    val accountId: String,
    val videoName: String,
    val videoDuration: String,
    val videoOriginatorHandle: String,
    val shareUrl: String?,
    val adsUrl: String,
    val analyticsVideoParams: AnalyticsVideoParams
) {
    companion object {
        /**
         * shareUrl is the only nullable field, so it is null here while every other string is
         * blank.
         */
        val EMPTY = VideoData(
            videoId = "",
            accountId = "",
            videoName = "",
            videoDuration = "",
            videoOriginatorHandle = "",
            shareUrl = null,
            adsUrl = "",
            analyticsVideoParams = AnalyticsVideoParams.EMPTY
        )
    }
}
