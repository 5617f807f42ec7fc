package com.sky.sport.login

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasTestTag
import com.sky.sport.di.cmpCookie
import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import com.sky.sport.group.andDescendants
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.jalvelia.ui.screen.spsTokenClearer
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sps.client.SpsLibrary
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import standin.login.LoginStandIn

/**
 * Sign-in from the program's start: More -> Sign in opens the login route, whose web view loads the config's login
 * page (the sign-in stand-in) for a new journey; the page's redirect, caught by the web view's client, is exchanged
 * at the config's token endpoint, the token is stored and the menu then offers no sign-in (User.LoggedIn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class SignInTest {

    @get:Rule
    val program = ProgramRule()

    private val login = LoginStandIn(program.gateway, "access-1", "wp-1")

    private fun View.webView() = andDescendants().filterIsInstance<WebView>().firstOrNull()

    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    // More -> the menu item, the page its route loads, and that page's redirect handed to the web view's client
    private fun openThePageAndFollowItsRedirect(item: String, redirectUri: String) {
        val scenario = program.launch()
        program.click("More")
        program.click(item)
        program.waitUntilSettled()

        var page: String? = null
        program.waitUntil {
            scenario.onActivity { page = it.window.decorView.webView()?.let { view -> shadowOf(view).lastLoadedUrl } }
            page != null
        }
        val loginPage = Uri.parse(page)
        assertEquals(LoginStandIn.PAGE, loginPage.path)
        assertEquals(redirectUri, loginPage.getQueryParameter("redirect_uri"))

        val redirect = Regex("href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
        scenario.onActivity {
            val view = it.window.decorView.webView()!!
            assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request(Uri.parse(redirect))))
        }
    }

    @Test
    fun signingInOnTheLoginPageStoresTheTokenAndTheMenuNoLongerOffersSignIn() {
        openThePageAndFollowItsRedirect("Sign in", "sportapp://sportapp.example")

        val tokens = GlobalContext.get().get<AuthTokenProvider>()
        program.waitUntil { tokens.isLoggedInSync() }
        assertEquals("access-1", tokens.loadAccessTokenSync())
        assertTrue("logged_in" in GlobalContext.get().get<NotificationsManager>().tags())
        assertTrue(program.gateway.requests().any { it.method() == "POST" && it.path() == LoginStandIn.TOKEN })
        // back on the menu, which now leaves out its sign-in item
        program.waitUntilSettled()
        program.waitUntil {
            program.onAllNodes(hasTestTag("MenuHeading-Settings")).fetchSemanticsNodes().isNotEmpty() &&
                program.onAllNodes(hasTestTag("MenuButton-Sign in")).fetchSemanticsNodes().isEmpty()
        }
    }

    /** The sign-up page is sent to the sign-up config's own redirect, which its page catches and signs in with. */
    @Test
    fun theSignUpPagesRedirectIsCaughtUnderTheSignUpConfig() {
        val config = File("../stubs/gateway/data/config.json").readText()
            .replace("\"label\": \"Sign in\", \"action\": \"Login\"", "\"label\": \"Sign up\", \"action\": \"SignUp\"")
            .replace("\"imageCropsConfig\"", "\"signUp\": {\"type\": \"dual\", \"signUpUrl\": " +
                "\"{base}login/page?redirect_uri={redirect_uri}&state={state}\", \"redirectUri\": \"sportapp://signup.example\"},\n  \"imageCropsConfig\"")
        program.gateway.handle("/config") { GatewayStandIn.Answer.json(config) }

        openThePageAndFollowItsRedirect("Sign up", "sportapp://signup.example")

        val tokens = GlobalContext.get().get<AuthTokenProvider>()
        program.waitUntil { tokens.isLoggedInSync() }
        assertEquals("access-1", tokens.loadAccessTokenSync())
    }

    /** SPS after the sign-in: a sign-out and a sign-in of another user hand SPS (started at the first sign-in) the new token. */
    @Test
    fun aSignInAfterASignOutHandsSpsTheNewUsersToken() {
        program.launch()
        val koin = GlobalContext.get()
        val tokens = koin.get<AuthTokenProvider>()
        fun spsToken(): String? = runCatching { SpsLibrary.getApi().getOAuthToken() }.getOrNull()
        // each login redirect's token, handled as the login page's redirect hands it on
        koin.get<LoginViewModel>().onSinglePhaseLoginRedirectReceived("access-1", null) {}
        program.waitUntil { spsToken() == "access-1" }

        // the sign-in page's cookie, which the sign-out clears last, and the consent page's, which it keeps
        // (Robolectric's cookie manager can't set a missing one)
        val cookies = CookieManager.getInstance()
        val signInPage = program.gateway.baseUrl() + LoginStandIn.PAGE
        cookies.setCookie(signInPage, "session=1")
        cookies.setCookie(koin.get<String>(cmpCookie), "consent=1")
        // the sign-out modal's action, with the SPS token clearer the modal hands it
        koin.get<LoginModalViewModel>().onLogout("Logout", "Click", spsTokenClearer(koin.get<CrashReporter>()))
        program.waitUntil { !tokens.isLoggedInSync() && cookies.getCookie(signInPage) == null }

        koin.get<LoginViewModel>().onSinglePhaseLoginRedirectReceived("access-2", null) {}
        program.waitUntil { tokens.isLoggedInSync() }
        program.waitUntil { spsToken() == "access-2" }
    }
}
