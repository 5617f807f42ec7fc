package com.sky.sport.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sky.sport.group.MainActivity
import com.sky.sport.group.StartApplication
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.onboardingui.viewmodel.ONBOARDING_PREFS_KEY
import io.opentelemetry.api.GlobalOpenTelemetry
import java.net.URL
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.login.LoginStandIn

/**
 * Job 12 from the program's start: More -> Sign in opens the login route, whose web view loads the config's login
 * page (the sign-in stand-in) for a new journey; the page's redirect, caught by the web view's client, is exchanged
 * at the config's token endpoint, the token is stored and the menu then offers no sign-in (User.LoggedIn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class SignInTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val gateway = GatewayStandIn.start()
    private val login = LoginStandIn(gateway, "access-1", "wp-1")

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

    private fun waitForText(text: String) =
        waitUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Waits for [condition] while the main looper runs what the app posted to it (view models, handlers). */
    private fun waitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "not reached within 30 s" }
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
    fun signingInOnTheLoginPageStoresTheTokenAndTheMenuNoLongerOffersSignIn() {
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { scenario ->
            waitForText("More")
            scenario.waitUntilSettled()
            compose.onNodeWithText("More").performClick()
            waitForText("Sign in")
            scenario.waitUntilSettled()
            compose.onNodeWithText("Sign in").performClick()
            scenario.waitUntilSettled()

            var page: String? = null
            waitUntil {
                scenario.onActivity { page = it.window.decorView.webView()?.let { view -> shadowOf(view).lastLoadedUrl } }
                page != null
            }
            val loginPage = Uri.parse(page)
            assertEquals(LoginStandIn.PAGE, loginPage.path)
            assertEquals("sportapp://sportapp.example", loginPage.getQueryParameter("redirect_uri"))

            val redirect = Regex("href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
            scenario.onActivity {
                val view = it.window.decorView.webView()!!
                assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(Uri.parse(redirect))))
            }

            val tokens = GlobalContext.get().get<AuthTokenProvider>()
            waitUntil { tokens.isLoggedInSync() }
            assertEquals("access-1", tokens.loadAccessTokenSync())
            assertTrue("logged_in" in GlobalContext.get().get<NotificationsManager>().tags())
            assertTrue(gateway.requests().any { it.method() == "POST" && it.path() == LoginStandIn.TOKEN })
            // back on the menu, which now leaves out its sign-in item
            scenario.waitUntilSettled()
            waitUntil {
                compose.onAllNodes(hasTestTag("MenuHeading-Settings")).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasTestTag("MenuButton-Sign in")).fetchSemanticsNodes().isEmpty()
            }
        }
    }
}
