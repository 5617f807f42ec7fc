/*
 * Hosts the sign-up web page as a navigation destination. It mirrors the login destination but
 * builds the auth URL from the sign-up URL and sign-up redirect URI. It reports a decoded
 * analytics argument once as SignUpCompleted and omits the web view test tag.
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

internal class SignUpWebDestination(
    private val config: AppConfig,
    private val onBack: () -> Unit,
    private val analyticsTracker: AnalyticsTrackerViewModel,
    private val contentPadding: PaddingValues,
    private val onWebEvent: (WebResourceRequest, WebResourceResponse) -> Unit
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val loginViewModel = koinViewModel<LoginViewModel>()
        // remember keeps this value across recompositions, so the auth URL stays stable while this
        // destination is shown.
        val state = remember { loginViewModel.startLoginJourney() }
        val typedSignUpUrl = config.signUp?.signUpUrl
        val loginUrl = config.login?.loginUrl
        // Nothing is composed, including the back handler, unless the sign-up config and its URL
        // are both present; the login URL may still be null.
        if (config.signUp != null && typedSignUpUrl != null) {
        // The back stack argument is URL-decoded as UTF-8, for example "%7B%7D" becomes "{}",
        // before the JSON parse below.
        val timeLineNotificationData: String? =
            backStackEntry.arguments?.getString("analytics")?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }

        BackHandler { onBack() }

        // Runs once on entering composition, so recomposition doesn't resend the SignUpCompleted
        // event.
        LaunchedEffect(Unit) {
            timeLineNotificationData?.let {
                analyticsTracker.updateSignInSignUpCompletedAnalytics(
                    "SignUpCompleted" to Json.decodeFromString<Analytics>(it)
                )
            }
        }

        val authUrl = buildLoginUrl(typedSignUpUrl, config.signUp?.redirectUri, state)

        WebView(
            rememberSaveable(authUrl, saver = webClientStateSaver) {
                // The argument order matches the login destination, with login URL before sign-up
                // URL. Here the sign-up URL is the one known to be non-null.
                WebClientState(authUrl, loginUrl, typedSignUpUrl, timeLineNotificationData)
            },
            buildWebViewHandler(config.allowedWebviewLinkDomains, config.signUp?.redirectUri),
            analyticsTracker,
            onWebEvent,
            Modifier
                .padding(top = contentPadding.calculateTopPadding())
                .imePadding()
        )
        }
    }
}
