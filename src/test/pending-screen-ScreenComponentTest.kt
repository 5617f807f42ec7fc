package com.sky.sport.screenui.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.BottomNavThemes
import com.sky.sport.common.domain.model.navigation.Icon
import com.sky.sport.common.domain.model.navigation.Text as NavText
import com.sky.sport.commonui.ui.snackbar.domain.ProvideSnackbarController
import com.sky.sport.group.getAppModules
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.viewModel.ScreenViewModel
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * Job 7 on the graph App starts: ScreenComponent shows the screen the gateway stand-in serves, and a
 * tile's tap navigates by its link type; an empty or failing screen shows the error component.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ScreenComponentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()
    private lateinit var navController: NavHostController

    @Before
    fun startGraph() {
        AndroidKeyStoreStandIn.install()
        // Firebase sessions fails on a thread of its own here (no service of it runs); Crashlytics
        // hands that to the default handler and, with none behind it, ends the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        FirebaseApp.initializeApp(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        startKoin {
            androidContext(context)
            modules(getAppModules())
        }
    }

    @After
    fun stopGraph() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    /** A "home" destination holding the screen at [path], and the web route a tile's link opens. */
    private fun showScreen(path: String) {
        val koin = GlobalContext.get()
        val screenViewModel = koin.get<ScreenViewModel> { parametersOf(gateway.baseUrl() + path) }
        val appNavigationViewModel = koin.get<AppNavigationViewModel>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext {
                // The snackbar host the app's scaffold gives its screens.
                ProvideSnackbarController(remember { SnackbarHostState() }, rememberCoroutineScope()) {
                SkyGlobal {
                    navController = rememberNavController()
                    appNavigationViewModel.setup(navController, AppNavigation.BottomNav(theme = NO_THEME))
                    NavHost(navController, startDestination = "home") {
                        composable("home") {
                            ScreenComponent(
                                screenViewModel = screenViewModel,
                                appNavigationViewModel = appNavigationViewModel,
                                advertising = null,
                                enabled = true,
                                innerPadding = PaddingValues(),
                                imageCropsConfig = null,
                                onUseScrim = {},
                            )
                        }
                        composable(Destinations.Web.route) { Text("web page") }
                    }
                }
                }
            }
        }
    }

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aScreenFromTheGatewayShowsItsTilesAndATileTapOpensItsLink() {
        showScreen("screens/home")
        waitFor("Story one")
        compose.onNodeWithText("Videos", useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("Tile1").performClick()
        compose.waitForIdle()
        assertEquals(Destinations.Web.route, navController.currentBackStackEntry?.destination?.route)
    }

    @Test
    fun aFailingScreenShowsTheErrorComponent() {
        gateway.handle("/screens/down") { GatewayStandIn.Answer(503, "text/plain", "unavailable") }
        showScreen("screens/down")
        waitFor("Retry")
    }

    private companion object {
        val NO_THEME = BottomNavThemes(
            light = BottomNavTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor("#FFFFFF"),
                icon = Icon("#000000", "#000000"),
                text = NavText("#000000", "#000000", "medium", "regular"),
            ),
            dark = BottomNavTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor("#000000"),
                icon = Icon("#FFFFFF", "#FFFFFF"),
                text = NavText("#FFFFFF", "#FFFFFF", "medium", "regular"),
            ),
        )
    }
}
