/*
 * Sends one playback error message to the video analytics instance, with its severity taken from
 * the fatal flag. Nothing is sent when that instance is null.
 */
package com.sky.core.player.sdk.addon.conviva

import com.conviva.sdk.ConvivaSdkConstants

/**
 * Reports a playback error, as fatal or as a warning.
 */
internal class PlaybackErrorReporter internal constructor(
    private val wrapper: ConvivaAnalyticsWrapperImp,
    private val errorMessage: String,
    private val fatal: Boolean
) : () -> Unit {
    override fun invoke() {
        wrapper.videoAnalytics?.apply {
            // A true flag maps to FATAL and a false flag maps to WARNING.
            val errorSeverity = if (fatal) {
                ConvivaSdkConstants.ErrorSeverity.FATAL
            } else {
                ConvivaSdkConstants.ErrorSeverity.WARNING
            }
            reportPlaybackError(errorMessage, errorSeverity)
        }
    }
}
