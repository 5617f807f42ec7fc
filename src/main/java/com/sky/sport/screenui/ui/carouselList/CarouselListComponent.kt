package com.sky.sport.screenui.ui.carouselList

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.gridutils.TrackComponentViewed
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.error.ErrorType
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.ui.liveEvent.LiveEventTileComponent
import com.sky.sport.screenui.ui.previewproviders.CarouselSkeletalTileParameterProvider
import com.sky.sport.screenui.ui.previewproviders.CarouselTileParameterProvider
import com.sky.sport.screenui.ui.tile.TileComponent
import com.sky.sport.screenui.ui.tile.epg.EPGTileComponent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Test tag for the container [LazyRow] that renders the carousel list.
 * Format: "CarouselGrid<startIndex>" (e.g. "CarouselGrid0", "CarouselGrid2").
 */
const val CAROUSEL_LIST_TEST_TAG = "CarouselGrid"

/**
 * Test tag prefix for a carousel [TileComponent] (video tile).
 * Format: "CarouselVideoTile<index>" (e.g. "CarouselVideoTile0").
 * Only applied to [Component.Tile] items.
 */
const val CAROUSEL_TILE_TEST_TAG = "CarouselVideoTile"

/**
 * Test tag prefix for a carousel [EPGTileComponent].
 * Format: "CarouselEPGTile<index>" (e.g. "CarouselEPGTile1").
 * Only applied to [Component.EPGTile] items.
 */
const val CAROUSEL_EPG_TILE_TEST_TAG = "CarouselEPGTile"

/**
 * Test tag prefix for a carousel [LiveEventTileComponent] (LET).
 * Format: "CarouselLETTile<index>" (e.g. "CarouselLETTile2").
 * Only applied to [Component.LiveEventTile] items.
 */
const val CAROUSEL_LET_TILE_TEST_TAG = "CarouselLETTile"

/**
 * Displays the tile at [startIndex] of a component list.
 *
 * @param components The list of Component entities from which the [CarouselList] extracts tile components.
 * @param startIndex The index of the component in [components] to display.
 * @param listState The LazyListState of the list containing this tile, used for view tracking.
 * @param imageCropsConfig - an optional [ImageCropsConfig] object which enables the use of backend "Crop Row Config".
 * @param onToggle - an optional lambda invoked when a tile is clicked.
 *
 */
@Composable
fun CarouselList(
    components: ImmutableList<Component>,
    startIndex: Int,
    carouselTileType: CarouselTileType,
    listState: LazyListState,
    imageCropsConfig: ImageCropsConfig?,
    onToggle: (Boolean) -> Unit = {},
    onSelect: (Component) -> Unit = {},
) {
    // Renders nothing when the list is empty or startIndex is at or past the end of the list, so a
    // stale index never reaches the lookup below.
    if (components.isNotEmpty() && (startIndex < components.size)) {
        when (val component = components[startIndex]) {
            is Component.Tile -> {
                // A click always calls onToggle(true) before onSelect, so the toggle state is
                // updated before the selection is handled.
                TileComponent(
                    tile = component,
                    carouselTileType = carouselTileType,
                    config = imageCropsConfig,
                    modifier = Modifier
                        .testTag("$CAROUSEL_TILE_TEST_TAG$startIndex")
                        .clickable(
                            onClick = {
                                onToggle(true)
                                onSelect(component)
                            }
                        )
                )
            }

            is Component.EPGTile -> {
                // Same click order as video tiles: onToggle(true), then onSelect.
                EPGTileComponent(
                    tile = component,
                    config = imageCropsConfig,
                    modifier = Modifier
                        .testTag("$CAROUSEL_EPG_TILE_TEST_TAG$startIndex")
                        .clickable(
                            onClick = {
                                onToggle(true)
                                onSelect(component)
                            }
                        )
                )
            }

            is Component.LiveEventTile -> {
                // Live event tiles get a fixed width of 272 dp, and a click here only calls
                // onSelect; onToggle is not invoked, unlike the other tile types.
                LiveEventTileComponent(
                    liveEventTile = ImmutableLetItemWrapper(component),
                    modifier = Modifier
                        .width(liveEventTileFixedWidth)
                        .testTag("$CAROUSEL_LET_TILE_TEST_TAG$startIndex")
                        .clickable(onClick = { onSelect(component) })
                )

                // The tracker gets the same listState and startIndex as the row, so it can relate
                // this tile to the visible items; its callback sets viewed on the component
                // itself.
                if (!component.viewed) {
                    TrackComponentViewed(
                        listState = listState,
                        index = startIndex,
                        analytics = component.analytics,
                        className = component::class.simpleName ?: "",
                        eventType = "Mobile Component Impression",
                        clickId = "Mobile Component Impression",
                        debugString = "Mobile Component Impression",
                        onSetSeen = { component.viewed = true }
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * The CarouselListComponent displays a list ([LazyRow]) of Tiles from a component list
 *
 * @param resource A nullable resource object, which contains either an API list of groups
 *                 or an error object, which represents a potential API failure.
 * @param carousel A nullable [Component.CarouselGrid] entity from which the [CarouselList] extracts tile components.
 * @param imageCropsConfig - an optional [ImageCropsConfig] object which enables the use of backend "Crop Row Config".
 * @param onContentListChange A callback invoked with the analytics content list of the displayed carousel.
 */
@Composable
fun CarouselListComponent(
    resource: Resource<ErrorType, Screen>?,
    contentCarousel: ContentCarouselSkeleton?,
    carousel: Component.CarouselGrid?,
    carouselTileType: CarouselTileType,
    imageCropsConfig: ImageCropsConfig?,
    onTileClick: (Boolean) -> Unit,
    onSelectedCarouselTile: (Component) -> Unit,
    startIndex: Int,
    onContentListChange: (contentList: String) -> Unit = {},
) {
    val rowModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()

    val adjustedRowModifier = rowModifier.padding(top = 16.dp, bottom = 32.dp)

    // Only used when resource is null. Below 960 dp of screen width the row has no vertical
    // padding; at 960 dp and above it gets 16 dp on top and 32 dp below.
    val resetModifier = if (LocalConfiguration.current.screenWidthDp < 960) {
        rowModifier
    } else {
        adjustedRowModifier
    }

    // Recommended content is centred at the bottom; a plain carousel starts at the bottom left.
    val boxAlignment = if (resource != null) {
        Alignment.BottomCenter
    } else {
        Alignment.BottomStart
    }

    // A recommended carousel (resource present) always gets the vertical padding, whatever the
    // screen width.
    Box(
        modifier = if (resource == null) resetModifier else adjustedRowModifier,
        contentAlignment = boxAlignment,
    ) {
        // A resource takes precedence over carousel. When both are null, only the empty padded Box
        // is shown.
        when {
            resource != null -> {
                ShowRecommendedCarousel(
                    resource = resource,
                    contentCarousel = contentCarousel,
                    onContentList = onContentListChange,
                    content = { success ->
                        ShowContentCarousel(
                            components = success.data.components.toImmutableList(),
                            recommendedList = true,
                            content = { components, index, lazyListState ->
                                CarouselList(
                                    components = components.toImmutableList(),
                                    startIndex = index,
                                    carouselTileType = carouselTileType,
                                    listState = lazyListState,
                                    imageCropsConfig = imageCropsConfig,
                                    onToggle = onTileClick,
                                    onSelect = onSelectedCarouselTile,
                                )
                            },
                            startIndex = startIndex,
                        )
                    },
                )
            }

            // This callback runs in the composition body, so it fires again on every recomposition
            // of this branch, not just once.
            carousel != null -> {
                // Report the carousel's analytics content list
                onContentListChange(carousel.analytics.contentList)

                ShowContentCarousel(
                    components = carousel.components.toImmutableList(),
                    recommendedList = false,
                    content = { components, index, lazyListState ->
                        CarouselList(
                            components = components.toImmutableList(),
                            startIndex = index,
                            carouselTileType = carouselTileType,
                            listState = lazyListState,
                            imageCropsConfig = imageCropsConfig,
                            onToggle = onTileClick,
                            onSelect = onSelectedCarouselTile,
                        )
                    },
                    startIndex = startIndex,
                )
            }
        }
    }
}

/**
 * Multipreview annotation which provides a visual preview of the [TileComponent] composable with current theme uniquely applied
 */
@CombinedPreviews
@Composable
fun CarouselPreview(
    @PreviewParameter(CarouselTileParameterProvider::class) componentTile: Component.Tile,
) {
    // Previews use the first CarouselTileType entry and no crop config.
    KoinPreviewProvider(
        appDeclaration = {},
        content = {
            TileComponent(
                tile = componentTile,
                carouselTileType = CarouselTileType.entries.first(),
                config = null,
            )
        },
    )
}

/**
 * Multipreview annotation which provides a visual preview of a recommended carousel tile with current theme uniquely applied
 */
@CombinedPreviews
@Composable
fun RecommendedCarouselPreview(
    @PreviewParameter(CarouselTileParameterProvider::class) componentTile: Component.Tile,
) {
    // Uses the same setup as CarouselPreview: first tile type and no crop config.
    KoinPreviewProvider(
        appDeclaration = {},
        content = {
            TileComponent(
                tile = componentTile,
                carouselTileType = CarouselTileType.entries.first(),
                config = null,
            )
        },
    )
}

/**
 * Presents a carousel of [components] in a [LazyRow].
 *
 * @param components either a list of CarouselTile objects, which will be
 *        displayed in this [LazyRow] list or an empty list.
 * @param startIndex used to build the test tag of this list
 *
 */
@Composable
fun ShowContentCarousel(
    components: ImmutableList<Component>,
    recommendedList: Boolean,
    content: @Composable (components: List<Component>, index: Int, lazyListState: LazyListState) -> Unit,
    startIndex: Int,
) {
    // Remembered so the scroll position survives recomposition; the same state drives snapping and
    // is handed to each tile for view tracking.
    val lazyListState = rememberLazyListState()
    // The snap fling settles the row on an item after a fling instead of stopping between tiles.
    LazyRow(
        modifier = Modifier.testTag("$CAROUSEL_LIST_TEST_TAG$startIndex"),
        state = lazyListState,
        horizontalArrangement = Arrangement.Center,
        flingBehavior = rememberSnapFlingBehavior(lazyListState),
    ) {
        // Keys are positions, not tile identities, so item state follows the index when the list
        // changes. The content type is the tile's class name, so compositions are reused only
        // between tiles of the same kind.
        itemsIndexed(
            items = components,
            key = { index, _ -> index },
            contentType = { _, component -> component::class.simpleName },
        ) { index, _ ->
            // The first and last items get the outer list padding, the others the spacing between tiles
            Box(
                modifier = Modifier
                    .padding(
                        start = if (index == 0) {
                            // Example with three items in a plain carousel: the first gets the
                            // horizontal gutter at the start and 6 dp at the end, the middle one 6
                            // dp on both sides (12 dp between tiles), and the last the gutter at
                            // the end. A single item gets outer padding on both sides. Recommended
                            // lists use 24 dp instead of the gutter.
                            if (recommendedList) {
                                recommendedListStartEndPadding
                            } else {
                                Layout.horizontalGutter
                            }
                        } else {
                            endPadding
                        },
                        end = if (index == components.size - 1) {
                            if (recommendedList) {
                                recommendedListStartEndPadding
                            } else {
                                Layout.horizontalGutter
                            }
                        } else {
                            endPadding
                        },
                    )
            ) {
                content(components, index, lazyListState)
            }
        }
    }
}

/**
 * Presents a recommended Carousel component.
 *
 * @param resource - a generic [Resource] class represents the API result.
 *
 */
@Composable
internal fun ShowRecommendedCarousel(
    resource: Resource<ErrorType, Screen>,
    contentCarousel: ContentCarouselSkeleton?,
    onContentList: (contentList: String) -> Unit = {},
    content: @Composable (rSuccess: Resource.Success<Screen>) -> Unit,
) {
    // Crossfade animates between resource states. Any state other than Success shows the skeleton
    // when one is given, otherwise nothing.
    Crossfade(
        targetState = resource, label = "Crossfade",
    ) { state ->
        when (state) {
            is Resource.Success -> content(state)
            else -> contentCarousel?.let { ShowSkeletalCarousel(it) }
        }
    }
}

/**
 * Displays a Carousel of skeletal tiles.
 *
 * @param contentCarousel The skeleton whose placeholder tiles are displayed.
 */
@Composable
fun ShowSkeletalCarousel(
    contentCarousel: ContentCarouselSkeleton,
) {
    // The skeleton supplies its own placeholder items to the row, so the row's length and content
    // come entirely from contentCarousel.
    LazyRow(
        content = contentCarousel::provideSkeletalTileItems
    )
}

/**
 * Multipreview annotation which provides a visual preview of the [ContentCarouselSkeleton] composable with current theme uniquely applied
 */
@CombinedPreviews
@Composable
fun SkeletalCarouselPreview(
    @PreviewParameter(CarouselSkeletalTileParameterProvider::class) contentCarousel: ContentCarouselSkeleton,
) {
    // Wrapped in the app theme so the skeleton tiles render with its colours and shapes.
    SkyGlobal {
        ShowSkeletalCarousel(contentCarousel)
    }
}

/**
 * Fixed width so live event tiles stay the same size in the row, whatever their content.
 */
private val liveEventTileFixedWidth = 272.dp

/**
 * Outer start and end padding for the first and last items of a recommended list.
 */
internal val recommendedListStartEndPadding = 24.dp

/**
 * Applied on both sides of neighbouring tiles, so the gap between two tiles is 12 dp.
 */
internal val endPadding = 6.dp
