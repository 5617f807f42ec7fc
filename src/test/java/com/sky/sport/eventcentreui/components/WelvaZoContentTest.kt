/*
 * Hosts WelvaZoContentComponent under ScreenRule, on a Koin graph assembled here from the event
 * centre's own definitions, real network repositories and a Ktor OkHttp client. The first tab's
 * timeline URL is pointed at a gateway path with a query. The main looper is then driven until the
 * gateway logs a request, and the test checks that only that timeline path, with its query, was
 * requested. This shows the URL arrives unchanged after passing through the NavHost's child route.
 */
package com.sky.sport.eventcentreui.components

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.welvazo.koin.WelvaZoModuleDefinition
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.impl.mock.MockAnalyticTrackerContract
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.commonui.di.mocks.provideMockAccessibilityAnnouncer
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sport.eventcentreui.previewContent
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.group.ScreenRule
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.streaming.domain.StreamingManagerImpl
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.welvazo.data.WelvaZoRepository
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManagerImpl
import com.sky.sport.welvazo.network.streamSelector.NetworkStreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorServiceImpl
import com.sky.sport.welvazo.network.timeline.NetworkTimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineServiceImpl
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * The event centre's content component opens its first tab, the timeline, through its own NavHost; the
 * timeline's URL travels through the child route and is loaded from the gateway stand-in.
 */
// The app's own Application is not in the build yet: a plain one hosts the test, with the event centre's own pieces.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class WelvaZoContentTest {
    /**
     * Created during construction, before the init block runs, so the gateway is live before Koin
     * and the screen exist. It is closed at the end of the ScreenRule.
     */
    private val gateway = GatewayStandIn.start()

    init {
        // Koin starts during construction, so the graph exists before the rule wraps the test. The
        // rule's end block stops it after the composition ends.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                module {
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    // ignoreUnknownKeys lets the timeline answer carry fields the domain types do
                    // not declare.
                    single { Json { ignoreUnknownKeys = true } }
                    single<CrashReporter> { FakeCrashReporter() }
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                    single<AnalyticsTrackerContract> { MockAnalyticTrackerContract() }
                    single<AccessibilityAnnouncer> { provideMockAccessibilityAnnouncer() }
                    // Resources come from the Robolectric application context that Koin was
                    // started with.
                    single<Resources> { get<Context>().resources }
                    // Both repositories run their service calls on Dispatchers.IO. That is why the
                    // test below also waits on wall time instead of only idling the looper.
                    single<TimelineRepository> { NetworkTimelineRepository(TimelineServiceImpl(get(), get(), emptyList()), Dispatchers.IO, get()) }
                    single<StreamSelectorRepository> {
                        NetworkStreamSelectorRepository(StreamSelectorServiceImpl(get(), get(), emptyList()), Dispatchers.IO, get())
                    }
                    // The refresh periods and view models come from WelvaZoModuleDefinition's own
                    // functions. The casts narrow their results to the types the component asks
                    // the graph for.
                    single(timelineRefreshPeriod) { WelvaZoModuleDefinition.timelineRefreshIntervalSingle(this, it) as Long }
                    single(streamSelectorRefreshPeriod) { WelvaZoModuleDefinition.streamSelectorRefreshIntervalSingle(this, it) as Long }
                    single { AudioManager() }
                    single<WelvaZoLayoutStateManager> { WelvaZoLayoutStateManagerImpl() }
                    factory { WelvaZoModuleDefinition.timelineViewModel(this, it) as TimelineViewModel }
                    factory { WelvaZoModuleDefinition.streamSelectorViewModel(this, it) as StreamSelectorViewModel }
                },
            )
        }
    }

    // the screen ends (its composition and the timeline's refresh with it) before the graph it composes on stops
    @get:Rule
    val screens = ScreenRule { stopKoin(); gateway.close() }

    @Test
    fun theFirstTabsTimelineLoadsItsUrlThroughTheChildRoute() {
        // previewContent supplies the rest of the event centre. Only its top-nav tabs are
        // replaced, and the copies keep all its other fields.
        val tabs = previewContent.content as NavigationItem.TopNav
        // Stored before show, so the component has this content when it first composes.
        WelvaZoRepository.setWelvaZoContent(
            previewContent.copy(
                content = tabs.copy(
                    items = listOf(
                        TopNavItem("Timeline", NavigationItem.TimelineScreen(gateway.baseUrl() + "eventcentre/timeline?match=1")),
                        TopNavItem("Streams", NavigationItem.StreamSelectorScreen(gateway.baseUrl() + "eventcentre/streamselector")),
                    ),
                ),
            ),
        )
        val useCase = WelvaZoUseCase("GB", "1.0", StreamingManagerImpl())
        screens.show {
            SkyGlobal(darkTheme = false, tablet = false, expandedWidth = false) {
                WelvaZoContentComponent(MutableStateFlow(false), false, {}, useCase, null)
            }
        }

        // Waits up to 20 s of wall time, moving the looper clock on 50 ms per pass so composition
        // and the IO load both progress. The loop stops at the first request the gateway logs.
        val deadline = System.currentTimeMillis() + 20_000
        while (gateway.requests().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // distinct() collapses repeats from refreshes, so every request must be the timeline path
        // with query match=1. Two timeline loads still give one entry, but any request for the
        // streams tab would add a second entry and fail the check.
        assertEquals(listOf("/eventcentre/timeline match=1"), gateway.requests().map { it.path() + " " + it.query() }.distinct())
    }
}
