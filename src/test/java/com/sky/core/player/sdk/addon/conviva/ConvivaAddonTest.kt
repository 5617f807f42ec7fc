package com.sky.core.player.sdk.addon.conviva

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.conviva.bindings.ConvivaModuleBuilder
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.conviva.di.ConvivaInjector
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator
import com.sky.core.player.sdk.addon.metadata.AddonWithMetadata
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.ContextWrapperImpl
import com.conviva.sdk.ConvivaVideoAnalytics
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.multiton
import org.robolectric.Shadows.shadowOf
import standin.gateway.GatewayStandIn

/**
 * The Conviva add-on, as the Conviva module binds it and the add-on manager wraps it,
 * turns the session's events into a Conviva video session.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ConvivaAddonTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun `the Conviva add-on the module binds opens a Conviva session and reports the bitrate`() {
        val gateway = GatewayStandIn.start()
        val configuration = ConvivaConfiguration(customerKey = "test-customer", gatewayUrl = gateway.baseUrl().trimEnd('/'))
        val context = ApplicationProvider.getApplicationContext<Application>()
        val host = object : DIAware {
            override val di = DI {
                bind<ContextWrapper>() with instance(ContextWrapperImpl(context))
                bind<AppConfiguration>() with instance(AppConfiguration(true, "client", "GB", AppConfiguration.Proposition.Nowtv))
                bind<AppConfiguration.Proposition>() with instance(AppConfiguration.Proposition.Nowtv)
                bind<DeviceContext>() with instance(DeviceContextImpl(false, "agent", "1.0", "1.0", "app", "4.2.0", "bundle", "1234", "en"))
                bind<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") with instance(CoroutineScope(Dispatchers.IO))
                bind<String>(tag = "DRM_DEVICE_ID") with instance("drm-device")
                bind<String>(tag = "OBFUSCATED_PROFILE_ID") with multiton { id: ObfuscatedProfileId -> "profile-$id" }
            }
        }
        val injector = ConvivaInjector(configuration, host)
        // Extends the host graph and applies the Conviva module's bindings on top of it.
        val di = DI {
            extend(host.di)
            ConvivaModuleBuilder(injector, configuration)(this)
        }
        // The unchecked cast lets AddonMetadataMediator wrap the add-on; the @Suppress above
        // covers it.
        val addon = AddonMetadataMediator(di.direct.instance<ConvivaAddon>() as AddonWithMetadata<Any, AddonMetadataAdapter<Any>>)
        // Cast to the implementation to read videoAnalytics and lastReportedBitrate, which the
        // test checks.
        val wrapper = di.direct.instance<ConvivaAnalyticsWrapper>() as ConvivaAnalyticsWrapperImp

        addon.initialiseAddon(
            CommonSessionItem("channel", CommonPlaybackType.Linear),
            CommonSessionOptions(advertisingEnabled = false, isAdsOnPauseEnabled = false),
            null,
            PrefetchStage.NotApplicable
        )
        addon.sessionWillStart(null)
        addon.sessionDidStart(
            CommonPlayoutResponseData(
                playbackType = CommonPlaybackType.Linear, streamType = null,
                session = CommonPlayoutResponseData.Session.Original(gateway.baseUrl() + "live.mpd", null),
                protection = null, asset = null, heartbeat = null, thirdPartyData = null, bookmark = null, videoFormat = null
            ),
            null
        )
        // The bitrate is given in bits per second; the wrapper records it divided by 1,000, so
        // 3,000,000 becomes 3,000.
        addon.bitrateChanged(3_000_000)

        // videoAnalytics is set asynchronously. The loop runs Robolectric's queued main-looper
        // tasks every 20 ms until it appears or ten seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (wrapper.videoAnalytics == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(wrapper.videoAnalytics)
        assertEquals(3_000, wrapper.lastReportedBitrate)
        addon.sessionWillEnd()
        wrapper.release()
    }

    @Test
    fun `release waits for the report the analytics thread is running`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val configuration = ConvivaConfiguration(customerKey = "test-customer", gatewayUrl = "http://127.0.0.1:1")
        val wrapper = ConvivaAnalyticsWrapperImp(configuration, true, DI {
            bind<ContextWrapper>() with instance(ContextWrapperImpl(context))
        })
        val order = CopyOnWriteArrayList<String>()
        val running = CountDownLatch(1)
        val reportMayEnd = CountDownLatch(1)
        // The report is posted only after createSession has run on the wrapper.
        wrapper.createSession()
        // The posted task installs a stub whose release only records itself. It then signals that
        // it is running and blocks until the test lets it finish.
        wrapper.post {
            wrapper.videoAnalytics = object : ConvivaVideoAnalytics(context, Executors.newSingleThreadExecutor(), null) {
                override fun release() { order += "release" }
            }
            running.countDown()
            reportMayEnd.await(5, TimeUnit.SECONDS)
            order += "report"
        }
        // Waits until the report is running, so release is called while it is still in progress.
        running.await(5, TimeUnit.SECONDS)

        // release is called while the report is held; the expected order proves that the stub's
        // release runs only after the report has finished.
        wrapper.release()
        reportMayEnd.countDown()

        val end = System.currentTimeMillis() + 5_000
        // Waits up to five seconds for both entries to appear.
        while (order.size < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(listOf("report", "release"), order)
    }
}
