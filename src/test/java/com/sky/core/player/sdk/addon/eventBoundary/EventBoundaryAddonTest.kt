/*
 * Builds the event boundary add-on from the SDK's own DI modules and feeds it session events and
 * timed metadata. A recording delegate shows what the add-on reports to the add-on manager. The
 * add-on delivers tags on coroutines, so the tests poll the delegate or sleep before asserting.
 * The last two tests call the plain tag parser and the TTML time parser directly.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.di.CoroutinesModule
import com.sky.core.player.sdk.addon.di.EventBoundaryModule
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance

/**
 * An add-on as the player SDK's add-on modules build it receives the session's events
 * and tells the add-on manager what they announce.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class EventBoundaryAddonTest {

    /**
     * This delegate records each reported boundary and counts boundary errors. The list is
     * copy-on-write because the add-on can report from its own coroutines while the test thread
     * reads it.
     */
    private class ManagerDelegate : AddonManagerDelegate {
        val boundaries = CopyOnWriteArrayList<CommonEventData>()
        var errors = 0
        override fun performAction(addonManagerAction: AddonManagerAction) {}
        override fun onBoundaryEventDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) {
            boundaries += eventData
        }
        override fun onEventBoundaryError() { errors++ }
        override fun onSSAISessionReleased() {}
        override fun notifyWarning(code: String, message: String) {}
        override fun provideAdvertisingViews(): AdvertisingViews = throw UnsupportedOperationException()
    }

    /**
     * Builds a Kodein graph from the coroutine and event boundary modules and binds the delegate,
     * then resolves the factory that turns a configuration into an add-on. The graph holds the
     * delegate only through a WeakReference, so each test keeps its own strong reference in a
     * local.
     */
    private fun addonFromSdkModules(delegate: AddonManagerDelegate, configuration: EventBoundaryConfiguration): EventBoundaryAddon {
        val di = DI {
            import(CoroutinesModule().module())
            import(EventBoundaryModule().module())
            // The binding type must match WeakReference<out AddonManagerDelegate> exactly, or the
            // module's lookup would not find it.
            bind<WeakReference<out AddonManagerDelegate>>() with instance(WeakReference(delegate))
        }
        return di.direct.factory<EventBoundaryConfiguration, EventBoundaryAddon>()(configuration)
    }

    /**
     * Only mandatoryPins varies between tests; it sets containsMandatoryPinEvents on the playout
     * that sessionDidStart receives.
     */
    private fun playout(mandatoryPins: Boolean) = CommonPlayoutResponseData(
        playbackType = CommonPlaybackType.Linear, streamType = null,
        session = CommonPlayoutResponseData.Session.Original("http://127.0.0.1/stream.mpd", null),
        protection = null, asset = null, heartbeat = null, thirdPartyData = null, bookmark = null,
        videoFormat = null, containsMandatoryPinEvents = mandatoryPins
    )

    /**
     * Polls every 10 ms for up to 5 s and returns quietly on timeout, so the assertion after it is
     * what fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun `the add-on the SDK modules build reports each new programme its timed metadata announces`() {
        val delegate = ManagerDelegate()
        val addon = addonFromSdkModules(delegate, EventBoundaryConfiguration(shouldHandlePlainTags = true))

        assertTrue(addon.initialiseAddon(CommonSessionItem("channel", CommonPlaybackType.Linear), null, null, PrefetchStage.NotApplicable))
        // Playback is Linear and has no mandatory pin events, so nothing should be reported as an
        // error here.
        addon.sessionDidStart(playout(mandatoryPins = false), null)
        // Read as programme 42, one hour long, restartable ("Y"); plainShouldHandlePlainTags lets
        // this text form through.
        addon.onTimedMetaData(CommonTimedMetaData(hashMapOf("text" to "p.id=42,p.dur=3600,p.rst=Y")))
        waitFor { delegate.boundaries.isNotEmpty() }
        // The same programme again is not reported twice; the next one is. Each tag is delivered on
        // its own coroutine, so the next tag goes in only once the repeat has had its turn.
        addon.onTimedMetaData(CommonTimedMetaData(hashMapOf("text" to "p.id=42,p.dur=3600,p.rst=Y")))
        // A fixed pause, because the expected outcome is that nothing arrives, and there is no
        // condition to poll for.
        Thread.sleep(300)
        assertEquals(1, delegate.boundaries.size)
        addon.onTimedMetaData(CommonTimedMetaData(hashMapOf("text" to "p.id=43,p.dur=1800")))
        waitFor { delegate.boundaries.size >= 2 }

        assertEquals(listOf("42", "43"), delegate.boundaries.map { it.presentId })
        assertTrue(delegate.boundaries[0].isRestartable)
        // The second boundary carries the first as its previousEvent.
        assertEquals("42", delegate.boundaries[1].previousEvent?.presentId)
    }

    @Test
    fun `only linear playback starts the add-on, and a missing mandatory pin event is an error`() {
        val delegate = ManagerDelegate()
        // With enforcement on, positions that go more than 7_000 ms without event data should
        // raise onEventBoundaryError.
        val addon = addonFromSdkModules(delegate, EventBoundaryConfiguration(enableEventBoundaryEnforcement = true, eventBoundaryMaxRepeatPeriod = 7_000))

        // A Vod item is refused, yet the session events below still reach the add-on.
        assertFalse(addon.initialiseAddon(CommonSessionItem("film", CommonPlaybackType.Vod), null, null, PrefetchStage.NotApplicable))
        addon.sessionDidStart(playout(mandatoryPins = true), null)
        // Positions 1_000 to 4_000 span 3_000 ms, inside the 7_000 ms period, so no error is
        // expected yet.
        addon.playbackCurrentTimeChanged(1_000)
        addon.playbackCurrentTimeChanged(2_500)
        addon.playbackCurrentTimeChanged(4_000)
        assertEquals(0, delegate.errors)
        // More than the repeat period after the first position with no event data: reported.
        (5_500L..9_500L step 1_000).forEach { addon.playbackCurrentTimeChanged(it) }
        assertTrue(delegate.errors > 0)
    }

    @Test
    fun `plain tags are read as key value pairs`() {
        val parser = EventBoundaryParserImpl()
        // Each comma-separated key=value pair fills one field: p.id, p.st, p.dur, p.pr, p.rst,
        // p.a1.id and p.s1.id for the present programme, f.id for the following one. The second
        // argument becomes beginTime.
        val event = parser.parse("p.id=7,p.st=1700000000,p.dur=60,p.pr=15,p.rst=true,p.a1.id=eng,p.s1.id=fra,f.id=8", "00:00:01.000", null)!!

        assertEquals("7", event.presentId)
        assertEquals(1_700_000_000L, event.programmeStartTime)
        assertEquals(60, event.programmeDuration)
        assertEquals("15", event.programmeRating)
        assertTrue(event.isRestartable)
        assertEquals(listOf("eng"), event.audioLanguages)
        assertEquals(listOf("fra"), event.subtitleLanguages)
        assertEquals("8", event.followingId)
        assertEquals("00:00:01.000", event.beginTime)
        // Text that is only blanks yields no event.
        assertNull(parser.parse("  ", null, null))
        // A pair without "=" is passed over; the tags after it are still read.
        assertEquals("9", parser.parse("p.dur=5,broken,p.id=9", null, null)!!.presentId)
    }

    @Test
    fun `a TTML begin time in seconds is read as milliseconds, as a clock time is`() {
        val parser = EventBoundaryTTMLParserImpl()

        // A plain seconds value is scaled by 1000: "999.027" gives 999_027 and "5" gives 5_000.
        assertEquals(999_027L, parser.parseTime("999.027"))
        assertEquals(5_000L, parser.parseTime("5"))
        // A clock time sums its parts: 1 h 3_600_000 + 2 min 120_000 + 3 s 3_000 + 4 ms =
        // 3_723_004.
        assertEquals(3_723_004L, parser.parseTime("01:02:03.004"))
    }
}
