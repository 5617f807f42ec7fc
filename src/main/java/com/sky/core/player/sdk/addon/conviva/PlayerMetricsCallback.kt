/*
 * Conviva calls update() to pull player metrics, and the callback posts that work to the wrapper's
 * analytics thread. There it calls the provider and reports each remaining pair as a playback
 * metric. The provider is not called at all while videoAnalytics is null.
 */
package com.sky.core.player.sdk.addon.conviva

import com.conviva.sdk.ConvivaExperienceAnalytics

/**
 * Callback through which the Conviva SDK asks for fresh player metrics.
 */
internal class PlayerMetricsCallback(
    private val wrapper: ConvivaAnalyticsWrapperImp,
    private val playerMetricsProvider: () -> Map<String, Any?>
) : ConvivaExperienceAnalytics.ICallback {
    override fun update() {
        wrapper.post {
            // Null and empty-string values are dropped: {a=null, b="", c=5} reports only c.
            wrapper.videoAnalytics?.also { analytics ->
                playerMetricsProvider.invoke()
                    .filterNot { (_, value) ->
                        value == null || (value is String && value.isEmpty())
                    }
                    .forEach { (key, value) ->
                        analytics.reportPlaybackMetric(key, value)
                    }
            }
        }
    }

    /**
     * The message variant is ignored; only the no-argument update reports metrics.
     */
    override fun update(message: String?) {}
}
