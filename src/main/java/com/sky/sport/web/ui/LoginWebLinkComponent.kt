/*
 * Hosts a login web page in an AndroidView and tracks moves between the login and sign-up pages.
 * Each page start passes through handleIfPageChange, which compares the stored login and sign-up
 * paths in WebClientState with the current and target paths. On a switch it calls
 * sendAndUpdateAnalytics, which queues a WebLoginAction and stores state.url as that stage's start
 * URL. Pages whose URL contains SIGN_IN_WORKAROUND_CHECK get extra bottom padding through injected
 * JavaScript.
 */
package com.sky.sport.web.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.web.domain.WebViewUrlHandler
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject

const val LOGIN_PATH_ALIAS = "/signin/sports"

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    state: WebClientState,
    webViewUrlHandler: WebViewUrlHandler,
    analyticsViewModel: AnalyticsTrackerViewModel,
    onLoginRedirect: (Uri, () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    json: Json = koinInject(),
) {
    // Analytics is queued first. The current state.url is then stored as the start URL for the
    // reported stage, and later handleIfPageChange calls compare against it.
    val sendAndUpdateAnalytics: (LoginJourneyStates) -> Unit = { status: LoginJourneyStates ->
        analyticsViewModel.enqueue(
            WebLoginAction(status = status),
        )
        when (status) {
            LoginJourneyStates.LOGIN -> {
                state.loginUrl = state.url
            }
            LoginJourneyStates.SIGN_UP -> {
                state.signUpUrl = state.url
            }
        }
    }

    // fromLogin = true is passed to every urlContentDestination call this client makes.
    val webViewClientCompat = object : SkyWebLinkChromeClientCompat(
        webViewUrlHandler = webViewUrlHandler,
        respondToLoginRedirect = onLoginRedirect,
        fromLogin = true,
        state = state,
    ) {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            handleIfPageChange(
                state,
                url,
                sendAndUpdateAnalytics
            )
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A null view skips the injection, and the script's result is ignored.
            if (shouldUsePaddingWorkaround(url)) {
                view?.evaluateJavascript(
                    PADDING_WORKAROUND_SCRIPT,
                    { }
                )
            }
        }

        fun shouldUsePaddingWorkaround(url: String?): Boolean {
            return url?.contains(SIGN_IN_WORKAROUND_CHECK) == true
        }
    }

    AndroidView(
        factory = remember(webViewClientCompat, state) { WebViewFactory(webViewClientCompat, state) },
        modifier = modifier
            .fillMaxSize()
            .testTag("WebLinkComponent")
    )
}

const val PADDING_WORKAROUND_SCRIPT = "document.body.style.paddingBottom='50px'"
const val SIGN_IN_WORKAROUND_CHECK = "skyid"

fun handleIfPageChange(
    state: WebClientState,
    url: String?,
    sendAndUpdateAnalytics: (LoginJourneyStates) -> Unit,
) {
    // Nothing is reported until both start URLs are known: a null loginUrl or signUpUrl, or one
    // without a path, returns at once.
    val startLoginPage = state.loginUrl?.let { Uri.parse(it) }?.path ?: return
    val startSignUpPage = state.signUpUrl?.let { Uri.parse(it) }?.path ?: return
    val currentPage = state.url.let { Uri.parse(it) }?.path
    val navigatedPage = Uri.parse(url).path

    // The login path must match exactly, while sign-up is a prefix match, so deeper sign-up steps
    // also count. Example: with login /signin/sports and sign-up /signup, going from
    // /signin/sports to /signup/details reports SIGN_UP, and going from /signup/details to
    // /signin/sports reports LOGIN. Null paths compare as empty strings.
    if ((currentPage ?: "") == startLoginPage) {
        if ((navigatedPage ?: "").startsWith(startSignUpPage)) {
            sendAndUpdateAnalytics(LoginJourneyStates.SIGN_UP)
        }
    } else if ((currentPage ?: "").startsWith(startSignUpPage) && (navigatedPage ?: "") == startLoginPage) {
        sendAndUpdateAnalytics(LoginJourneyStates.LOGIN)
    }
}
