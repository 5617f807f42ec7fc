package com.sky.sport.notifications

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.StartApplication
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import com.urbanairship.UAirship
import io.opentelemetry.api.GlobalOpenTelemetry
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
import standin.gateway.GatewayStandIn

/**
 * Jobs 16 and 17 from the program's start: App.onCreate starts push with the login state's tag; each
 * MainActivity resume follows the system's notification permission, and the answer to the permission prompt
 * switches push on.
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
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        )
        context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit()
            .putString("debugBaseUrl", gateway.baseUrl()).commit()
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
    }

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    private fun launch() = ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java))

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
}
