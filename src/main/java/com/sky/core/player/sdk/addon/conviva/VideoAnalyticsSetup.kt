/*
 * Builds a video analytics instance from the wrapper's context and stores it on the wrapper. It
 * then registers a PlayerMetricsCallback that wraps the supplied metrics-map provider.
 */
package com.sky.core.player.sdk.addon.conviva

import com.conviva.sdk.ConvivaAnalytics

/**
 * Builds the video analytics instance and registers its callback.
 */
internal class VideoAnalyticsSetup(
    private val wrapper: ConvivaAnalyticsWrapperImp,
    private val callback: () -> Map<String, Any?>
) : () -> Unit {
    override fun invoke() {
        wrapper.videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(wrapper.context)
        wrapper.videoAnalytics?.setCallback(PlayerMetricsCallback(wrapper, callback))
    }
}
