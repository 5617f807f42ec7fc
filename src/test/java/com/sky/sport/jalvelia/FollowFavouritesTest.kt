package com.sky.sport.jalvelia

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.StartApplication
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.preferences.PreferencesStandIn
import java.io.File

/**
 * Job 15 from the program's start: the home screen's preferences rail holds an add button whose link is a preference
 * screens document; MainActivity opens it on the peldaLio graph's follow-favourites route, where a team is followed
 * and saved to the screens' postUrl (the preference stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class FollowFavouritesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()
    private val preferences = PreferencesStandIn(gateway)

    @Before
    fun device() {
        onWifiAtTheGateway(context, gateway)
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean(ONBOARDING_PREFS_KEY, true).commit()
        gateway.handle("/screens/home") { GatewayStandIn.Answer.json(File("../stubs/gateway/data/screens/follow-rail.json").readText()) }
    }

    @After
    fun stop() {
        stopKoin()
        GlobalOpenTelemetry.resetForTest()
        gateway.close()
    }

    private fun clickWhenShown(matcher: SemanticsMatcher) {
        compose.waitUntil(30_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
    }

    private fun followTeamTwoFromTheRailAndSave() {
        clickWhenShown(hasContentDescription("Add teams", substring = true))
        clickWhenShown(hasTestTag("1SearchItemFollowButtonComponent"))
        // the followed team joins the rail above the search
        compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Team Two, 1 of 1")).fetchSemanticsNodes().isNotEmpty() }
        // the save button sits below the small test screen's fold: scrolled to, as a person would
        compose.onNode(hasText("Save")).performScrollTo().performClick()
    }

    @Test
    fun aTeamFollowedFromTheRailsAddButtonIsSavedToTheScreensPostUrl() {
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use {
            followTeamTwoFromTheRailAndSave()
            compose.waitUntil(30_000) { preferences.following().isNotEmpty() }

            assertEquals(listOf("team-2"), preferences.following())
        }
    }
}
