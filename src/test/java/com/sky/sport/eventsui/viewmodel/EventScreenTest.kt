/*
 * Resolves EventScreenViewModel from a Koin graph built from the event screen's modules plus a
 * test module, points it at gateway paths, and checks the Resource it settles on and the
 * components mapped from it. Each test instance starts the gateway, a Default-dispatcher scope and
 * the graph in field-then-init order, and tearDown undoes them. Every fetch goes through load(),
 * which calls fetchScreenContent and pumps the main looper until screen holds a new, non-Loading
 * value; components() then unwraps a Success. Custom answers are registered with gateway.handle
 * before load, so the first request already gets them.
 */
package com.sky.sport.eventsui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.analyticsui.impl.FirebaseAnalyticsImpl
import com.sky.sport.common.di.commonDependencies
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.error.ErrorType
import com.sky.sport.eventsui.di.eventScreenRepository
import com.sky.sport.eventsui.di.eventScreenViewModelDependencies
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sports.events.domain.EventScreen
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * The event list's view model, repository, service and mappers, as the Koin modules AppModules includes for
 * them bind them, against the gateway stand-in.
 */
// The app's own Application is not in the build yet: a plain one hosts these tests.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class EventScreenTest {
    private val gateway = GatewayStandIn.start()
    /**
     * Holds the collector launched on screen; tearDown cancels it so it does not outlive the test.
     */
    private val collectors = CoroutineScope(Dispatchers.Default)

    init {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                // What the network, analytics, crash reporter and connectivity parts bind in the app.
                module {
                    // A real OkHttp client, so fetches reach the gateway over a socket.
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    single<Json> { providesJson(listOf(get(commonUiSerializers))) }
                    single<List<Header>>(commonHeaders) { emptyList() }
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single<CrashReporter> { FakeCrashReporter() }
                    // Reports a connection regardless of the shadowed network.
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                    single {
                        FirebaseAnalyticsTracker(
                            get<Context>().getSharedPreferences("analytics", Context.MODE_PRIVATE),
                            FirebaseAnalyticsImpl(),
                        )
                    }
                },
                commonDependencies,
                eventScreenViewModelDependencies,
                eventScreenRepository,
            )
        }
    }

    @After
    fun tearDown() {
        // The collection of screen ends first; stopKoin then clears the global context, so the
        // next instance's startKoin does not throw on an already started graph.
        collectors.cancel()
        stopKoin()
        gateway.close()
    }

    /**
     * Resolved on first use, after init has started Koin; the collector launched at once keeps
     * screen collected from then until tearDown.
     */
    private val model by lazy { GlobalContext.get().get<EventScreenViewModel>().also { m -> collectors.launch { m.screen.collect {} } } }

    /** Points the view model at [path] and runs the main looper until a new screen resource stands. */
    private fun load(path: String): Resource<ErrorType, EventScreen> {
        // Compared by identity, not equality: a newly emitted resource ends the wait even when it
        // equals the old one.
        val before = model.screen.value
        model.fetchScreenContent(gateway.baseUrl() + path)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits while screen still holds the old object or is Loading. When switching from
        // football to f1, a Loading in between does not end the wait; only the f1 result does.
        // After 20 s, load returns whatever stands.
        while ((model.screen.value === before || model.screen.value is Resource.Loading) && System.currentTimeMillis() < deadline) {
            // Running due main-looper work and sleeping in turn lets both main-thread updates and
            // IO-thread requests advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return model.screen.value
    }

    /**
     * A non-Success (an Error, a Loading, or the old value left at a timeout) fails the test with
     * the resource in the message.
     */
    private fun components(resource: Resource<ErrorType, EventScreen>) =
        ((resource as? Resource.Success)?.data ?: error("no screen: $resource")).components

    @Test
    fun eventListsOfTwoSportsLoadFromTheGatewayMappedPerSport() {
        // The football mapping yields match rows, table rows, a DateEventTitle per section and a
        // CompetitionSubTitle, each picked out by type.
        val football = components(load("events/football"))
        assertEquals(listOf("Reds"), football.filterIsInstance<UiModels.FootballRugbyMatch>().map { it.team1.name })
        assertEquals(listOf("Reds"), football.filterIsInstance<UiModels.FootballTableRow>().map { it.team.name })
        assertEquals(listOf("Fixtures", "Table"), football.filterIsInstance<UiModels.DateEventTitle>().map { it.title })
        assertEquals(listOf("Saturday"), football.filterIsInstance<UiModels.CompetitionSubTitle>().map { it.title })

        // The same screen switched to another sport's URL loads and maps that one.
        val f1 = components(load("events/f1"))
        // Rankings map in order to DriverRankings, plus one ConstructorRankings; no football table
        // rows remain from the previous load, so the components are replaced, not merged.
        assertEquals(listOf("Ann Fast", "Bo Quick"), f1.filterIsInstance<UiModels.DriverRankings>().map { it.driver.name })
        assertEquals(listOf("Red Team"), f1.filterIsInstance<UiModels.ConstructorRankings>().map { it.team.name })
        assertTrue(f1.none { it is UiModels.FootballTableRow })
    }

    @Test
    fun anErrorResponseOrAScreenWithoutSectionsLeavesNoComponentsSoTheEmptyEventComponentShows() {
        // The gateway's error body carries none of the screen's keys: it reads as a screen with no sections.
        gateway.handle("/events/broken") {
            // Registered before load, so the first request to this path gets the 500.
            GatewayStandIn.Answer(500, "application/json", """{"message": "down", "userMessage": "Try again later"}""")
        }
        // A 500 status alone does not become Resource.Error: the JSON body parses and maps to a
        // Success with no components.
        assertEquals(emptyList<Component>(), components(load("events/broken")))
        // events/none, with no handler set here, is expected to load as a Success with no
        // components as well.
        assertEquals(emptyList<Component>(), components(load("events/none")))
    }

    @Test
    fun aScreenWhoseSectionsGiveASingleComponentShowsIt() {
        gateway.handle("/events/one") {
            // One section titled Fixtures, with no data blocks and an auto-refresh interval of 0.
            GatewayStandIn.Answer.json("""{"autoRefreshIntervalMilliseconds": 0, "dataSections": [{"title": "Fixtures", "dataBlocks": []}]}""")
        }
        // That section yields exactly its title as a DateEventTitle, and the empty block list adds
        // nothing.
        assertEquals(listOf(UiModels.DateEventTitle(title = "Fixtures")), components(load("events/one")))
    }

    @Test
    fun aPageThatIsNotJsonEndsTheLoadWithAnError() {
        gateway.handle("/events/html") { GatewayStandIn.Answer(502, "text/html", "<html><body>Bad gateway</body></html>") }
        // Unlike the JSON 500 above, the HTML body cannot be parsed, so the load ends in
        // Resource.Error. load stops there because Error is neither the old value nor Loading.
        assertTrue(load("events/html") is Resource.Error)
    }

    @Test
    fun aTappedLinkIsTrackedAsAScreenViewOfTheLinksType() {
        // Relaxed, so every call returns a default value and is recorded for verify.
        val firebase = mockk<FirebaseAnalyticsTracker>(relaxed = true)
        val link = NavigationItem.ScreenLink(url = "screens/home", analytics = Analytics())
        // The view model is built directly, its first argument resolved by type from the graph;
        // only trackPageView is exercised, inside runBlocking.
        runBlocking { EventScreenViewModel(GlobalContext.get().get(), firebase).trackPageView(mockk(relaxed = true), link, "Home") }
        // Expects the link's toString() as the screen name, the given title, and ScreenLink (the
        // link's class name) as the view type.
        verify { firebase.trackScreenView(link.toString(), "Home", "ScreenLink") }
    }
}
