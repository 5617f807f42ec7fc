package com.sky.sport.notifications

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.StartApplication
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import com.urbanairship.UAirship
import io.opentelemetry.api.GlobalOpenTelemetry
import java.io.File
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.sky.sport.group.onWifiAtTheGateway
import standin.gateway.GatewayStandIn

/**
 * Jobs 16 to 18 from the program's start: App.onCreate starts push with the login state's tag; each
 * MainActivity resume follows the system's notification permission, and the answer to the permission prompt
 * switches push on; More -> the config's notification preferences item opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class PushFromStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val gateway = GatewayStandIn.start()
    private val notifications get() = GlobalContext.get().get<NotificationsManager>()
    private fun userNotificationsEnabled() = UAirship.shared().pushManager.getUserNotificationsEnabled()

    @Before
    fun device() {
        onWifiAtTheGateway(context, gateway)
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
    }

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    private fun launch() = ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java))

    /** Waits for [condition] while the main looper runs what the app posted to it (view models, handlers). */
    private fun waitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) {
                println("DEBUG " + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
                throw AssertionError("condition not met within 30 s")
            }
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
    }

    /** Waits until the screen shown has settled (its entry resumed): the app drops a tap made before that. */
    private fun ActivityScenario<MainActivity>.waitUntilSettled() = waitUntil {
        var settled = false
        onActivity { settled = it.getViewModel<AppNavigationViewModel>().shouldNavigateToRoute() }
        settled
    }

    @Test
    fun pushStartsWithTheAppAndFollowsTheSystemPermission() {
        assertTrue(notifications.tags().toString(), "logged_out" in notifications.tags())
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch().use { scenario ->
            assertFalse(userNotificationsEnabled())
            assertEquals(emptySet<String>(), notifications.tags())

            scenario.onActivity {
                it.onRequestPermissionsResult(1234, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            assertTrue(userNotificationsEnabled())
        }
    }

    @Test
    fun theMenusNotificationPreferencesItemOpensItsScreen() {
        val item = """{"type": "segmentedNotifications", "label": "Alerts", "content": {
            "header": {"items": [{"type": "notifications:title", "text": "Your alerts"}]},
            "body": {"items": [{"type": "notifications:sports", "text": "Following", "data": [
                {"text": "Team one", "tag": "team_1", "contentDescription": {"enabled": "Follow Team one", "disabled": "Unfollow Team one"}}]}]}}},"""
        val config = File("../stubs/gateway/data/config.json").readText()
            .replace("{\"type\": \"system\", \"label\": \"Privacy options\"", "$item {\"type\": \"system\", \"label\": \"Privacy options\"")
        gateway.handle("/config") { GatewayStandIn.Answer.json(config) }
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch().use { scenario ->
            waitUntil { compose.onAllNodes(hasText("More")).fetchSemanticsNodes().isNotEmpty() }
            scenario.waitUntilSettled()
            compose.onNodeWithText("More").performClick()
            waitUntil { compose.onAllNodes(hasText("Alerts")).fetchSemanticsNodes().isNotEmpty() }
            scenario.waitUntilSettled()
            compose.onNodeWithText("Alerts").performSemanticsAction(SemanticsActions.OnClick)
            // the menu item's screen shows the config's items (each toggle's tag rule: NotificationsUiViewModelTest)
            waitUntil { compose.onAllNodes(hasText("Team one")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodes(hasContentDescription("Your alerts")).fetchSemanticsNodes().isNotEmpty())
        }
    }
}
