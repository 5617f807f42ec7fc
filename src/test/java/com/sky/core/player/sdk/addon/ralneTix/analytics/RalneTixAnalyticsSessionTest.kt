/*
 * Builds a RalneTix analytics session through the add-on injector's real graph against a local
 * gateway, then checks what a refresh and a playhead update do. withSession wires the listener,
 * runs the test body and cancels the graph's async scope afterwards. The first test serves a
 * tracking response and watches for the beacon requests it causes, and the second serves nothing
 * for tracking and expects a failure.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapResponse
import com.sky.core.player.sdk.common.ContextWrapperImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * The RalneTix analytics session the add-on injector's graph makes (its RalneTix module over the platform
 * network API and FreeWheel's tracking interactor) fills its ad repository from the tracking response and sends a
 * break's beacons as the playhead reaches it; a failed tracking fetch reaches its listeners.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class RalneTixAnalyticsSessionTest {

    /**
     * Records the identifiers of each break list the session reports, and each tracking failure.
     * The lists are copy-on-write because the session can call back from its own coroutines.
     */
    private class Listener : RalneTixAnalyticsSessionListener {
        val breakLists = CopyOnWriteArrayList<List<String>>()
        val failures = CopyOnWriteArrayList<Throwable>()
        override fun adBreakListDidChange(vmapAdBreaks: List<VmapAdBreak>, vmapNonLinearAdData: List<VmapNonLinearAdData>) {
            breakLists += vmapAdBreaks.map { it.identifier }
        }
        override fun onAdvertTrackingFailed(error: Throwable) { failures += error }
        override fun onLivePrerollDataReceived(livePrerollAdBreaks: List<VmapAdBreak>) {}
        override fun onAdvertBreakEnd(adBreak: VmapAdBreak) {}
        override fun onAdvertBreakStart(adBreak: VmapAdBreak) {}
        override fun onAdvertEnd(advert: VastAdData, adBreak: VmapAdBreak) {}
        override fun onAdvertStart(advert: VastAdData, adBreak: VmapAdBreak) {}
        override fun notifySSAISessionReleased() {}
    }

    /**
     * Resolves the session factory from the injector's graph, creates a session whose bootstrap
     * response points at the gateway's master and tracking URLs, and adds the listener before the
     * body runs. The finally block cancels the "ASYNC_COROUTINE_SCOPE" scope, so the session's
     * background work stops even when an assertion fails.
     */
    private fun withSession(gateway: GatewayStandIn, block: (RalneTixAnalyticsSession, Listener) -> Unit) {
        val di = AddonInjectorImpl(
            DeviceContextImpl(false, "agent", "1.0", "1.0", "app", "4.2.0", "bundle", "1234", "en"),
            ContextWrapperImpl(ApplicationProvider.getApplicationContext<Application>()),
            OkHttpClient(),
            AppConfiguration(false, "client", "GB", AppConfiguration.Proposition.SkySportGlobal),
            mapOf(), mapOf(), addonManagerDelegate = null,
        ).di.direct
        val listener = Listener()
        val session = di.instance<String, RalneTixAnalyticsSessionFactory>(arg = gateway.baseUrl().removePrefix("http://"))
            .createSession(RalneTixBootstrapResponse("${gateway.baseUrl()}master.m3u8", "${gateway.baseUrl()}tracking"), false)
        session.addListener(listener)
        try {
            block(session, listener)
        } finally {
            di.instance<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE").cancel()
        }
    }

    @Test
    fun `a session takes the tracking response into its repository and sends an empty break's beacons at its start`() {
        GatewayStandIn.start().use { gateway ->
            gateway.handle("/tracking") { GatewayStandIn.Answer.json(TRACKING) }
            withSession(gateway) { session, listener ->
                runBlocking { session.refresh() }
                assertEquals(listOf(listOf("avail-1")), listener.breakLists)

                // 60_500 ms is just past the avail's start at 60 s. The avail has no ads, so both
                // its start and end beacons are expected now, not at 90 s.
                session.currentPositionUpdated(60_500)
                val end = System.currentTimeMillis() + 10_000
                // Waits up to 10 s for two beacon requests, polling every 20 ms.
                while (gateway.requests().count { it.path().startsWith("/beacon/") } < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
                // Compared as a set, because the two beacons may arrive in either order.
                assertEquals(setOf("/beacon/break-start", "/beacon/break-end"), gateway.requests().map { it.path() }.filter { it.startsWith("/beacon/") }.toSet())
                assertEquals(emptyList<Throwable>(), listener.failures)
            }
        }
    }

    @Test
    fun `a failed tracking fetch reaches the session's listeners and changes no break list`() {
        // No "/tracking" handler is registered here, so the session's tracking fetch is expected
        // to fail.
        GatewayStandIn.start().use { gateway ->
            withSession(gateway) { session, listener ->
                runBlocking { session.refresh() }
                assertEquals(1, listener.failures.size)
                assertEquals(emptyList<List<String>>(), listener.breakLists)
            }
        }
    }

    private companion object {
        /**
         * One 30 s avail starting at 60 s with no ads, and with breakStart and breakEnd beacons.
         * Their "{base}" prefix is expected to lead to the gateway, whose "/beacon/" requests the
         * first test counts.
         */
        const val TRACKING = """{"avails":[{"ads":[],"availId":"avail-1","durationInSeconds":30.0,"startTime":"PT1M",
            "startTimeInSeconds":60.0,"nonLinearAdsList":[],"adBreakTrackingEvents":[
            {"eventType":"breakStart","beaconUrls":["{base}beacon/break-start"]},
            {"eventType":"breakEnd","beaconUrls":["{base}beacon/break-end"]}]}],"nonLinearAvails":[]}"""
    }
}
