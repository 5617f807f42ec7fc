package com.sky.sport.web.ui

import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.web.webComponentBackHandler
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.commonui.ui.TopAppBarActions
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.button.MoreButtonComponent
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.screenui.ui.carouselList.CarouselListPosition
import com.sky.sport.screenui.ui.carouselList.CarouselWebComponent
import com.sky.sport.screenui.viewModel.RecommendationsViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import com.sky.sport.version.AppVersion
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.viewmodel.WebViewModel
import com.sky.sport.web.viewmodel.WebViewScrollDirection
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The in-app web page of the webview route: loads [url] through [viewModel] (the seed article is
 * pushed on the helper's navigation stack first), shows the page, its share action, the "more like
 * this" button and the recommendations carousel, and steps back through the stack on back.
 * [onAction] gets the links the page hands to the app (the login redirect / deep links).
 */
@Composable
fun WebComponent(
    url: String,
    viewModel: WebViewModel,
    recommendationsViewModel: RecommendationsViewModel,
    videoLauncher: VideoLauncher,
    urlHandler: WebViewUrlHandler,
    imageCropsConfig: ImageCropsConfig?,
    padding: PaddingValues,
    onNavigate: (String) -> Unit,
    onClose: () -> Unit,
    onAction: (Uri, () -> Unit) -> Unit,
    navigationViewModel: AppNavigationViewModel,
    helper: WebHelper = koinInject(),
    seedAnalyticsViewModel: SeedArticleAnalyticsViewModel = koinViewModel(),
) {
    val content by viewModel.content.collectAsStateWithLifecycle()
    val orientation = LocalConfiguration.current.orientation
    val orientationState = remember { mutableIntStateOf(orientation) }
    val uiComponentsVisible = helper.uiComponentsVisible.collectAsStateWithLifecycle()
    val scrollDirection = helper.scrollDirectionFlow.collectAsStateWithLifecycle()
    val carouselVisible = helper.carouselVisible.collectAsStateWithLifecycle()

    LaunchedEffect(url) {
        OrientationChangeFetchEffect(helper, viewModel, url, seedAnalyticsViewModel, orientationState).invoke(this)
        helper.init(orientationState.intValue)
    }
    BackHandler(onBack = webComponentBackHandler(helper, onClose, viewModel, uiComponentsVisible, orientationState))

    Box(modifier = Modifier.padding(padding)) {
        Crossfade(targetState = content, label = "web") { state ->
            WebComponentContent(
                urlHandler = urlHandler,
                videoLauncher = videoLauncher,
                onAction = onAction,
                viewModel = viewModel,
                webHelper = helper,
                navigationViewModel = navigationViewModel,
                recommendationsViewModel = recommendationsViewModel,
                imageCropsConfig = imageCropsConfig,
                url = url,
                orientationState = orientationState,
                moreButtonState = uiComponentsVisible,
                scrollDirectionState = scrollDirection,
                carouselState = carouselVisible,
            ).invoke(state)
        }
    }
}

/**
 * The page's HTML in a WebView ([HtmlWebViewFactory]) with its bridges; links go through [urlHandler]
 * and a widget's modal opens in the app's bottom sheet.
 */
@Composable
fun WebView(
    html: String,
    baseUrl: String?,
    urlHandler: WebViewUrlHandler,
    videoLauncher: VideoLauncher,
    onAction: (Uri, () -> Unit) -> Unit,
    viewModel: WebViewModel,
    webHelper: WebHelper,
    orientation: Int,
    navigationViewModel: AppNavigationViewModel,
    json: Json = koinInject(),
    cmpManager: CmpManager = koinInject(),
    appVersion: AppVersion = koinInject(),
    loginModalViewModel: LoginModalViewModel = koinViewModel(),
) {
    val modalShown = remember { mutableStateOf(false) }
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    val factory = remember(html, baseUrl, orientation) {
        HtmlWebViewFactory(
            webViewClient = SkyWebChromeClientCompat(urlHandler, onAction) { modalShown.value = it },
            webChromeClient = WebChromeClient(),
            videoLauncher = videoLauncher,
            json = json,
            loginModalViewModel = loginModalViewModel,
            webViewModel = viewModel,
            outbrainEnabled = isTablet,
            cmpManager = cmpManager,
            baseUrl = baseUrl.orEmpty(),
            html = html,
            uiComponentsState = modalShown,
            versionLazy = lazyOf(appVersion),
            webHelper = webHelper,
        )
    }
    LaunchedEffect(modalShown.value) {
        if (modalShown.value) {
            loginModalViewModel.modalContent?.let(navigationViewModel::openBottomSheetModal)
        }
    }
    AndroidView(factory = factory, modifier = Modifier.fillMaxSize().testTag("WebComponent"))
}

/**
 * Puts a share action for [shareModel] in the top app bar while the page is shown.
 */
@Composable
fun HandleShareIcon(shareModel: String?) {
    val action = shareModel?.let { TopAppBarActions.createShareAction(LocalContext.current, it) }
    DisposableEffect(shareModel) {
        action?.let { TopAppBarActions.update(listOf(it)) }
        onDispose { TopAppBarActions.clear() }
    }
}

/**
 * The "more like this" button: it comes in while the page scrolls down above the Outbrain block;
 * its first showing is tracked once, and a tap loads the recommendations and opens the carousel.
 */
@Composable
fun HandleMoreButton(
    viewModel: WebViewModel,
    recommendationsViewModel: RecommendationsViewModel,
    webHelper: WebHelper,
    orientation: WebViewScrollDirection,
    recommendationTitle: FloatingButton,
) {
    val scope = rememberCoroutineScope()
    val position by webHelper.moreButtonState.collectAsStateWithLifecycle()
    LaunchedEffect(orientation) {
        webHelper.setMoreButtonState(
            if (orientation == WebViewScrollDirection.SCROLL_DOWN) MoreLikeThisPosition.Start else MoreLikeThisPosition.Finish
        )
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        MoreButtonComponent(
            floatingButton = recommendationTitle,
            position = position,
            onClick = {
                if (!webHelper.moreButtonViewedStateFlow.value) {
                    webHelper.setMoreButtonViewedState(true)
                    viewModel.sendTrackingEventOnMoreButtonViewed(scope, webHelper.pageAnalytics())
                }
            },
            onExpandChanged = {
                recommendationsViewModel.fetchRecommendations(recommendationTitle.url)
                viewModel.userInteractionsMoreButtonCarousel(
                    coroutineScope = scope,
                    moreButtonClick = true,
                    closeButtonClick = false,
                    carouselTileClick = false,
                    analytics = webHelper.pageAnalytics(),
                )
            },
        )
    }
}

/**
 * The recommendations carousel over the page: a chosen tile's article is pushed and loaded in the
 * page, closing it returns to the page.
 */
@Composable
fun HandleCarousel(
    viewModel: WebViewModel,
    webHelper: WebHelper,
    recommendationsViewModel: RecommendationsViewModel,
    components: ContentCarouselSkeleton,
    imageCropsConfig: ImageCropsConfig?,
) {
    val scope = rememberCoroutineScope()
    val recommendations by recommendationsViewModel.recommendations.collectAsStateWithLifecycle()
    val title = remember { Ref.ObjectRef<String>().apply { element = "" } }
    val selected = remember { Ref.ObjectRef<Component?>() }
    val onPosition = remember(webHelper, viewModel) { CarouselPositionHandler(webHelper, viewModel, title, selected, scope) }
    val onTile = remember(webHelper, viewModel) { TileSelectionHandler(webHelper, viewModel, selected, title, scope) }
    CarouselWebComponent(
        contentCarouselSkeleton = components,
        recommendationsState = recommendations,
        carouselTileType = Component.Tile.CarouselTileType.WEB_CAROUSEL,
        config = imageCropsConfig,
        onSelectedCarouselTile = { tile ->
            onTile(tile)
            onPosition(CarouselListPosition.FinishOnTileAction)
        },
        onResult = { open -> if (!open) onPosition(CarouselListPosition.FinishOnCloseAction) },
        onUrl = { title.element = it.orEmpty() },
        onPositionChange = onPosition,
    )
}

private fun WebHelper.pageAnalytics(): Analytics =
    webViewNavigationStack().lastOrNull()?.analytics ?: Analytics.EMPTY

/**
 * The recommendation heading of a tile opened from the carousel comes from the page it was opened
 * on.
 */
internal fun Analytics.replaceRecommendationHierarchyAnalyticsWithParent(parentAnalytics: Analytics): Analytics =
    copy(recommendationHierarchyHeading = parentAnalytics.recommendationHierarchyHeading)

/**
 * The in-app page a carousel tile opens, or null for a tile that opens no web page.
 */
internal fun getURLFromComponentTileLink(component: Component): String? =
    ((component as? Component.Tile)?.link as? Component.Link.Webview)?.url

/**
 * Records where the page's Outbrain block starts (device pixels, none: out of reach) and the
 * WebView's height, which decide whether the "more like this" button may show.
 */
internal fun evaluateOutbrainDivTopPosition(webView: WebView, webHelper: WebHelper) {
    webHelper.setDeviceHeight(webView.height)
    webView.evaluateJavascript(OUTBRAIN_DIV_TOP) { top ->
        webHelper.setOutbrainDivPosition(
            top.toFloatOrNull()?.times(webView.resources.displayMetrics.density) ?: Float.MAX_VALUE
        )
    }
}

private const val OUTBRAIN_DIV_TOP =
    "(function(){var d=document.querySelector('.OUTBRAIN');return d?d.getBoundingClientRect().top:null;})()"
