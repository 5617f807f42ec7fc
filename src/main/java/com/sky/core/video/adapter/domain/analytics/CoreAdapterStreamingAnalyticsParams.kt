package com.sky.core.video.adapter.domain.analytics

/**
 * Parameters for the streaming analytics of a video session.
 *
 * @property videoReferenceId  The video's reference identifier.
 * @property videoName         Human-readable video title.
 * @property isEnabled         Whether analytics collection is enabled.
 * @property consent           The user's [AnalyticsConsent] level.
 * @property videoType         The stream's [VideoType].
 * @property durationInSeconds Video duration in seconds.
 * @property appVersion        Client application version string.
 * @property appLocality       Client application locality.
 * @property viewComponent     Current view component name.
 * @property contentType       Content type label.
 * @property pageNameGroup     Page name group label.
 * @property clientHashId      Client-provided hash ID.
 */
data class CoreAdapterStreamingAnalyticsParams(
    val videoReferenceId: String,
    val videoName: String,
    val isEnabled: Boolean,
    val consent: AnalyticsConsent,
    val videoType: VideoType,
    val durationInSeconds: Long,
    val appVersion: String,
    val appLocality: String,
    val viewComponent: String,
    val contentType: String,
    val pageNameGroup: String,
    val clientHashId: String,
)
