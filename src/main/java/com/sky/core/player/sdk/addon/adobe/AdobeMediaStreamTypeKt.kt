/*
 * Maps the shared analytics stream types onto Adobe stream types one to one, except that Preview
 * is reported as Trailer, and treats Live, Linear and ExclusiveChannel as live streams.
 */
@file:JvmName("AdobeMediaStreamTypeKt")

package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.data.AnalyticsStreamType

/**
 * The when has no else branch, so a new source constant stops compilation until it is mapped.
 */
fun AnalyticsStreamType.toAdobeMediaStreamType(): AdobeMediaStreamType = when (this) {
    AnalyticsStreamType.Vod -> AdobeMediaStreamType.Vod
    AnalyticsStreamType.Live -> AdobeMediaStreamType.Live
    AnalyticsStreamType.Linear -> AdobeMediaStreamType.Linear
    AnalyticsStreamType.ExclusiveChannel -> AdobeMediaStreamType.ExclusiveChannel
    AnalyticsStreamType.FullEpisodePlayer -> AdobeMediaStreamType.FullEpisodePlayer
    AnalyticsStreamType.Movie -> AdobeMediaStreamType.Movie
    AnalyticsStreamType.ShortForm -> AdobeMediaStreamType.ShortForm
    AnalyticsStreamType.Preview -> AdobeMediaStreamType.Trailer
    AnalyticsStreamType.FullEventReplay -> AdobeMediaStreamType.FullEventReplay
}

/**
 * Vod, FullEventReplay and the other on-demand kinds yield false.
 */
val AdobeMediaStreamType.isLive
    get() = this == AdobeMediaStreamType.Live
        || this == AdobeMediaStreamType.Linear
        || this == AdobeMediaStreamType.ExclusiveChannel
