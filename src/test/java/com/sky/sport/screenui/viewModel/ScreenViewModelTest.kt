/*
 * Builds a Koin graph from the screen modules plus the bindings they need, with a real OkHttp
 * client talking to a GatewayStandIn, and loads screens through ScreenViewModel. Each test asks
 * Koin for a view model with a full gateway address, subscribes to its screen flow and waits until
 * the value leaves Loading. The graph, collectors and gateway are created at construction and
 * released in tearDown, so every test method starts from a fresh Koin context.
 */
package com.sky.sport.screenui.viewModel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.analyticsui.impl.FirebaseAnalyticsImpl
import com.sky.sport.common.di.commonDependencies
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.screenui.di.screenRepository
import com.sky.sport.screenui.di.screenService
import com.sky.sport.screenui.di.screenUiJsonDependencies
import com.sky.sport.screenui.di.screenViewModelDependencies
import com.sky.sport.screenui.ui.fakes.FakeAuthTokenProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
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
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * ScreenViewModel → NetworkScreenRepository → ScreenServiceImpl, as the screen modules bind them,
 * load a screen from the gateway stand-in.
 */
// The app's own Application and Koin root are not in the build yet: a plain one hosts these tests.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class ScreenViewModelTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own gateway and its own
     * Koin start.
     */
    private val gateway = GatewayStandIn.start()
    /**
     * Collectors run on Default, off the main looper the test drives, and are cancelled in
     * tearDown so no subscription outlives the test.
     */
    private val collectors = CoroutineScope(Dispatchers.Default)

    init {
        // startKoin sets the global context and throws if one is already running, which is why
        // tearDown stops it after every test.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                commonDependencies, screenUiJsonDependencies, screenService, screenRepository, screenViewModelDependencies,
                module {
                    // The other parts' bindings the screen chain asks for.
                    single { providesJson(listOf(get(commonUiSerializers), get(screenUiSerializers))) }
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    single<List<Header>>(commonHeaders) { emptyList() }
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single<CrashReporter> { FakeCrashReporter() }
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                    single<AuthTokenProvider> { FakeAuthTokenProvider() }
                    single {
                        FirebaseAnalyticsTracker(
                            get<Context>().getSharedPreferences("analytics", Context.MODE_PRIVATE), FirebaseAnalyticsImpl()
                        )
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // Collectors are cancelled before Koin stops, so no running collection is left using the
        // graph being torn down.
        collectors.cancel()
        stopKoin()
        gateway.close()
    }

    private fun viewModel(path: String): ScreenViewModel =
        GlobalContext.get().get<ScreenViewModel> { parametersOf(gateway.baseUrl() + path) }

    /** Subscribes to the screen (shared while subscribed) and runs the main looper until it leaves Loading. */
    private fun <T> StateFlow<T>.awaitLoaded(): T {
        collectors.launch { collect {} }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s. Each round advances the main looper by 50 ms to deliver work
        // posted there, then sleeps 20 ms so the HTTP call on other threads can progress. After
        // the deadline the value is returned even if still Loading, and the tests' casts or checks
        // then fail.
        while (value == Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun `a screen from the gateway arrives with its tiles, carousels and adverts`() {
        // The stub home screen is expected to open with an advert, hold a carousel grid somewhere,
        // and have a tile with a web-view link second.
        val screen = (viewModel("screens/home").screen.awaitLoaded() as Resource.Success).data
        assertEquals("home", screen.analytics.pageTemplate)
        assertTrue(screen.components.first() is Component.AdvertisementTile)
        assertTrue(screen.components.any { it is Component.CarouselGrid })
        assertTrue((screen.components[1] as Component.Tile).link is Component.Link.Webview)
    }

    @Test
    fun `a screen the gateway does not have ends in an error`() {
        // A path the gateway has no screen for must end in Resource.Error; a value still Loading
        // at the deadline fails this check as well.
        assertTrue(viewModel("screens/none").screen.awaitLoaded() is Resource.Error)
    }
}
