package com.sky.sport.coreui.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.StartApplication
import com.sky.sport.group.onWifiAtTheGateway
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * Job 6's top bar from the program's start: a tab whose config header is a text shows that text
 * in its (medium) bar; the headers are registered when the config loads. (Scrolling Home before a
 * medium bar shows is covered by VideoPlaybackTest, whose clip tile lies below the fold.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class TopBarTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()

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

    @Test
    fun aTabWithATextHeaderShowsItsTitleInTheBar() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("More").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasClickAction() and hasText("More"))[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Privacy options").fetchSemanticsNodes().isNotEmpty() }
            // the bar's title beside the bottom bar's label
            compose.onAllNodesWithText("More").assertCountEquals(2)
        }
    }
}
