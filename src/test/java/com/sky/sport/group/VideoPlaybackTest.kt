package com.sky.sport.group

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import com.welravel.digitalcontent.brightcoveplayer.SkyPlayerActivity
import com.welravel.digitalcontent.brightcoveplayer.core.ProviderType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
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
import standin.gateway.GatewayStandIn

/**
 * Job 20 from the program's start: a clip tile of the home screen opens the video route, whose
 * launcher (the graph's VideoLauncherImpl) starts the player activity with the token request of
 * that clip against the app's gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, shadows = [ShadowAdvertisingIdClient::class])
class VideoPlaybackTest {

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

    private fun shows(text: String) = hasText(text) or hasContentDescription(text)

    @Test
    fun aClipTileStartsThePlayerWithTheClipsTokenRequest() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodes(shows("Story one")).fetchSemanticsNodes().isNotEmpty() }
            // the clips' carousel lies below the first tiles of the home screen
            compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(shows("Clip one"))
            compose.onAllNodes(hasClickAction() and shows("Clip one"))[0].performSemanticsAction(SemanticsActions.OnClick)

            var started: Intent? = null
            compose.waitUntil(30_000) {
                scenario.onActivity { started = shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(SkyPlayerActivity::class.java.name, started!!.component?.className)
            @Suppress("DEPRECATION")
            val params = started!!.getParcelableExtra<VideoParams>("params")!!
            assertEquals(PlaybackType.PLAYBACK_WITH_TOKEN, params.playbackType)
            assertEquals("1", params.accountId)
            assertEquals("ref:1", params.authParams.videoReferenceId)
            assertEquals("news", params.authParams.originatorHandle)
            assertEquals(gateway.baseUrl() + "auth/video/token", params.authParams.videoAuthUrl)
            assertEquals(ProviderType.SKY, params.authParams.provider)
        }
    }
}
