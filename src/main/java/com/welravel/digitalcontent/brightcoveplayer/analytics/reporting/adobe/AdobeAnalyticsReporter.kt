/*
 * Sends video playback events to an Adobe media tracker and drops back-to-back repeats of the same
 * event. Each track method returns at once when the params are disabled. Most calls then pass
 * through dontTrackIfAlreadyCalled, which remembers only the last deduplicated call, so a repeat
 * is skipped until some other such call happens. trackVideoStart opens the session with a media
 * object and a metadata map, and trackVideoStopped ends it only when ActivePlayersCounter lists no
 * active players. setupAnalytics hooks the process lifecycle, so going to the background ends the
 * session and the next foreground starts a resumed one.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.MobileCore
import com.welravel.digitalcontent.brightcoveplayer.analytics.factory.VideoAnalyticsSingleton
import java.util.concurrent.TimeUnit

/**
 * The tracker is created only when a tracking call first reads mediaTracker.value.
 */
class AdobeAnalyticsReporter(private val mediaTracker: Lazy<MediaTracker>) :
    VideoPlaybackAnalytics {

    /**
     * After each dontTrackIfAlreadyCalled this holds at most one name: the last deduplicated call.
     */
    private val trackingCallsList = mutableListOf<String>()

    // The process lifecycle observer registered by the latest setupAnalytics call
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    // Forgets every recorded call except the given one, so only a repeat of the same call is skipped
    private fun clearTrackingCalls(trackingCallToExclude: String) {
        trackingCallsList.removeIf { it != trackingCallToExclude }
    }

    /**
     * Example: pause, pause, play, pause gives trackPause, skipped, trackPlay, trackPause.
     * trackPlayheadPosition and the lifecycle observer bypass this method, so they never reset the
     * list.
     */
    private fun dontTrackIfAlreadyCalled(trackingType: String, trackingCall: () -> Unit) {
        clearTrackingCalls(trackingCallToExclude = trackingType)

        if (!trackingCallsList.contains(trackingType)) {
            trackingCallsList.add(trackingType)
            trackingCall()
        }
    }

    override fun trackVideoStart(adobeParams: AdobeAnalyticsParams, isResumingVideo: Boolean) {
        // Disabled params skip both the Adobe call and the dedupe list.
        if (!adobeParams.isEnabled) return
        dontTrackIfAlreadyCalled(TRACK_VIDEO_START) {
            val videoDurationInSeconds = adobeParams.durationInSeconds

            // Consent from the params is applied on every start, before the session opens.
            MobileCore.setPrivacyStatus(adobeParams.consent.adobeConsentMapping)

            val contentMediaFields = Media.createMediaObject(
                adobeParams.videoName,
                adobeParams.videoReferenceId,
                videoDurationInSeconds,
                adobeParams.videoType.adobeStreamTypeMapping,
                Media.MediaType.Video,
            )

            // Marks whether this session continues one that was ended by going to the background.
            contentMediaFields["media.resumed"] = isResumingVideo

            // Every value here is a String, because trackSessionStart takes string metadata.
            val contentVideoMetadata = mapOf(
                "a.media.asset" to adobeParams.videoReferenceId,
                PAGE_NAME_GROUP to adobeParams.pageNameGroup,
                VIEW_COMPONENT to adobeParams.viewComponent,
                CONTENT_TYPE to adobeParams.contentType,
                WHEN_CONTENT_UPDATED to adobeParams.whenContentUpdated.toString(),
                IS_LOGGED_IN to adobeParams.isLoggedIn,
                APP_LOCALITY to adobeParams.appLocality,
                APP_VERSION to adobeParams.appVersion,
                CUSTOMER_HASH_ID to adobeParams.customerId,
            )

            mediaTracker.value.trackSessionStart(contentMediaFields, contentVideoMetadata)
        }
    }

    override fun trackPlayheadPosition(adobeParams: AdobeAnalyticsParams, playheadPosition: Long) {
        if (!adobeParams.isEnabled) return
        // The conversion truncates: 1999 ms becomes 1 s. It is not deduplicated because the
        // playhead is reported repeatedly with new values.
        val playheadPositionInSeconds = TimeUnit.MILLISECONDS.toSeconds(playheadPosition)
        mediaTracker.value.updateCurrentPlayhead(playheadPositionInSeconds)
    }

    override fun trackVideoPause(adobeParams: AdobeAnalyticsParams) {
        if (!adobeParams.isEnabled) return
        dontTrackIfAlreadyCalled(TRACK_VIDEO_PAUSED) {
            mediaTracker.value.trackPause()
        }
    }

    override fun trackVideoPlayed(adobeParams: AdobeAnalyticsParams) {
        if (!adobeParams.isEnabled) return
        dontTrackIfAlreadyCalled(TRACK_VIDEO_PLAYED) {
            mediaTracker.value.trackPlay()
        }
    }

    override fun trackContentCompleted(adobeParams: AdobeAnalyticsParams) {
        if (!adobeParams.isEnabled) return
        dontTrackIfAlreadyCalled(TRACK_VIDEO_COMPLETED) {
            mediaTracker.value.trackComplete()
        }
    }

    override fun trackVideoStopped(adobeParams: AdobeAnalyticsParams) {
        if (!adobeParams.isEnabled) return
        // While any player is still listed, the stop is ignored and not recorded, so a later stop
        // can still end the session.
        val areAllPlayersDead = ActivePlayersCounter.listOfActivePlayers.isEmpty()

        if (areAllPlayersDead) {
            dontTrackIfAlreadyCalled(TRACK_VIDEO_STOPPED) {
                mediaTracker.value.trackSessionEnd()
            }
        }
    }

    override fun setupAnalytics(adobeVideoParams: AdobeAnalyticsParams) {
        // Each call replaces the previous observer on the process lifecycle. It ends the session when
        // the app goes to the background and starts it again on the next foreground.
        val observer = object : DefaultLifecycleObserver {
            // Starts false, so the onResume that addObserver replays for an app already in the
            // foreground does not start a second session.
            var isStopCalled = false

            override fun onResume(owner: LifecycleOwner) {
                if (isStopCalled) {
                    isStopCalled = false
                    // Goes through the factory's current reporter and passes isResumingVideo =
                    // true.
                    VideoAnalyticsSingleton.factory.getVideoPlaybackAnalytics()
                        .trackVideoStart(adobeVideoParams, isResumingVideo = true)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                isStopCalled = true
                if (adobeVideoParams.isEnabled) {
                    // Ends the session directly, outside the dedupe list, and ignores whether
                    // other players are active.
                    mediaTracker.value.trackSessionEnd()
                }
            }
        }

        // Without this removal, every earlier setupAnalytics observer would also end and restart
        // the session on each background and foreground.
        lifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        lifecycleObserver = observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    companion object {
        private const val PAGE_NAME_GROUP = "pageNameGroup"
        private const val VIEW_COMPONENT = "viewComponent"
        private const val CONTENT_TYPE = "contentType"
        private const val WHEN_CONTENT_UPDATED = "whenContentUpdated"
        private const val CUSTOMER_HASH_ID = "cHash.id"
        private const val IS_LOGGED_IN = "isLoggedIn"
        private const val APP_LOCALITY = "appLocality"
        private const val APP_VERSION = "appVersion"
        private const val TRACK_VIDEO_START = "trackVideoStart"
        private const val TRACK_VIDEO_PAUSED = "trackVideoPaused"
        private const val TRACK_VIDEO_PLAYED = "trackVideoPlayed"
        private const val TRACK_VIDEO_COMPLETED = "trackVideoCompleted"
        private const val TRACK_VIDEO_STOPPED = "trackVideoStopped"
    }
}
