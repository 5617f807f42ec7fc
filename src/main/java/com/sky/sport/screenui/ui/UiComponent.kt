/*
 * Turns one screen `Component` into its Compose UI and wires each one's clicks to navigation,
 * modal bottom sheets or analytics. `UiComponent` picks a renderer by component subtype and
 * attaches click behaviour through `addNavigationClick`, or through handlers built once with
 * `remember`. Carousel clicks go through `carouselTileClickEvent` and `handleTileClickEvent`.
 * Entity rail clicks go through `entityButtonNavigationClickHandler`. Each path either opens a
 * modal for `Component.Link.Modal` or hands off to `NavigationClickHandler`. `trackPage` groups
 * the seed-analytics update, page-view event and screen-view call used when a tile is opened.
 */
package com.sky.sport.screenui.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.common.domain.model.peldalio.entity.EntityScreenContent
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.gridutils.TrackComponentViewed
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.jalvelia.ui.rail.railComponent.PreferencesRailComponent
import com.sky.sport.group.promotiontileui.PromotionTile
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigationui.domain.NavigationClickHandler
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import com.sky.sport.coreui.ui.NavControllerAction
import com.sky.sport.screenui.ui.carouselList.CarouselGridComponent
import com.sky.sport.screenui.ui.carouselList.ImmutableLetItemWrapper
import com.sky.sport.screenui.ui.liveEvent.LiveEventTileComponent
import com.sky.sport.screenui.ui.tile.AdvertTile
import com.sky.sport.screenui.ui.tile.TileComponent
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Renders a single screen component at position `index` of a lazy grid. Clicks and impressions are
 * bound to lambdas kept with `remember` so their identity stays stable across recompositions.
 * Every `remember` call lists as keys all the values its lambda captures, so the lambda is rebuilt
 * whenever one of them changes. The `listState` and `index` pair is forwarded only to impression
 * tracking. The `seedArticleAnalyticsViewModel` defaults to a Koin-provided view model.
 */
@Composable
fun UiComponent(
    component: Component,
    appNavigationViewModel: AppNavigationViewModel,
    advertising: Advertising?,
    screenViewModel: ScreenViewModel,
    analyticsTracker: AnalyticsTrackerContract,
    index: Int,
    listState: LazyGridState,
    config: ImageCropsConfig?,
    onHandleModalClick: (ModalBottomSheet) -> Unit,
    modifier: Modifier = Modifier,
    seedArticleAnalyticsViewModel: SeedArticleAnalyticsViewModel = koinViewModel(),
    ) {
    // This scope is tied to this composable's place in the composition and is cancelled when it
    // leaves. Any tracking work launched through it stops with the component.
    val coroutineScope = rememberCoroutineScope()
    // Only the listed subtypes draw anything; `Unknown` and every other subtype produce no UI.
    when (component) {
        is Component.PromotionTile -> {
            // The theme colours are read during composition so they can be captured by the click
            // lambda built below.
            val themeColor = SkyTheme.skyColors
            PromotionTile(
                component,
                config,
                modifier = modifier.addNavigationClick(
                    title = component.title,
                    link = component.link,
                    appNavigationViewModel = appNavigationViewModel,
                    themeColor = themeColor,
                    // Wraps the clicked modal content for the bottom sheet handler
                    onHandleModalClick = remember(onHandleModalClick) {
                        { modalContent: ModalContent -> onHandleModalClick(ModalBottomSheet.Start(modalContent)) }
                    }
                ),
            )
        }

        is Component.PreferencesRail -> {
            // Read here so it can be a `remember` key for the entity click lambda; a theme change
            // rebuilds the lambda.
            val themeColor = SkyTheme.skyColors
            // The repository is resolved from Koin and shared with
            // `entityButtonNavigationClickHandler`, which writes entity content into it before
            // navigating.
            val peldaLioRepository = koinInject<EntityScreenRepository>()
            // `entityClick` receives a plain `Component`. The safe casts leave both arguments null
            // for any other subtype, so such clicks do nothing. The route lambda casts the
            // action's result to `String` and throws if it is anything else.
            PreferencesRailComponent(
                selectable = true,
                railAnalyticsRoute = remember(appNavigationViewModel) {
                    // Keyed on the view model so the route action is rebuilt only when the view
                    // model changes; it reads the current route.
                    NavControllerAction(appNavigationViewModel, 2).let { currentRoute -> { currentRoute() as String } }
                },
                components = component.components,
                label = component.contentDescription,
                entityClick = remember(
                    peldaLioRepository,
                    appNavigationViewModel,
                    themeColor
                ) {
                    { entityItem: Component ->
                        entityButtonNavigationClickHandler(
                            peldaLioRepository,
                            entityItem as? Component.EntityButton,
                            entityItem as? Component.EntityIconButton,
                            appNavigationViewModel,
                            themeColor
                        )
                    }
                },
            )
        }

        is Component.Tile -> {
            // The test tag joins the class simple name and the index, so a `Tile` at index 3 is
            // tagged "Tile3". The modal wrapper is remembered because `addNavigationClick` uses
            // `onHandleModalClick` as a `remember` key; a new lambda on every recomposition would
            // rebuild the click handler each time.
            TileComponent(
                tile = component,
                carouselTileType = Component.Tile.CarouselTileType.NONE,
                config = config,
                modifier = modifier
                    .testTag(component::class.simpleName + index)
                    .addNavigationClick(
                        title = component.title,
                        link = component.link,
                        appNavigationViewModel = appNavigationViewModel,
                        themeColor = SkyTheme.skyColors,
                        onHandleModalClick = remember(onHandleModalClick) {
                            { modalContent: ModalContent -> onHandleModalClick(ModalBottomSheet.Start(modalContent)) }
                        },
                        analytics = component.analytics,
                        onItemClickTrackAnalytics = remember(
                            component,
                            seedArticleAnalyticsViewModel,
                            screenViewModel,
                            analyticsTracker,
                            coroutineScope
                        ) {
                            // Passed as `onItemClickTrackAnalytics`, so it only matters on the
                            // non-modal path of `addNavigationClick`.
                            ContentListImpressionTracker(
                                component,
                                seedArticleAnalyticsViewModel,
                                screenViewModel,
                                analyticsTracker,
                                coroutineScope
                            )
                        },
                    )
            )
        }

        is Component.LiveEventTile -> {
            // The live event component is wrapped before being passed to the tile renderer; a new
            // wrapper is created on each recomposition of this branch.
            val immutableLetItemWrapper = ImmutableLetItemWrapper(component)
            // The click title comes from `component.content.title`, not from a top-level title as
            // for `Tile`.
            LiveEventTileComponent(
                immutableLetItemWrapper,
                modifier = modifier
                    .testTag(component::class.simpleName + index)
                    .addNavigationClick(
                        title = component.content.title,
                        link = component.link,
                        appNavigationViewModel = appNavigationViewModel,
                        themeColor = SkyTheme.skyColors,
                        onHandleModalClick = remember(onHandleModalClick) {
                            { modalContent: ModalContent -> onHandleModalClick(ModalBottomSheet.Start(modalContent)) }
                        },
                        analytics = component.analytics,
                        onItemClickTrackAnalytics = remember(
                            component,
                            seedArticleAnalyticsViewModel,
                            screenViewModel,
                            analyticsTracker,
                            coroutineScope
                        ) {
                            // Keyed on the same five values it captures, so a new component
                            // instance produces a new tracker.
                            LiveEventClickTracker(
                                component,
                                seedArticleAnalyticsViewModel,
                                screenViewModel,
                                analyticsTracker,
                                coroutineScope
                            )
                        }
                    )
            )
            // Impression tracking is composed only while the component is not yet marked viewed.
            // Once `viewed` is true, `TrackComponentViewed` is dropped on the next recomposition.
            if (!component.viewed) {
                // `className` falls back to an empty string because `simpleName` is nullable. The
                // same literal is used for event type, click id and debug text.
                TrackComponentViewed(
                    listState = listState,
                    index = index,
                    analytics = component.analytics,
                    className = component::class.simpleName ?: "",
                    eventType = "Mobile Component Impression",
                    clickId = "Mobile Component Impression",
                    debugString = "Mobile Component Impression",
                    onSetSeen = remember(component) {
                        // Remembered per component, so the marker always refers to the instance
                        // currently shown.
                        LiveEventViewedMarker(component)
                    },
                )
            }
        }

        is Component.CarouselGrid -> {
            // Captured by the carousel tile click handler and used as one of its `remember` keys.
            val themeColor = SkyTheme.skyColors
            // The carousel tile type comes from the navigation view model rather than the
            // component, so every carousel gets the value the view model holds.
            val carouselTileType = appNavigationViewModel.carouselType
            CarouselGridComponent(
                carouselGrid = component,
                carouselTileType = carouselTileType,
                breakpoint = config,
                onSelectedCarouselTile = remember(
                    component,
                    appNavigationViewModel,
                    screenViewModel,
                    seedArticleAnalyticsViewModel,
                    analyticsTracker,
                    themeColor,
                    coroutineScope,
                    onHandleModalClick
                ) {
                    // Receives the raw `onHandleModalClick`, which takes a `ModalBottomSheet`,
                    // unlike the `ModalContent` callbacks used by the other branches.
                    CarouselTileClickHandler(
                        component = component,
                        appNavigationViewModel = appNavigationViewModel,
                        screenViewModel = screenViewModel,
                        seedArticleViewModel = seedArticleAnalyticsViewModel,
                        analyticsTracker = analyticsTracker,
                        skyColor = themeColor,
                        coroutineScope = coroutineScope,
                        function = onHandleModalClick
                    )
                },
                movingTileIndex = index,
                modifier = modifier
            )
            // Same impression rule as for live events: tracking runs only until the carousel is
            // marked viewed.
            if (!component.viewed) {
                TrackComponentViewed(
                    listState = listState,
                    index = index,
                    analytics = component.analytics,
                    className = component::class.simpleName ?: "",
                    eventType = "Mobile Component Impression",
                    clickId = "Mobile Component Impression",
                    debugString = "Mobile Component Impression",
                    onSetSeen = remember(component) {
                        CarouselViewedMarker(component)
                    },
                )
            }
        }

        is Component.AdvertisementTile -> {
            // With no advertising config the ad tile still renders, but with an empty header
            // bidding slot list.
            val headerBiddingSlots = advertising?.headerBiddingSlots ?: emptyList()
            AdvertTile(
                title = component.title,
                layout = component.layout,
                adUnit = component.adUnit,
                advertisingSlots = headerBiddingSlots.toImmutableList(),
                modifier = modifier.testTag(component::class.simpleName + index),
                index = index
            )
        }

        is Component.Unknown -> {
            // Nothing to show
        }

        else -> {}
    }
}

/**
 * Makes the receiver clickable only when `link` is non-null; with a null link the modifier is
 * returned unchanged, so there is no click handling or ripple. Modal links open through
 * `onHandleModalClick`. Every other link goes to `NavigationClickHandler`, together with the
 * optional analytics and click-tracking callback.
 */
@Composable
fun Modifier.addNavigationClick(
    title: String,
    link: Component.Link?,
    appNavigationViewModel: AppNavigationViewModel,
    themeColor: SkyColor,
    onHandleModalClick: (ModalContent) -> Unit,
    analytics: Analytics? = null,
    onItemClickTrackAnalytics: (() -> Unit)? = null,
): Modifier {
    // `then` keeps the caller's modifiers and appends the click behaviour after them.
    return this.then(
        if (link != null) {
            // The click lambda is remembered on every value it captures, so a change in link,
            // title, colour or callbacks replaces it.
            Modifier.clickable(
                onClick = remember(
                    link,
                    onHandleModalClick,
                    title,
                    appNavigationViewModel,
                    themeColor,
                    analytics,
                    onItemClickTrackAnalytics,
                ) {
                    {
                        // On a modal link, `analytics` and `onItemClickTrackAnalytics` are not
                        // used, so modal opens go through none of the click tracking passed in
                        // here.
                        if (link is Component.Link.Modal) {
                            onHandleModalClick(link.content)
                        } else {
                            // The handler is created and invoked on each click; nothing about it
                            // is cached between clicks.
                            NavigationClickHandler.create(
                                title,
                                link,
                                appNavigationViewModel,
                                themeColor,
                                analytics,
                                onItemClickTrackAnalytics
                            ).invoke()
                        }
                    }
                },
            )
        } else {
            Modifier
        },
    )
}

/**
 * Routes a click on a carousel child tile to `handleTileClickEvent`, pairing the carousel's own
 * analytics (`parentAnalytics`) with the tile's analytics. Only `EPGTile`, `Tile` and
 * `LiveEventTile` react, and only when their link is non-null. A tile without a link, or of any
 * other subtype, ignores the click.
 */
internal fun carouselTileClickEvent(
    parentAnalytics: Analytics,
    tile: Component,
    appNavigationViewModel: AppNavigationViewModel,
    screenViewModel: ScreenViewModel,
    seedArticleAnalyticsViewModel: SeedArticleAnalyticsViewModel,
    analyticsTracker: AnalyticsTrackerContract,
    themeColor: SkyColor,
    coroutineScope: CoroutineScope,
    handleModalClick: (ModalContent) -> Unit,
) {
    when (tile) {
        is Component.EPGTile -> {
            tile.link?.let {
                handleTileClickEvent(
                    it,
                    tile.title,
                    appNavigationViewModel,
                    themeColor,
                    analyticsTracker,
                    screenViewModel,
                    seedArticleAnalyticsViewModel,
                    coroutineScope,
                    parentAnalytics,
                    tile.analytics,
                    handleModalClick
                )
            }
        }

        is Component.Tile -> {
            tile.link?.let {
                handleTileClickEvent(
                    it,
                    tile.title,
                    appNavigationViewModel,
                    themeColor,
                    analyticsTracker,
                    screenViewModel,
                    seedArticleAnalyticsViewModel,
                    coroutineScope,
                    parentAnalytics,
                    tile.analytics,
                    handleModalClick
                )
            }
        }

        is Component.LiveEventTile -> {
            // Live event tiles supply `content.title`, matching how `UiComponent` titles them.
            tile.link?.let {
                handleTileClickEvent(
                    it,
                    tile.content.title,
                    appNavigationViewModel,
                    themeColor,
                    analyticsTracker,
                    screenViewModel,
                    seedArticleAnalyticsViewModel,
                    coroutineScope,
                    parentAnalytics,
                    tile.analytics,
                    handleModalClick
                )
            }
        }

        is Component.Unknown -> {}

        else -> {}
    }
}

/**
 * If both arguments are non-null, the `EntityButton` branch wins; if both are null, nothing
 * happens. For an entity button, the header and content are cast to `NavigationHeader` and
 * `NavigationItem`, and the cast throws if they are anything else. The content is stored in the
 * repository before navigation is requested.
 */
fun entityButtonNavigationClickHandler(
    entityScreenRepository: EntityScreenRepository,
    entityItem: Component.EntityButton?,
    entityIconButton: Component.EntityIconButton?,
    appNavigationViewModel: AppNavigationViewModel,
    themeColor: SkyColor
) {
    when {
        entityItem != null -> {
            entityScreenRepository.setEntityScreenContent(
                EntityScreenContent(
                    header = entityItem.header as NavigationHeader,
                    content = entityItem.content as NavigationItem
                )
            )
            appNavigationViewModel.navigateToRoute(
                route = PeldaLioEntityNavigationDestinations.entity.destination,
                themeColor = themeColor,
            )
        }

        entityIconButton != null -> {
            appNavigationViewModel.navigateToRoute(
                route = PeldaLioEntityNavigationDestinations.followFavourites.destination.replace(
                    oldValue = "{entitySearchScreenUrl}",
                    newValue = Uri.encode(entityIconButton.content.url)
                ),
                themeColor = themeColor,
            )
        }
    }
}

/**
 * Expression-bodied, so it returns whatever the chosen branch yields. A modal link goes to
 * `handleModalClick` with no tracking. Any other link goes to `NavigationClickHandler`, with a
 * `ScreenViewTrackingAction` as its tracking callback. That action gets the parent analytics as
 * the seed and the tile analytics as the carousel analytics, and reuses `title` as the screen
 * name.
 */
fun handleTileClickEvent(
    link: Component.Link,
    title: String,
    appNavigationViewModel: AppNavigationViewModel,
    themeColor: SkyColor,
    analyticsTracker: AnalyticsTrackerContract,
    screenViewModel: ScreenViewModel,
    seedArticleAnalyticsViewModel: SeedArticleAnalyticsViewModel,
    coroutineScope: CoroutineScope,
    parentAnalytics: Analytics,
    analytics: Analytics,
    handleModalClick: (ModalContent) -> Unit,
) = when (link) {
    is Component.Link.Modal -> handleModalClick.invoke(link.content)
    else -> NavigationClickHandler.create(
        title,
        link,
        appNavigationViewModel,
        themeColor,
        analytics,
        ScreenViewTrackingAction(
            seedArticleViewModel = seedArticleAnalyticsViewModel,
            seedAnalytics = parentAnalytics,
            coroutineScope = coroutineScope,
            screenViewModel = screenViewModel,
            link = link,
            screenName = title,
            analyticsTracker = analyticsTracker,
            carouselAnalytics = analytics
        ),
    ).invoke()
}

/**
 * Three steps in this order. The seed article analytics are updated synchronously. The page-view
 * event is launched in `coroutineScope`. Then the screen view is tracked synchronously. Because
 * the page view runs inside `launch`, it may complete after `trackScreenView`, and it is dropped
 * if the scope is already cancelled.
 */
fun trackPage(
    seedArticleAnalyticsViewModel: SeedArticleAnalyticsViewModel,
    screenViewModel: ScreenViewModel,
    analyticsTracker: AnalyticsTrackerContract,
    analytics: Analytics,
    link: Component.Link,
    title: String,
    coroutineScope: CoroutineScope,
    clickId: String,
    eventType: String,
    ) {
    seedArticleAnalyticsViewModel.updateSeedArticleAnalytics(analytics)

    coroutineScope.launch {
        // `TrackPageView` is constructed with the click id and event type and invoked immediately,
        // inside the coroutine.
        TrackPageView(analyticsTracker, analytics, clickId, eventType)()

    }
    screenViewModel.trackScreenView(link, title)
}
