package com.sky.sport.notifications

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.urbanairship.UAirship
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * Push notifications from the program's start: App.onCreate starts push with the login state's tag; each
 * MainActivity resume follows the system's notification permission, and the answer to the permission prompt
 * switches push on; a config with no onboarding asks for the permission at start; More -> the config's
 * notification preferences item opens its screen, whose toggle sets the item's tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class PushFromStartTest {

    @get:Rule
    val program = ProgramRule()

    private val notifications get() = GlobalContext.get().get<NotificationsManager>()
    private fun userNotificationsEnabled() = UAirship.shared().pushManager.getUserNotificationsEnabled()

    @Test
    fun pushStartsWithTheAppAndFollowsTheSystemPermission() {
        assertTrue(notifications.tags().toString(), "logged_out" in notifications.tags())
        shadowOf(program.context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = program.launch()
        assertFalse(userNotificationsEnabled())
        assertEquals(emptySet<String>(), notifications.tags())

        scenario.onActivity {
            it.onRequestPermissionsResult(1234, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        assertTrue(userNotificationsEnabled())
    }

    @Test
    fun theMenusNotificationPreferencesItemOpensItsScreen() {
        val item = """{"type": "segmentedNotifications", "label": "Alerts", "content": {
            "header": {"items": [{"type": "notifications:title", "text": "Your alerts"}]},
            "body": {"items": [{"type": "notifications:sports", "text": "Following", "data": [
                {"text": "Team one", "tag": "team_1", "contentDescription": {"enabled": "Follow Team one", "disabled": "Unfollow Team one"}}]}]}}},"""
        val config = File("../stubs/gateway/data/config.json").readText()
            .replace("{\"type\": \"system\", \"label\": \"Privacy options\"", "$item {\"type\": \"system\", \"label\": \"Privacy options\"")
        program.gateway.handle("/config") { GatewayStandIn.Answer.json(config) }
        shadowOf(program.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        program.launch()
        program.click("More")
        program.click("Alerts")
        // the menu item's screen shows the config's items (each toggle's tag rule: NotificationsUiViewModelTest)
        program.waitForText("Team one")
        assertTrue(program.onAllNodes(hasContentDescription("Your alerts")).fetchSemanticsNodes().isNotEmpty())
        // its toggle, with the permission on, follows the item's push tag
        program.click(SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, "Follow Team one"))
        program.waitUntil { "team_1" in notifications.tags() }
    }

    @Test
    fun aConfigWithNoOnboardingAsksForThePermissionAtStart() {
        val config = File("../stubs/gateway/data/config.json").readText().replace("\"onboarding\": {\"url\": \"preferences/onboarding\"},", "")
        program.gateway.handle("/config") { GatewayStandIn.Answer.json(config) }
        shadowOf(program.context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = program.launch()
        program.waitForText("Story one")
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(1234, request.requestCode)
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        }
    }
}
