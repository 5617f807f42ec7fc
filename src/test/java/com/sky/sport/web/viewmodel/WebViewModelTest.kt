/*
 * Builds a Koin graph from the web repository modules plus the bindings they ask for, with a real
 * OkHttp client and a GatewayStandIn per test instance, and loads pages through WebViewModel. load
 * subscribes to the content, starts the fetch for a gateway address and waits until the content
 * leaves Loading. Koin, the collectors and the gateway are released in tearDown so the next test
 * can start its own.
 */
package com.sky.sport.web.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.di.commonDependencies
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.screenui.di.screenUiJsonDependencies
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.identifiers.AdvertisingIdentifier
import com.sky.sport.identifiers.UserIdentifier
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.web.di.koinWebRepositoryDependencies
import com.sky.sport.web.domain.WebModels
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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

/** The web view model, as the web module AppModules includes binds it, loads an article page from the gateway stand-in. */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class WebViewModelTest {
    private val gateway = GatewayStandIn.start()
    private val collectors = CoroutineScope(Dispatchers.Default)

    init {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                commonDependencies, screenUiJsonDependencies, koinWebRepositoryDependencies,
                module {
                    // The other parts' bindings the web chain asks for.
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    // The Json instance is built from both the common and the screen serializer
                    // modules, looked up by their qualifiers in this graph.
                    single { providesJson(listOf(get(commonUiSerializers), get(screenUiSerializers))) }
                    single<List<Header>>(commonHeaders) { emptyList() }
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single(territoryHeader) { "gb" }
                    single { UserIdentifier(AdvertisingIdentifier(Dispatchers.IO)) }
                    // A relaxed mockk answers every call with a default value, so analytics calls
                    // made while loading need no stubbing.
                    single<AnalyticsTrackerContract> { mockk(relaxed = true) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // Collectors are cancelled first, then the global Koin context is stopped so the next
        // test's startKoin finds none running, then the gateway is closed.
        collectors.cancel()
        stopKoin()
        gateway.close()
    }

    private fun load(path: String): Resource<*, WebModels> {
        val viewModel = GlobalContext.get().get<WebViewModel>()
        // The subscription starts before fetchWebContent, so a flow that is active only while
        // collected is already running when the fetch begins.
        collectors.launch { viewModel.content.collect {} }
        viewModel.fetchWebContent(gateway.baseUrl() + path)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s, advancing the main looper 50 ms and sleeping 20 ms per round.
        // After the deadline the last value is returned as it is, so a result still Loading fails
        // the test's cast or check.
        while (viewModel.content.value == Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return viewModel.content.value
    }

    @Test
    fun `an article page arrives from the gateway with its recommendations`() {
        // The stub article is expected with its title, the title repeated as an h1 in the HTML
        // content, and exactly one recommended item.
        val page = (load("web/articles/1") as Resource.Success).data
        assertEquals("Story one", page.title)
        assertTrue(page.content.contains("<h1>Story one</h1>"))
        assertEquals(1, page.items.size)
    }

    @Test
    fun `a page the gateway does not have ends in an error`() {
        assertTrue(load("web/none") is Resource.Error)
    }
}
