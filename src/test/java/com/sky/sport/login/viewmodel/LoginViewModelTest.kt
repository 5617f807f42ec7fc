/*
 * Drives LoginViewModel against a local gateway that serves the login page and the token endpoint.
 * The view model runs on a real SecureUserRepository, LoginServiceImpl and
 * NotificationsManagerImpl, but the token provider is mocked. Each step starts or reuses a
 * journey, builds a redirect, and passes the state and code to onDualPhaseLoginRedirectReceived.
 * It then waits for the Boolean callback, pumping the main looper because the answer arrives
 * through it. The mocked provider reports logged out throughout and records any save attempt, so
 * the test can check, after all three paths, both the stored tokens and the push tags.
 */
package com.sky.sport.login.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.LoginServiceImpl
import com.sky.sport.login.data.SecureUserRepository
import com.sky.sport.login.domain.InMemoryLoginJourneyRepository
import com.sky.sport.login.domain.LoginConfig
import com.sky.sport.login.domain.buildLoginUrl
import com.sky.sport.login.domain.loginCodeParam
import com.sky.sport.login.domain.loginStateParam
import com.sky.sport.notifications.NotificationsManagerImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.net.URL
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import standin.login.LoginStandIn

// The sign-in's error paths (the sign-in itself is SignInTest, from MainActivity): a redirect of another journey, a code
// the token endpoint refuses and a redirect without state store nothing and leave the user tagged logged out.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LoginViewModelTest {
    /**
     * Each test instance starts its own gateway, and tearDown closes it.
     */
    private val gateway = GatewayStandIn.start()
    private val login = LoginStandIn(gateway, "access-1", "wp-1")
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The mock is relaxed, so calls that are not stubbed, such as saveTokenToStore, do nothing and
     * can still be verified. isLoggedInSync is fixed at false, so the manager tags the user
     * logged_out.
     */
    private val tokens = mockk<AuthTokenProvider>(relaxed = true) { every { isLoggedInSync() } returns false }
    /**
     * The manager shares the tokens mock and is initialised with a relaxed crash reporter before
     * the view model can use it.
     */
    private val notifications = NotificationsManagerImpl(app, app.getSharedPreferences("login-test", Context.MODE_PRIVATE), tokens)
        .apply { initialise(mockk(relaxed = true)) }
    /**
     * ignoreUnknownKeys lets responses carry fields the models lack, and encodeDefaults writes
     * properties even when they hold default values.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    /**
     * The same journeys instance goes to both the view model and the repository, so the journey
     * state that startLoginJourney records is the one the redirect is checked against.
     */
    private val journeys = InMemoryLoginJourneyRepository()
    private val viewModel = LoginViewModel(
        journeys,
        SecureUserRepository(
            LoginServiceImpl(RequestClientImpl(HttpClient(OkHttp) { install(ContentNegotiation) { json(json) }; install(HttpTimeout) }), json),
            LoginConfig(clientId = "sport-app"),
            journeys,
            tokens,
            notifications,
        ),
        mockk(relaxed = true),
    )
    /**
     * The other URLs here append a path such as "login/page" straight after baseUrl(), so
     * baseUrl() ends in a slash. TOKEN's leading slash is dropped to avoid a double slash.
     */
    private val tokenUrl = gateway.baseUrl() + LoginStandIn.TOKEN.removePrefix("/")

    @After
    fun tearDown() = gateway.close()

    /**
     * Fetches the login page for the given state and returns its first href as the redirect. If
     * the page has no link, the `!!` fails the test.
     */
    private fun redirectFromLoginPage(state: String): Uri {
        // buildLoginUrl fills the {redirect_uri} and {state} placeholders. The state must be a
        // UUID string, or fromString throws.
        val page = URL(buildLoginUrl(gateway.baseUrl() + "login/page?redirect_uri={redirect_uri}&state={state}", null, java.util.UUID.fromString(state))).readText()
        return Uri.parse(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])
    }

    /**
     * The callback stores its answer in result. The loop then polls every 20 ms, for up to 10 s,
     * idling the main looper each time. If the callback never fires, `result!!` throws and fails
     * the test.
     */
    private fun awaitResult(start: ((Boolean) -> Any) -> Unit): Boolean {
        var result: Boolean? = null
        start { result = it }
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun aRedirectThatDoesNotMatchTheJourneyOrARefusedCodeStoresNothing() {
        // The journey's state is discarded, and the redirect is built for a random UUID, so its
        // state cannot match the started journey.
        viewModel.startLoginJourney()
        shadowOf(Looper.getMainLooper()).idle()
        val otherJourney = redirectFromLoginPage(java.util.UUID.randomUUID().toString())
        // The callback answers true both here and for the refused code below. Only the missing
        // state gives false.
        assertTrue(awaitResult { viewModel.onDualPhaseLoginRedirectReceived(tokenUrl, otherJourney.loginStateParam, otherJourney.loginCodeParam, it) })

        val state = viewModel.startLoginJourney()
        shadowOf(Looper.getMainLooper()).idle()
        // This state matches the new journey, but the token endpoint refuses "not-a-code".
        assertTrue(awaitResult { viewModel.onDualPhaseLoginRedirectReceived(tokenUrl, state.toString(), "not-a-code", it) })

        // A redirect with no state answers false.
        assertFalse(awaitResult { viewModel.onDualPhaseLoginRedirectReceived(tokenUrl, null, "code", it) })
        // Across all three paths, nothing was saved, and the manager still carries the logged_out
        // tag.
        verify(exactly = 0) { tokens.saveTokenToStore(any(), any()) }
        assertTrue("logged_out" in notifications.tags())
    }
}
