/*
 * Serves the stub menu config through the gateway and waits for ConfigViewModel to load it. It
 * then composes MenuComponent in a NavHost whose routes, except the licences one, show plain text,
 * so the current route tells where a tap led. Taps that leave the app are read back from
 * Robolectric's record of started activities. The licences route comes from the same destination
 * list the navigation utilities build from the config.
 */
package com.sky.sport.screenui.ui

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.group.AppGraphRule
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.io.File

/**
 * The menu the config's bottom bar names, shown on the graph App starts, lists the
 * config's items; its system items open their screens, the licences item the list of the libraries
 * the app ships (R.raw.aboutlibraries); the notification settings and store items leave the app, the alerts and page
 * items open their routes. The routes are those NavGraph builds from the config.
 */
@OptIn(ExperimentalFoundationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuComponentTest {

    /**
     * Order 0 makes the graph rule wrap the compose rule, so it starts before the compose rule and
     * ends after it.
     */
    @get:Rule(order = 0)
    val graph = AppGraphRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private lateinit var navController: NavHostController

    /**
     * items is JSON spliced into the config's item list right after the licences item, so it must
     * start with a comma; the empty default leaves the file unchanged.
     */
    private fun showMenu(items: String = "") {
        // The path is resolved against the working directory of the test run. The regex captures
        // "OpenSourceLicences" with the whitespace and closing brace after it, and $1 writes that
        // back followed by items, e.g. "OpenSourceLicences" } becomes "OpenSourceLicences"
        // },{...}.
        val menuConfig = File("../stubs/gateway/data/menu/config.json").readText()
            .replace(Regex("(\"OpenSourceLicences\"\\s*\\})"), "\$1$items")
        graph.gateway.handle("/config") { GatewayStandIn.Answer.json(menuConfig) }
        val model = graph.koin.get<ConfigViewModel>()
        // Polls for up to 20 s, running queued main-looper work each round, because the config
        // arrives over HTTP on another thread; sleeping 50 ms lets that request progress.
        val deadline = System.currentTimeMillis() + 20_000
        while (model.content.value is Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The casts fail the test if the config is still loading after the deadline, failed, or
        // uses another navigation type.
        val bottomNav = (model.content.value as Resource.Success<AppConfig>).data.navigation as AppNavigation.BottomNav
        // single() requires exactly one Menu item among the bottom bar's entries.
        val menu = bottomNav.items.map { it.content }.filterIsInstance<NavigationItem.Menu>().single()
        val navigation = graph.koin.get<AppNavigationViewModel>()
        val analytics = graph.koin.get<AnalyticsTrackerViewModel>()
        // As NavGraph does: the config's destinations, the licences one among them.
        val licences = navigation.appConfigNavigationUtils.createNavGraphDestinations(bottomNav.items)
            .single { (it.item as? NavigationItem.SystemLink)?.action == MenuSubItem.System.Action.OpenSourceLicences }

        graph.show {
            SkyGlobal {
                // navController is lateinit and assigned only when this content composes; the
                // tests read it after showMenu returns.
                navController = rememberNavController()
                navigation.setup(navController, bottomNav)
                NavHost(navController, startDestination = "menu") {
                    composable("menu") { MenuComponent(menu, navigation, analytics) }
                    composable(Destinations.PrivacyOptions.route) { Text("privacy screen") }
                    composable(licences.route) { OpenSourceLicencesComponent() }
                    composable(Destinations.Web.route) { Text("web page") }
                    composable(Destinations.SegmentedNotifications.route) { Text("alerts screen") }
                }
            }
        }
    }

    @Test
    fun menuListsTheConfigItemsAndASystemItemOpensItsScreen() {
        showMenu()
        compose.onNodeWithTag("MenuHeading-Settings").assertExists()
        compose.onNodeWithTag("MenuButton-Sign in").assertExists()
        compose.onNodeWithTag("version number").assertExists()

        compose.onNodeWithText("Privacy options").performClick()
        compose.waitForIdle()
        assertEquals(Destinations.PrivacyOptions.route, navController.currentDestination?.route)
    }

    @Test
    fun theSettingsStoreAlertsAndPageItemsReachTheirTargets() {
        // The spliced items are a system item, an app link, an alerts item and a screen item, one
        // for each kind of target checked below.
        showMenu(
            """,
            {"type": "system", "label": "Notifications", "action": "NotificationSettings"},
            {"type": "appLink", "label": "Rate us", "url": "market://details?id=sportapp"},
            {"type": "segmentedNotifications", "label": "Alerts", "content": {"header": {"items": []}, "body": {"items": []}}},
            {"type": "screen", "label": "Terms", "url": "http://127.0.0.1/terms"}"""
        )
        // performSemanticsAction invokes the node's click action directly rather than injecting a
        // touch. waitForIdle lets the resulting navigation or activity start settle before the
        // check.
        fun tap(label: String) {
            compose.onNodeWithTag("MenuButton-$label").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val app = shadowOf(context)
        tap("Notifications")
        app.nextStartedActivity.let {
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, it.action)
            assertEquals(context.packageName, it.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        }
        tap("Rate us")
        assertEquals("market://details?id=sportapp", app.nextStartedActivity.dataString)
        tap("Alerts")
        assertEquals(Destinations.SegmentedNotifications.route, navController.currentDestination?.route)
        // Popping back to the menu is needed so the Terms button exists again for the next tap; it
        // runs on the UI thread because NavController calls must be made on the main thread.
        compose.runOnUiThread { navController.popBackStack() }
        tap("Terms")
        assertEquals(Destinations.Web.route, navController.currentDestination?.route)
        assertEquals("http://127.0.0.1/terms", navController.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun theLicencesItemOpensTheListOfTheShippedLibraries() {
        showMenu()
        compose.onNodeWithText("Open source licences").performClick()
        // the list reads the resource off the main thread
        val shipped = hasText("Accompanist Drawable Painter library")
        // Polls for up to 10 s, since a single waitForIdle may return before the background read
        // has finished.
        val deadline = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(shipped).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            compose.waitForIdle()
            Thread.sleep(50)
        }
        compose.onNode(shipped).assertExists()
    }
}
