package com.sky.sport.group

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigationui.domain.NavigationItemClickHandler
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.gateway.GatewayStandIn
import java.io.File

/**
 * The program from its start: StartApplication runs App.onCreate, then MainActivity composes
 * SkyGlobalContent -> AppContainer, which loads the config from the gateway stand-in (job 4) and
 * shows the shell (job 6), the force-upgrade screen (job 5) or the error with retry; a deep link
 * opens its route (job 19); an event list opens the dynamic event screen (job 10). The tests of
 * jobs 4, 10 and 19 are parked in src/test/pending-MainActivityTest-jobs.kt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class MainActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()

    @Before
    fun device() {
        // an online device (Wi-Fi), the environment switcher's base URL on the gateway stand-in,
        // and a user who has been through onboarding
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

    private fun launch(link: String? = null): ActivityScenario<MainActivity> {
        val intent = Intent(context, MainActivity::class.java)
        link?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        return ActivityScenario.launch(intent)
    }

    /** Waits until a node shows [text], as text or as what it reads out (a tile's title). */
    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun data(name: String) = File("../stubs/gateway/data/$name").readText()

    @Test
    fun aConfigThatAsksForAnUpgradeShowsTheUpgradeScreenWhoseButtonOpensTheStore() {
        gateway.handle("/config") { GatewayStandIn.Answer.json(data("shell/config-forceupgrade.json")) }
        launch().use { scenario ->
            waitForText("Update required")
            compose.onNodeWithText("Update now").performClick()
            scenario.onActivity { activity ->
                val store = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, store.action)
                assertEquals(gateway.baseUrl() + "store/app", store.dataString)
            }
        }
    }

    @Test
    fun theProgramStartsAndShowsTheFirstConfiguredScreen() {
        launch().use {
            waitForText("Story one")
            waitForText("More")
            val paths = gateway.requests().map { it.path() }
            assertTrue(paths.toString(), paths.containsAll(listOf("/config", "/screens/home")))
        }
    }
}
