/*
 * Starts a media tracking session when invoked. It sets the privacy status from the consent
 * mapping, builds a video media object from the reporter's parameters, and marks whether playback
 * resumed. It then passes that object, with extra metadata, to the tracker.
 */
package com.sky.core.video.adapter.reporting

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore

internal class SessionStartAction(private val reporter:StreamingAnalyticsReporter, private val resumed:Boolean): () -> Unit {
    override fun invoke() {
        val videoDuration = reporter.streamingAnalyticsParams.durationInSeconds
        // Privacy status is set before the session starts, so the tracking call runs under the
        // current consent.
        MobileCore.setPrivacyStatus(reporter.streamingAnalyticsParams.consent.adobeConsentMapping)

        val mediaInfo = Media.createMediaObject(reporter.streamingAnalyticsParams.videoName,
                                                reporter.streamingAnalyticsParams.videoReferenceId,
                                                videoDuration,
                                                reporter.streamingAnalyticsParams.videoType.adobeStreamTypeMapping,
                                                Media.MediaType.Video)

        // The resumed flag is stored on the media object itself, so a restarted session is
        // reported differently from a fresh one.
        mediaInfo["media.resumed"] = resumed

        // The extra metadata is built from the same parameters and is sent as the second argument
        // of trackSessionStart.
        val extraMetadata = LocalEventMetadata.addExtraMetaData(reporter.streamingAnalyticsParams)
        reporter.mediaTracker.value.trackSessionStart(mediaInfo, extraMetadata)
    }
}
