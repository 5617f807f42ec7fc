/*
 * Builds one Conviva metadata adapter with a fixed device context, configuration, player name and
 * viewer id, then drives it through initialiseAddon, sessionWillStart, sessionDidStart and
 * durationChanged to check which content metadata keys each step adds. Each call takes the data
 * that the step before it returned, so the tests pass one value along in that order.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The content metadata the Conviva add-on reports: what a session start adds and what it leaves out. */
class CommonConvivaMetadataAdapterTest {

    /**
     * The adapter is shared by both tests; "player" and "viewer" are the values the first test
     * expects back under PLAYER_NAME and VIEWER_ID.
     */
    private val adapter = CommonConvivaMetadataAdapter(
        DeviceContextImpl(false, "agent", "1.0", "1.0", "app", "4.2.0", "bundle", "1234", "en"),
        ConvivaConfiguration(customerKey = "key", gatewayUrl = null),
        "player",
        "viewer"
    )

    /**
     * The response carries only a playback type and a stream URL, and that URL is what
     * sessionDidStart is expected to report as STREAM_URL.
     */
    private fun playout(type: CommonPlaybackType) = CommonPlayoutResponseData(
        playbackType = type, streamType = null,
        session = CommonPlayoutResponseData.Session.Original("http://127.0.0.1/live.mpd", null),
        protection = null, asset = null, heartbeat = null, thirdPartyData = null, bookmark = null, videoFormat = null
    )

    @Test
    fun `live content metadata has the stream once started, and no duration or offline flag it does not know`() {
        val item = CommonSessionItem("channel", CommonPlaybackType.Linear)
        val initial = adapter.initialiseAddon(item, null, null, PrefetchStage.NotApplicable)
        // Before a session starts, the data comes from the session item alone, so it has no stream
        // URL yet.
        assertFalse(NativeConvivaKeys.STREAM_URL in initial.contentMetadata)

        // sessionDidStart is given what sessionWillStart returned, so its result holds everything
        // added by all three steps.
        val started = adapter.sessionDidStart(adapter.sessionWillStart(initial, null), playout(CommonPlaybackType.Linear), null)
        val content = started.contentMetadata

        assertEquals("http://127.0.0.1/live.mpd", content[NativeConvivaKeys.STREAM_URL])
        assertEquals(true, content[NativeConvivaKeys.IS_LIVE])
        assertEquals("player", content[NativeConvivaKeys.PLAYER_NAME])
        assertEquals("viewer", content[NativeConvivaKeys.VIEWER_ID])
        assertFalse(NativeConvivaKeys.DURATION in content)
        assertFalse(NativeConvivaKeys.IS_OFFLINE_PLAYBACK in content)
        // The duration is passed in milliseconds and expected back in seconds with the fraction
        // dropped: 4_200_999 gives 4_200.
        assertEquals(4_200L, adapter.durationChanged(started, 4_200_999).durationChangedMetadata[NativeConvivaKeys.DURATION])
    }

    @Test
    fun `downloads are reported as offline video on demand`() {
        // A Download item needs no session start for its live and offline flags; initialiseAddon
        // sets both.
        val data = adapter.initialiseAddon(CommonSessionItem("film", CommonPlaybackType.Download), null, null, PrefetchStage.NotApplicable)

        assertEquals(false, data.contentMetadata[NativeConvivaKeys.IS_LIVE])
        assertEquals(true, data.contentMetadata[NativeConvivaKeys.IS_OFFLINE_PLAYBACK])
    }
}
