/*
 * Shows EventScreenComponent in a Robolectric activity on a Koin graph built for the test, then
 * checks which HTTP requests reach the gateway. Each test instance starts its own gateway and
 * graph in field-then-init order, before JUnit applies the rule. The ScreenRule's end lambda stops
 * Koin and closes the gateway, but only after the shown activities are closed and the main looper
 * is drained. The body never reads the view model: it polls the gateway's recorded requests while
 * stepping the main looper, then compares the distinct request lines.
 */
package com.sky.sport.eventsui.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.foundation.layout.PaddingValues
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.analyticsui.impl.FirebaseAnalyticsImpl
import com.sky.sport.analyticsui.impl.mock.MockAnalyticTrackerContract
import com.sky.sport.common.di.commonDependencies
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.provider.SystemTimeProvider
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.commonui.di.mocks.mockCrashReporter
import com.sky.sport.commonui.di.mocks.mockSnackbarNavContract
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.eventsui.di.eventScreenRepository
import com.sky.sport.eventsui.di.eventScreenViewModelDependencies
import com.sky.sport.group.ScreenRule
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.data.NoOpRouteRepository
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.navigationui.viewModel.AppConfigNavigationUtils
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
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
 * The dynamic event screen (`dynamic_event_screen/{url}`) composes EventScreenComponent with the URL of its
 * route; the component's own view model loads that URL from the gateway stand-in.
 */
// The app's own Application is not in the build yet: a plain one hosts the test, with the event screen's own modules.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class DynamicEventScreenTest {
    /**
     * Started once per test instance, because JUnit builds a new instance for each test; its
     * baseUrl() prefixes the screen URL below.
     */
    private val gateway = GatewayStandIn.start()

    init {
        // startKoin throws if a graph is already started, so this depends on the previous test's
        // rule end having stopped its graph.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                module {
                    // A real OkHttp engine, so the component's request goes over a socket to the
                    // gateway rather than through a mocked client.
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    // Built from the serializers bound under commonUiSerializers, which it reads
                    // from the graph when first resolved.
                    single<Json> { providesJson(listOf(get(commonUiSerializers))) }
                    // No common headers, so requests carry only what the client adds itself.
                    single<List<Header>>(commonHeaders) { emptyList() }
                    // Anything resolving a CoroutineDispatcher runs on IO threads, which is why
                    // the wait loop below sleeps as well as idling the main looper.
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single<CrashReporter> { mockCrashReporter }
                    // Reports a connection whatever network Robolectric's shadows show.
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                    single<AnalyticsTrackerContract> { MockAnalyticTrackerContract() }
                    single<TimeProvider> { SystemTimeProvider() }
                    // The tracker writes to a private "analytics" preferences file of the test
                    // application, reached through the androidContext bound above.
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

    // the screen ends before the graph it composes on stops
    @get:Rule
    val screens = ScreenRule { stopKoin(); gateway.close() }

    @Test
    fun theDynamicEventScreenLoadsTheUrlOfItsRoute() {
        // The assertion expects the path "/events/football", so baseUrl() is expected to end in a
        // slash for this concatenation.
        val url = gateway.baseUrl() + "events/football"
        // A navigation view model with no routes; the component only needs one passed in, and
        // nothing in this test navigates.
        val navigation = AppNavigationViewModel(AppConfigNavigationUtils(NoOpRouteRepository), mockCrashReporter, mockSnackbarNavContract)
        // show builds and sets up a ComponentActivity and sets this content on it; the rule closes
        // that activity after the test.
        screens.show {
            // The app's theme wrapper, as the activity sets it round every screen.
            SkyGlobal(darkTheme = false, tablet = false, expandedWidth = false) {
                EventScreenComponent(url, navigation, false, PaddingValues())
            }
        }

        // Twenty seconds of wall-clock time, not looper time.
        val deadline = System.currentTimeMillis() + 20_000
        // The loop stops as soon as the event request is recorded; a timeout just falls through to
        // the assertion, which then fails listing whatever was requested.
        while (gateway.requests().none { it.path() == "/events/football" } && System.currentTimeMillis() < deadline) {
            // idleFor moves the main looper's clock on 50 ms and runs what falls due, so
            // composition and the component's effects proceed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep gives the IO and OkHttp threads time to send the request.
            Thread.sleep(20)
        }
        // the event rows' badge images may be fetched from the gateway too, by the time of the check or not
        assertEquals(listOf("GET /events/football"), gateway.requests().filterNot { it.path().startsWith("/badges/") }.map { it.method() + " " + it.path() }.distinct())
    }
}
