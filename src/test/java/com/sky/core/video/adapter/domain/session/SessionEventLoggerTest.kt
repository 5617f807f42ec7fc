/*
 * Checks that a SessionEventLogger created with no arguments reaches the
 * StreamingAnalyticsReporter held in the graph that AppGraphRule builds. After the reporter is
 * initialised for channel 1001 with opt-in consent, a PLAYING status records a session start and
 * then a play on its media tracker, in that order.
 */
package com.sky.core.video.adapter.domain.session

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.RecordingMediaTracker
import com.sky.core.player.sdk.sessionController.SessionStatus
import com.sky.core.video.adapter.domain.analytics.AnalyticsConsent
import com.sky.core.video.adapter.domain.analytics.CoreAdapterStreamingAnalyticsParams
import com.sky.core.video.adapter.domain.analytics.VideoType
import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter
import com.sky.sport.group.AppGraphRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live player's reporting: the session statuses a live player's session logger hears reach the
 * streaming analytics reporter of the graph App starts, set up for the channel as StreamingHelper sets it up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionEventLoggerTest {

    @get:Rule
    val graph = AppGraphRule()

    @Test
    fun aPlayingLiveSessionStartsTheChannelsMediaSessionUnderTheUsersConsent() {
        val reporter = graph.koin.get<StreamingAnalyticsReporter>()
        reporter.init(
            CoreAdapterStreamingAnalyticsParams(
                "1001", "Channel 1", isEnabled = true, AnalyticsConsent.OPT_IN, VideoType.LIVE, 0L,
                "1.0", "GB", "stream", "live", "event", "hash",
            ),
            ProcessLifecycleOwner.get().lifecycle,
        )
        // Privacy is set to opt-out after init and before the status change, so the final OPT_IN
        // check shows the consent passed to init is applied again when playback starts.
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)

        SessionEventLogger().sessionStatusChanged(SessionStatus.PLAYING)

        // The tracker is cast to RecordingMediaTracker, whose calls list holds each call as a
        // string in the order it was made.
        assertEquals(listOf("sessionStart 1001", "play"), (reporter.mediaTracker.value as RecordingMediaTracker).calls)
        assertEquals(MobilePrivacyStatus.OPT_IN, MobileCore.privacyStatus)
    }
}
