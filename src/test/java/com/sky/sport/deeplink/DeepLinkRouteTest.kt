/*
 * Starts Koin with the deep-link and navigation-UI modules over the app's real HTTP client,
 * pointed at GatewayStandIn. It builds the navigation destinations from the gateway's config and
 * records every route the NavigateAdapter is asked to open. Each test hands a VIEW intent to the
 * IntentAdapter, releases pending actions with ActionManager.onStartComplete, and then polls the
 * main looper until a route arrives. The shared routes list and the gateway's request log are what
 * the assertions read, so they show both the route that opened and the endpoint the link was
 * resolved through.
 */
package com.sky.sport.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.di.provideCommonSerializersModule
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.config.data.ConfigServiceImpl
import com.sky.sport.config.di.provideLoginSerializersModule
import com.sky.sport.deeplink.di.deepLinkDependencies
import com.sky.sport.deeplink.di.provideDeepLinkSerializersModule
import com.sky.sport.deeplink.interfaces.IntentAdapter
import com.sky.sport.di.baseUrl
import com.sky.sport.di.commonHeaders
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.interfaces.navigation.Navigate
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.interfaces.navigation.NavigationBundle
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.di.provideNavigationSerializersModule
import com.sky.sport.navigationui.di.navigationUiDependencies
import com.sky.sport.navigationui.viewModel.AppConfigNavigationUtils
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.group.network.data.provideKtorClient
import io.opentelemetry.api.OpenTelemetry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * A deep link goes from the intent adapter through the action manager to the gateway's
 * notifications endpoint, and the answer's identifier opens the route the config registered for it.
 */
// The app's own Application and Koin root are another part's: a plain one hosts the deep-link modules.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class DeepLinkRouteTest {
    /**
     * A new gateway is started for each test instance and closed in tearDown. Its base URL feeds
     * both the Koin baseUrl binding and the HTTP client, so every request in a test lands in this
     * one request log.
     */
    private val gateway = GatewayStandIn.start()

    @After
    fun tearDown() {
        // Koin's context is global, so it has to be stopped before the next test calls startKoin.
        // Koin throws when startKoin finds a context already running.
        stopKoin()
        gateway.close()
    }

    /**
     * The Navigate set up in startShell fills this list, one entry per navigate call, in call
     * order. The tests compare it directly, so a duplicate navigation shows up as a second entry.
     */
    private val routes = mutableListOf<String>()

    /** Starts the deep-link and navigation modules on the gateway's config as the shell does; returns its destinations. */
    private fun startShell(): Pair<Koin, List<AppNavigation.NavGraphDestination>> {
        // All four serializer modules go into one Json, so the config's navigation types and the
        // deep-link types decode through the same instance the client and Koin share.
        val json = providesJson(
            listOf(
                provideNavigationSerializersModule(),
                provideCommonSerializersModule(),
                provideLoginSerializersModule(),
                provideDeepLinkSerializersModule(),
            )
        )
        // The app's own HTTP client (content negotiation for the posted deep-link data).
        val client = RequestClientImpl(
            provideKtorClient(json, gateway.baseUrl(), emptyList(), null, FakeCrashReporter(), OpenTelemetry.noop())
        )
        // The inline module supplies the shared pieces the two feature modules take from the
        // graph: client, Json, empty common headers, base URL, the IO dispatcher and a checker
        // that always reports a connection.
        val koin = startKoin {
            modules(
                module {
                    single<RequestClient> { client }
                    single<Json> { json }
                    single(commonHeaders) { emptyList<Header>() }
                    single(baseUrl) { gateway.baseUrl() }
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                },
                deepLinkDependencies,
                navigationUiDependencies,
            )
        }.koin
        // The shell builds its graph from the configured navigation, which registers the deep-link identifiers.
        val config = runBlocking { ConfigServiceImpl(client, json, emptyList()).configContent("${gateway.baseUrl()}config") }
            .getOrNull()!!
        // The cast assumes the gateway's config uses bottom navigation, and any other navigation
        // type throws here. A failed config load has already thrown on the non-null assertion
        // above.
        val destinations = koin.get<AppConfigNavigationUtils>()
            .createNavGraphDestinations((config.navigation as AppNavigation.BottomNav).items)
        // Only navigate is recorded. Bottom sheets and deep-link analytics are dropped, so a link
        // that opens a modal would leave routes empty and the waits would time out.
        koin.get<NavigateAdapter>().setup(object : Navigate {
            override fun navigate(item: NavigationBundle) { routes += item.routeAndNotParameterizedContents.route }
            override fun openBottomSheet(modal: ModalContent) {}
            override fun sendDeeplinkAnalytics(analytics: Analytics) {}
        })

        return koin to destinations
    }

    /**
     * Drains the main looper and sleeps 20 ms in turn until the condition holds or millis of wall
     * time pass. It returns quietly on timeout, so the callers assert afterwards. For example, 500
     * ms with a condition that is always false gives about 25 rounds and simply lets queued work
     * run.
     */
    private fun idleUntil(millis: Long, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aDeepLinkOpensTheRouteOfItsIdentifierOnceTheAppHasStarted() {
        val (koin, destinations) = startShell()
        // The link's path ends in home. The test expects the notifications answer to carry that
        // identifier and to open the destination whose deepLinkId is home.
        koin.get<IntentAdapter>().checkIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sportapp://sportapp.example/home")))
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing loads before the app reports its start.
        assertEquals(emptyList<String>(), routes)
        // Releases the pending link. Resolving it involves a network call on the IO dispatcher, so
        // the wait polls for up to 10 s instead of idling the looper once.
        koin.get<ActionManager>().onStartComplete()
        idleUntil(10_000) { routes.isNotEmpty() }

        // Exactly one route must open: the one the config registered for home. The last request
        // the gateway saw must be the notifications lookup.
        assertEquals(listOf(destinations.single { it.deepLinkId == "home" }.route), routes)
        assertEquals("/notifications", gateway.requests().last().path())
    }

    @Test
    fun aDeepLinkOpenedOnceIsNotOpenedAgainAtTheNextStart() {
        val (koin, _) = startShell()
        val actions = koin.get<ActionManager>()
        koin.get<IntentAdapter>().checkIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sportapp://sportapp.example/home")))
        // First start: the link is resolved and opens its route once.
        actions.onStartComplete()
        idleUntil(10_000) { routes.isNotEmpty() }

        // the app goes to the background and comes back, with no new link
        actions.onPauseComplete()
        // Half a second with a condition that is never true, only to let any work queued by the
        // pause run.
        idleUntil(500) { false }
        // Second start with no new intent. A replayed pending link would add a second route within
        // 3 s and a second notifications request.
        actions.onStartComplete()
        idleUntil(3_000) { routes.size > 1 }

        // Both counts staying at one show that the link consumed at the first start was not kept
        // for the next one.
        assertEquals(1, routes.size)
        assertEquals(1, gateway.requests().count { it.path() == "/notifications" })
    }
}
