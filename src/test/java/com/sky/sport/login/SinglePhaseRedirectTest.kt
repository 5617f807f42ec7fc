package com.sky.sport.login

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.respondToLoginRedirect
import com.sky.sport.group.AppGraphRule
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.login.domain.User
import com.sky.sport.login.domain.UserRepository
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import io.mockk.mockk
import io.mockk.verify
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in, single phase: the login page hands the tokens back in the redirect's fragment. The handler the login
 * route is given (on the graph App starts) reads them from there; a refused or cancelled sign-in reloads the page
 * and stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SinglePhaseRedirectTest {

    @get:Rule
    val graph = AppGraphRule()

    @Test
    fun theFragmentsTokensSignTheUserInAndARefusalReloadsThePage() {
        val config = graph.koin.get<Json>().decodeFromString<AppConfig>(
            File("../stubs/gateway/data/config.json").readText().replace("\"type\": \"dual\"", "\"type\": \"single\"")
        )
        val navigation = mockk<AppNavigationViewModel>(relaxed = true)
        val onRedirect = respondToLoginRedirect(config, MainScope(), navigation, graph.koin.get<AnalyticsTrackerViewModel>())
        val tokens = graph.koin.get<AuthTokenProvider>()
        // push has started, as App.onCreate starts it (a sign-in tags the push channel)
        graph.koin.get<NotificationsManager>().initialise(graph.koin.get<CrashReporter>())

        var reloaded = false
        onRedirect(Uri.parse("sportapp://sportapp.example#error=access_denied")) { reloaded = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reloaded)
        assertFalse(tokens.isLoggedInSync())

        onRedirect(Uri.parse("sportapp://sportapp.example#access_token=a-1&wp=wp-1")) { throw AssertionError("reloaded") }
        idleUntil { tokens.isLoggedInSync() }
        assertEquals(User.LoggedIn("a-1", "wp-1"), runBlocking { graph.koin.get<UserRepository>().user().first() })
        // the sign-in's end leaves the login page
        idleUntil { runCatching { verify { navigation.navigateUp() } }.isSuccess }
        verify { navigation.navigateUp() }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
