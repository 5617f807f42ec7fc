package com.sky.sport.screenui.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.group.getAppModules
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigationui.viewModel.AppConfigNavigationUtils
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import io.opentelemetry.api.GlobalOpenTelemetry
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * Job 8 on the graph App starts: the "More" menu of the config the gateway gives lists its items,
 * and its open-source licences item opens the licences list read from the app's raw resource.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MenuComponentTest {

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
        context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit()
            .putString("debugBaseUrl", gateway.baseUrl()).commit()
        val config = File("../stubs/gateway/data/screens/config-menu.json").readText().replace("{base}", gateway.baseUrl())
        gateway.handle("/config") { GatewayStandIn.Answer.json(config) }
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

    private fun bottomNav(): AppNavigation.BottomNav {
        val model = GlobalContext.get().get<ConfigViewModel>()
        val deadline = System.currentTimeMillis() + 20_000
        while (model.content.value is Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return (model.content.value as Resource.Success).data.navigation as AppNavigation.BottomNav
    }

    @Test
    fun theMenuListsTheConfigsItemsAndOpensTheLicences() {
        val koin = GlobalContext.get()
        val bottomNav = bottomNav()
        // The routes the shell builds from the config; building them gives each menu item its slug.
        koin.get<AppConfigNavigationUtils>().createNavGraphDestinations(bottomNav.items)
        val menu = bottomNav.items.first { it.content is NavigationItem.Menu }.content as NavigationItem.Menu
        val licences = menu.items.flatMap { it.items }.filterIsInstance<MenuSubItem.System>()
            .first { it.action == MenuSubItem.System.Action.OpenSourceLicences }
        val appNavigationViewModel = koin.get<AppNavigationViewModel>()
        val analyticsViewModel = koin.get<AnalyticsTrackerViewModel>()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            KoinContext {
                SkyGlobal {
                    navController = rememberNavController()
                    appNavigationViewModel.setup(navController, bottomNav)
                    NavHost(navController, startDestination = "menu") {
                        composable("menu") { MenuComponent(menu, appNavigationViewModel, analyticsViewModel) }
                        composable(licences.navigationSlug.slug) { OpenSourceLicencesComponent() }
                    }
                }
            }
        }
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Privacy options").assertExists()
        compose.onNodeWithText("Terms").assertExists()
        compose.onNodeWithText("Open-source licenses").performClick()

        compose.waitUntil(20_000) { navController.currentBackStackEntry?.destination?.route == licences.navigationSlug.slug }
        compose.waitUntil(20_000) {
            compose.onAllNodes(hasText("AboutLibraries", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
