/*
 * Shows a page fetched through a view model inside an Android WebView hosted in Compose.
 * WebLinkComponent asks the view model to load the url and collects its Resource state. Only on
 * success does it build a WebClientState, whose url is the loaded data and whose baseUrl is the
 * original url. WebView then creates a client and a factory for the platform view. The client pads
 * the bottom of each finished page and feeds main-page load and HTTP errors back into the view
 * model through the error mapper, which can replace the success state being shown.
 */
@file:JvmName("WebLinkComponentKt")

package com.sky.sport.web.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.webkit.WebResourceErrorCompat
import com.sky.sport.common.domain.Resource
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.utils.ExternalWebLinkErrorMapper
import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun WebLinkComponent(
    url: String,
    webViewUrlHandler: WebViewUrlHandler,
    onBack: () -> Unit,
    onLoginRedirect: (Uri, () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    webLinkComponentViewModel: WebLinkComponentViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below started, so state changes made during that
    // time are picked up on resume.
    val webHtmlState by webLinkComponentViewModel.webLinkComponentState.collectAsStateWithLifecycle()
    // Reruns only when url changes. When the view model already holds a loaded page, that page is
    // passed instead of url.
    LaunchedEffect(url) {
        webLinkComponentViewModel.retryWebLinkComponentContent(
            (webLinkComponentViewModel.webLinkComponentState.value as? Resource.Success)?.data
                ?: url,
        )
    }
    BackHandler(onBack = onBack)
    Crossfade(
        targetState = webHtmlState,
        label = "webview",
    ) {
        // Error and all non-success states render nothing inside the crossfade, so only Success
        // shows a web view.
        when (val state = it) {
            is Resource.Error -> {}
            is Resource.Success ->
                WebView(
                    state = WebClientState(url = state.data, baseUrl = url),
                    modifier = modifier,
                    model = webLinkComponentViewModel,
                    webViewUrlHandler = webViewUrlHandler,
                    onLoginRedirect = onLoginRedirect,
                )
            else -> {}
        }
    }
}

/**
 * Hosts a platform WebView whose client and factory come from the given state; the error mapper
 * defaults to a Koin-injected instance.
 */
@Composable
fun WebView(
    state: WebClientState,
    model: WebLinkComponentViewModel,
    webViewUrlHandler: WebViewUrlHandler,
    onLoginRedirect: (Uri, () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    externalWebLinkErrorMapper: ExternalWebLinkErrorMapper = koinInject(),
) {
    // A fresh client object is created on every recomposition of this function.
    val webViewClient =
        createSkyWebViewClient(
            state = state,
            webLinkComponentViewModel = model,
            externalWebLinkErrorMapper = externalWebLinkErrorMapper,
            webViewUrlHandler = webViewUrlHandler,
            onLoginRedirect = onLoginRedirect,
        )
    Box(modifier = modifier) {
        AndroidView(
            factory =
                remember(webViewClient, state) {
                    WebViewFactory(webViewClient = webViewClient, state = state)
                },
            modifier =
                Modifier
                    .fillMaxSize()
                    .testTag("WebLinkComponent"),
        )
    }
}

/**
 * Adds 64px of bottom padding and lets the body grow to at least the full height; a null view is
 * skipped and the script result is discarded.
 */
internal fun applyWebViewBottomPadding(webView: WebView?) {
    webView?.evaluateJavascript(
        "document.body.style.paddingBottom = '64px';" +
            "document.body.style.height = 'auto';" +
            "document.body.style.minHeight = '100%'",
    ) {}
}

/**
 * Extends SkyWebLinkChromeClientCompat with the given url handler, login redirect callback and
 * state, then adds page-finished padding and error-to-state mapping on top of the base behaviour.
 */
private fun createSkyWebViewClient(
    state: WebClientState,
    webLinkComponentViewModel: WebLinkComponentViewModel,
    externalWebLinkErrorMapper: ExternalWebLinkErrorMapper,
    webViewUrlHandler: WebViewUrlHandler,
    onLoginRedirect: (Uri, () -> Unit) -> Unit,
) = object :
    SkyWebLinkChromeClientCompat(
        webViewUrlHandler = webViewUrlHandler,
        respondToLoginRedirect = onLoginRedirect,
        state = state,
    ) {
    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        // The base handling runs first, then padding is applied to the page that has just
        // finished.
        super.onPageFinished(view, url)
        applyWebViewBottomPadding(view)
    }

    @SuppressLint("RequiresFeature")
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceErrorCompat,
    ) = super.onReceivedError(view, request, error).also {
        // view.url can be null before any page has committed, so the request url stands in as the
        // address passed to the mapper.
        val errorUrl = view.url ?: request.url.toString()
        // A null result from the mapper means the view model state is left unchanged.
        val newState =
            externalWebLinkErrorMapper.updateWebLinkComponentStateFromWebResourceError(
                error = error.errorCode,
                url = errorUrl,
            )
        // Only errors of the loaded page itself, not of its sub-resources, change the state
        if (view.url == request.url.toString() && newState != null) {
            webLinkComponentViewModel.updateWebLinkComponentState(resource = newState)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) = super.onReceivedHttpError(view, request, errorResponse).also {
        val errorUrl = view.url ?: request.url.toString()
        val newState =
            externalWebLinkErrorMapper.updateWebLinkComponentStateFromHttpError(
                errorCode = errorResponse.statusCode,
                url = errorUrl,
            )
        // The same main-page rule applies as for load errors: a 404 on an image inside the page
        // leaves the state alone, because its request url differs from view.url.
        if (view.url == request.url.toString() && newState != null) {
            webLinkComponentViewModel.updateWebLinkComponentState(resource = newState)
        }
    }
}
