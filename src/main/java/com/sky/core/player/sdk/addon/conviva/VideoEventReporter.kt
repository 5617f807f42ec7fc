/*
 * Passes one attribute map to the video analytics instance. Kind 0 sends it as a playback request,
 * kind 1 as player info, and any other value as content info.
 */
package com.sky.core.player.sdk.addon.conviva

/**
 * Video Event reporter that lets delegate the reporting to appropriate analytic instances
 */
internal class VideoEventReporter(
    private val wrapper: ConvivaAnalyticsWrapperImp,
    private val attributes: Map<String, Any?>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            REPORT_PLAYBACK_INFO -> {
                wrapper.videoAnalytics?.reportPlaybackRequested(attributes)
            }

            REPORT_PLAYER_INFO -> {
                wrapper.videoAnalytics?.setPlayerInfo(attributes)
            }

            else -> {
                // An unknown kind code lands here instead of failing. Nothing happens if video
                // analytics is null.
                wrapper.videoAnalytics?.setContentInfo(attributes)
            }
        }
    }

    private companion object {
        const val REPORT_PLAYBACK_INFO = 0
        const val REPORT_PLAYER_INFO = 1
    }
}
