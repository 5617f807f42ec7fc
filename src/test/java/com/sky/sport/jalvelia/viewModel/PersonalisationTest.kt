/*
 * Builds a private Koin application from the peldaLio module plus a module holding a real Ktor
 * client, the app's JSON setup, an IO dispatcher, an always-connected checker, and fakes for auth,
 * login and crash reporting. ExplicitScreenViewModel comes from a scope of that graph. Each test
 * drives the view model against the local gateway: it fetches the preference screens, selects
 * team-2 through the search view model, then saves, either directly or through a composed screen.
 * idleUntil advances both the main looper and real time, because the network work runs on IO
 * threads while results are posted to the main thread.
 */
package com.sky.sport.jalvelia.viewModel

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.jalvelia.data.SearchResource
import com.sky.sport.jalvelia.ui.screen.FollowYourFavouritesScreen
import com.sky.sport.jalvelia.ui.screen.LoadingScreen
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCaseImpl
import com.sky.sport.login.LoginContract
import io.mockk.mockk
import io.mockk.verify
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.koin.JsonConfigurator
import com.sky.sport.common.di.provideCommonSerializersModule
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.peldaLioScope
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.jalvelia.di.peldaLioDependencies
import com.sky.sport.login.di.FakeAuthTokenDependencies
import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screen.domain.ScreenServiceImpl
import com.sky.sport.screenui.data.NetworkScreenRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import kotlin.jvm.internal.Ref

// Follow your favourites. The view models come from the explicit_prefs scope of the peldaLio module; the
// preference screens come from the gateway stand-in and the save goes to the screen's postUrl, where the preference
// stand-in keeps the ids and answers from them.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PersonalisationTest {
    private val gateway = GatewayStandIn.start()
    private val preferences = gateway.preferences()
    /**
     * The JSON setup is configured by JsonConfigurator with the common serializers module, which
     * is handed over in a Ref holder.
     */
    private val json = Json { JsonConfigurator(Ref.ObjectRef<SerializersModule?>().apply { element = provideCommonSerializersModule() })(this) }
    /**
     * The same Json instance serves the client's content negotiation and ScreenServiceImpl, so
     * requests and responses share one configuration.
     */
    private val client = RequestClientImpl(HttpClient(OkHttp) { install(ContentNegotiation) { json(json) }; install(HttpTimeout) })
    private val connectivity = object : ConnectivityChecker {
        override fun isInternetConnected() = true
    }
    /**
     * koinApplication, unlike startKoin, registers nothing globally; the graph is reached only
     * through this koin field and the KoinContext in compose.
     */
    private val koin = koinApplication {
        modules(
            peldaLioDependencies,
            module {
                single<RequestClient> { client }
                single { json }
                // The common-headers list is empty, so requests carry no extra headers from this
                // graph.
                single<List<Header>>(commonHeaders) { emptyList() }
                single<CoroutineDispatcher> { Dispatchers.IO }
                single<ConnectivityChecker> { connectivity }
                single<AuthTokenProvider> { FakeAuthTokenDependencies() }
                // A relaxed mock answers every call with a default value instead of failing.
                single<LoginContract> { mockk(relaxed = true) }
                single<CrashReporter> { FakeCrashReporter() }
                single<ScreenRepository> {
                    NetworkScreenRepository(ScreenServiceImpl(client, json, emptyList()), Dispatchers.IO, FakeCrashReporter(), connectivity)
                }
            },
        )
    }.koin
    /**
     * One view model per test instance; every screen a test composes shares it through the graph.
     */
    private val viewModel = koin.createScope("follow", peldaLioScope).get<ExplicitScreenViewModel>()

    /**
     * The activity controllers are kept here so that tearDown can close each one.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<ComponentActivity>>()

    @After
    fun tearDown() {
        // Activities close first, then the choreographer is resumed and the looper drained, so
        // queued frames and posts run before the gateway and the graph shut down.
        screens.forEach { it.close() }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        gateway.close()
        // the modules' singles live in their (shared) definitions until the graph closes
        koin.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Ten-second deadline. Each loop advances the looper clock 20ms and sleeps 20ms of real
        // time so IO threads can progress; the final assertTrue fails the test if the condition
        // never held.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    // The choreographer is paused so the save screen's endless spinner draws a frame only when the clock moves.
    private fun compose(content: @Composable () -> Unit) {
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity to resumed before setContent, and the 20ms idle afterwards
        // lets the first composition run.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get().setContent {
            KoinContext(koin) { SkyGlobal { content() } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun openSelectScreenAndFollowTeamTwo(): PreferenceScreens.SelectScreen {
        viewModel.fetchPreferenceScreens(gateway.baseUrl() + "preferences/follow")
        idleUntil { viewModel.defaultScreen.value != null }
        // The cast fails the test unless the first screen served is a select screen.
        val select = viewModel.defaultScreen.value as PreferenceScreens.SelectScreen
        // The rail starts empty, so the only selected id afterwards is the one toggled below.
        viewModel.setInitialRailItems(emptyList())
        val items = select.content.body!!.items
        val search = viewModel.searchViewModel
        // single() requires the body to hold exactly one editor-master item and one popular item.
        search.setData(items.filterIsInstance<SearchBody.SearchEditorMaster>().single(), items.filterIsInstance<SearchBody.Popular>().single())
        // Index 1 of the mapped popular list is toggled; the wait below confirms that this selects
        // exactly team-2.
        search.toggleItemSelectionState(EntityToSearchListItemMapper().mapPrefs(items.filterIsInstance<SearchBody.Popular>().single().data)[1])
        idleUntil { viewModel.getSelectedEntityIds() == listOf("team-2") }
        return select
    }

    @Test
    fun followingATeamInSearchAndSavingPostsItToTheScreensPostUrl() {
        openSelectScreenAndFollowTeamTwo()
        var savedAnalytics: String? = null

        viewModel.onUpdatePreferenceRequest { savedAnalytics = it.followables }
        idleUntil { savedAnalytics != null }

        assertEquals(listOf("team-2"), preferences.following())
        assertEquals("team-2", savedAnalytics)
        // The update URL is taken from the fetched screens: the gateway base plus
        // preferences/following.
        assertEquals(gateway.baseUrl() + "preferences/following", viewModel.preferenceUpdateUrl)
    }

    @Test
    fun aSaveTheGatewayRefusesShowsTheErrorScreen() {
        openSelectScreenAndFollowTeamTwo()
        // Saves are refused only after the screens have loaded, so the fetch still succeeds and
        // only the post fails.
        preferences.failSaves()
        var called = false

        viewModel.onUpdatePreferenceRequest { called = true }
        idleUntil { viewModel.defaultScreen.value is PreferenceScreens.ErrorScreen }

        assertEquals("Your teams could not be saved", (viewModel.defaultScreen.value as PreferenceScreens.ErrorScreen).items.first().text)
        // A refused save stores nothing and never invokes the success callback.
        assertEquals(emptyList<String>(), preferences.following())
        assertTrue(!called)
    }

    // The select screen as the program composes it: its loader hands the screen's popular list to the search and
    // sends the screen's page view.
    @Test
    fun theSelectScreenShowsItsPopularListAndSendsItsPageView() {
        viewModel.fetchPreferenceScreens(gateway.baseUrl() + "preferences/follow")
        idleUntil { viewModel.defaultScreen.value != null }
        val select = viewModel.defaultScreen.value as PreferenceScreens.SelectScreen
        val analytics = mockk<AnalyticsContract>(relaxed = true)

        compose { FollowYourFavouritesScreen(select, viewModel, {}, {}, { "follow" }, analytics) }
        // Two results means the screen's loader handed the popular list of two items to the
        // search.
        idleUntil { (viewModel.searchViewModel.get_searchResults() as SearchResource.Success).data.size == 2 }

        assertEquals("Popular", (viewModel.searchViewModel.get_searchResults() as SearchResource.Success).title)
        verify { analytics.sendTrackingPageViewOnNavigate(select.analytics) }
    }

    // The save screen as the program composes it: it posts the rail's ids, marks the update for the content screens,
    // then goes home a second later.
    @Test
    fun theSaveScreenPostsTheRailMarksTheUpdateAndGoesHome() {
        openSelectScreenAndFollowTeamTwo()
        viewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_SAVE)
        val save = viewModel.defaultScreen.value as PreferenceScreens.SaveScreen
        val useCase = PreferenceUpdateSuccessUseCaseImpl()
        var home = false

        compose { LoadingScreen(save, viewModel, { home = true }, mockk(relaxed = true), useCase) }
        // The save screen sets this flag once the post succeeds, before it navigates home.
        idleUntil { useCase.didSavePreferencesOrExitExplicitPreferences() }

        assertEquals(listOf("team-2"), preferences.following())
        assertEquals("team-2", useCase.analytics.followables)
        // With the choreographer paused, each idleUntil step moves the clock 20ms, so the delayed
        // navigation home fires after about fifty steps.
        idleUntil { home }
    }
}
