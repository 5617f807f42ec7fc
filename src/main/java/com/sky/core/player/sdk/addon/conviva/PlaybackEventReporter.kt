/*
 * Sends a named event with attributes to one analytics instance, chosen by the kind code. Kind 0
 * reports an ad failure, kind 1 reports an ad event, and any other value reports a video event.
 */
package com.sky.core.player.sdk.addon.conviva

/**
 * It delegates the event to the respective analytics instance.
 */
internal class PlaybackEventReporter internal constructor(
    private val wrapper: ConvivaAnalyticsWrapperImp,
    private val eventName: String,
    private val attributes: Map<String, Any?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            FAILURE_AD_ATTRIBUTES_LIST -> {
                wrapper.adAnalytics?.reportAdFailed(eventName, attributes)
                // This is cleared even when adAnalytics is null, so a failure always ends the
                // in-progress ad state that AdStartedReporter sets.
                wrapper.adInProgress = false
            }

            EVENT_WITH_AD_ATTRIBUTES_LIST -> {
                wrapper.adAnalytics?.reportPlaybackEvent(eventName, attributes)
            }

            else -> {
                wrapper.videoAnalytics?.reportPlaybackEvent(eventName, attributes)
            }
        }
    }

    private companion object {
        const val FAILURE_AD_ATTRIBUTES_LIST: Int = 0
        const val EVENT_WITH_AD_ATTRIBUTES_LIST: Int = 1
    }
}
