/*
 * Hosts the sign-in web page as a navigation destination. It builds an auth URL from the
 * configured login URL, redirect URI and the value from startLoginJourney, then shows it in the
 * shared WebView with a handler built from the allowed domains and that redirect URI. An optional
 * analytics argument is decoded, reported once as SignInCompleted, and passed to the
 * WebClientState.
 */
package com.sky.sport.coreui.ui

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.config.AppConfig
import com.sky.sport.login.domain.buildLoginUrl
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.web.ui.WebClientState
import com.sky.sport.web.ui.WebView
import com.sky.sport.web.ui.webClientStateSaver
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import java.net.URLDecoder
import kotlin.text.Charsets

internal class LoginWebDestination(
    private val config: AppConfig,
    private val onBack: () -> Unit,
    private val analyticsTracker: AnalyticsTrackerViewModel,
    private val contentPadding: PaddingValues,
    private val onWebEvent: (WebResourceRequest, WebResourceResponse) -> Unit
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val loginViewModel = koinViewModel<LoginViewModel>()
        // remember keeps this value across recompositions, so authUrl and the saved web state
        // aren't rebuilt on every pass.
        val state = remember { loginViewModel.startLoginJourney() }
        val signUpUrl = config.signUp?.signUpUrl
        val typedLoginUrl = config.login?.loginUrl

        // Both checks are needed because login config can exist with a null loginUrl; in either
        // case nothing is composed, not even the back handler.
        if (config.login != null && typedLoginUrl != null) {
            // The argument arrives URL-encoded; for example "%7B%7D" decodes to "{}" before being
            // parsed as JSON below.
            val timeLineNotificationData: String? =
                backStackEntry.arguments?.getString("analytics")?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }

            BackHandler { onBack() }

            // Keyed on Unit, this runs once when the destination enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                timeLineNotificationData?.let {
                    analyticsTracker.updateSignInSignUpCompletedAnalytics(
                        "SignInCompleted" to Json.decodeFromString<Analytics>(it)
                    )
                }
            }

            val authUrl = buildLoginUrl(typedLoginUrl, config.login?.redirectUri, state)

            WebView(
                rememberSaveable(authUrl, saver = webClientStateSaver) {
                    WebClientState(authUrl, typedLoginUrl, signUpUrl, timeLineNotificationData)
                },
                buildWebViewHandler(config.allowedWebviewLinkDomains, config.login?.redirectUri),
                analyticsTracker,
                onWebEvent,
                Modifier
                    .padding(top = contentPadding.calculateTopPadding())
                    .testTag("AuthWebView")
                    .imePadding()
            )
        }
    }
}
