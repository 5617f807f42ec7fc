/*
 * Lays out a screen's components in a lazy vertical grid, with a masthead background and logo
 * emitted ahead of it on the home route. GridContent works out the column count and a
 * route-dependent content padding, hosts a login bottom sheet, drops advertisement tiles unless
 * Google ads are enabled, and reports the screen drawn once an item composes. The single
 * LazyGridState is shared by the masthead composables, the grid and every UiComponent, so all of
 * them follow the same scroll position. MastheadCrossfadeBackground paints a diagonal gradient in
 * dark mode only while the first grid item leads the viewport.
 */
package com.sky.sport.screenui.ui.gridUtils

import androidx.activity.compose.ReportDrawnWhen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.defaultAppThemes
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.applyDiagonalBackgroundColor
import com.sky.sport.commonui.ui.masthead.MastheadLogo
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import com.sky.sport.navigationui.viewModel.navigateTo
import com.sky.sport.responsivelayoutconfiguration.configuration.LocalGridLayoutConfiguration
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.ui.UiComponent
import com.sky.sport.screenui.ui.modal.CreateLoginModalBottomSheet
import com.sky.sport.screenui.viewModel.LoginModalStateManager
import com.sky.sport.screenui.viewModel.ScreenViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun GridContent(
    screen: Screen,
    useResponsiveLayout: Boolean,
    analyticsTracker: AnalyticsTrackerContract,
    appNavigationViewModel: AppNavigationViewModel,
    advertising: Advertising?,
    screenViewModel: ScreenViewModel,
    innerPadding: PaddingValues,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier = Modifier,
    loginModalStateManager: LoginModalStateManager = koinInject(),
    loginModalViewModel: LoginModalViewModel = koinViewModel(),
    analyticsTrackerViewModel: AnalyticsTrackerViewModel = koinViewModel(),
    trackers: Trackers = koinInject(),
) {
    // Created here and passed to the masthead, the grid and each item, so they all observe one
    // scroll position.
    val listState: LazyGridState = rememberLazyGridState()
    // Uses currentRoute, while the padding below checks navController.currentDestination; the two
    // decide the home case separately.
    val isHomeRoute = appNavigationViewModel.isHomeRoute(appNavigationViewModel.currentRoute)
    if (isHomeRoute) {
        MastheadCrossfadeBackground(listState)
        MastheadLogo(listState)
    }
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // The responsive path takes the column total from the grid layout configuration; otherwise the
    // fixed tile column count applies.
    val columnCount = if (useResponsiveLayout) {
        LocalGridLayoutConfiguration.current.totalColumns
    } else {
        Layout.tileColumns
    }
    val currentDestination = appNavigationViewModel.navController.currentDestination
    // On home, the top padding adds the gutter and masthead height so the first item starts below
    // the masthead, and the bottom padding is reduced by the chips container height; elsewhere the
    // top is just the gutter and the inner top padding is not added.
    val paddingTopStartEnd = if (appNavigationViewModel.isHomeRoute(currentDestination?.route)) PaddingValues(
        top = innerPadding.calculateTopPadding() +
                Layout.gutterTopMargin +
                Layout.mastheadHeight,
        bottom = innerPadding.calculateBottomPadding() + 64.dp - (Layout.chipsContainerHeight)
    ) else PaddingValues(
        top = Layout.gutterTopMargin,
        bottom = innerPadding.calculateBottomPadding() + 64.dp

    )

    // The sheet gets a close callback and a lambda that reads loginModal, so it sees each new
    // modal state the manager emits.
    val loginModal by loginModalStateManager.modal.collectAsStateWithLifecycle()
    CreateLoginModalBottomSheet(
        { loginModalStateManager.updateModalState(ModalBottomSheet.Close) },
        { loginModal },
        appNavigationViewModel.navigateTo(),
        analyticsTrackerViewModel,
        loginModalViewModel,
    )
    // Starts as false, so advertisement tiles stay filtered out until the trackers flow emits
    // true, and the list is rebuilt whenever that value changes.
    val googleAdsEnabled = trackers.googleAdsEnabledState().collectAsStateWithLifecycle(initialValue = false).value
    val components = screen.components.filter { component ->
        component !is Component.AdvertisementTile || googleAdsEnabled
    }
    // Set once the first grid item has been composed; drives ReportDrawnWhen
    var contentComposed by remember { mutableStateOf(false) }
    // Keys join the component's class name with its index, so two components of the same class
    // still get distinct keys. A CarouselGrid spans the whole row through maxLineSpan, and every
    // other component takes one column. contentType groups items by class name, so composition can
    // be reused between items of the same kind.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        state = listState,
        contentPadding = paddingTopStartEnd,
        verticalArrangement = Arrangement.spacedBy(Layout.gutterTopMargin),
        modifier = modifier,
        content = {
            itemsIndexed(
                items = components,
                key = { index, component -> "${component::class.simpleName}-$index" },
                span = { _, component ->
                    GridItemSpan(if (component is Component.CarouselGrid) maxLineSpan else 1)
                },
                contentType = { _, component -> component::class.simpleName }
            ) { index, component ->
                contentComposed = true
                // A CarouselGrid gets no horizontal gutter, while every other component is inset
                // by the horizontal gutter on both sides.
                val padding = if (component is Component.CarouselGrid) {
                    Modifier
                } else {
                    Modifier.padding(
                        Layout.horizontalGutter,
                        0.dp,
                        Layout.horizontalGutter,
                        0.dp
                    )
                }
                // Modal requests from an item go to the login modal state manager, which feeds the
                // loginModal state collected above and so drives the bottom sheet.
                UiComponent(
                    component = component,
                    appNavigationViewModel = appNavigationViewModel,
                    advertising = advertising,
                    screenViewModel = screenViewModel,
                    analyticsTracker = analyticsTracker,
                    index = index,
                    listState = listState,
                    config = imageCropsConfig,
                    onHandleModalClick = { loginModalStateManager.updateModalState(it) },
                    modifier = Modifier.then(padding)
                )
            }
        }
    )
    // Lets the activity report full drawing once contentComposed turns true, which happens when
    // the first grid item composes; an empty component list never sets it.
    ReportDrawnWhen { contentComposed }
}

@Composable
fun MastheadCrossfadeBackground(state: LazyGridState) {
    val theme = defaultAppThemes()
    // The dark theme's overlay color must be a GradientBackgroundColor, or the cast below throws
    // ClassCastException.
    if (SkyTheme.isDarkMode) {
        // The colours are listed as the overlay gradient's start, then its end, then the main
        // background colour, and are drawn at 180 degrees.
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // The scroll index is read inside graphicsLayer, so scrolling changes only the
                    // layer's alpha. The background is fully shown while item 0 is first visible
                    // and hidden as soon as any later item leads.
                    alpha = if (state.firstVisibleItemIndex == 0) 1f else 0f
                }
                .applyDiagonalBackgroundColor(
                    listOf(
                        (theme.dark.backgroundOverlayColor as BackgroundColor.GradientBackgroundColor).startColor.stringToColor(),
                        theme.dark.backgroundOverlayColor.endColor.stringToColor(),
                        theme.dark.backgroundColor.mainColor.stringToColor()
                    ), 180f, isInfiniteEndOffset = true
                )
                .fillMaxSize()
        )
    }
}
