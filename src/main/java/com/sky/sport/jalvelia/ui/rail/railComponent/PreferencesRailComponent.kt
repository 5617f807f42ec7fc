/*
 * Draws a 48dp-high horizontal rail of preference buttons inside a LazyRow, and builds an
 * accessibility description for each item from its component type, its position and the item
 * count. A single remembered list state is shared by the row, by ListStateChangeObserver and, for
 * non-selectable rails, by ScrollToLastItemEffect. A click goes first to the caller's entityClick
 * and then to handleFollowableAnalytics, which builds a click string from the item and its index.
 * The visibility helpers measure how much of each laid-out item falls inside the viewport.
 */
package com.sky.sport.jalvelia.ui.rail.railComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.PreferencesRailButton
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinScopedPreviewProvider
import com.sky.sport.di.peldaLioScope
import com.sky.sport.explicitprefsui.R
import com.sky.sport.jalvelia.ui.rail.shortcutButton.PreferencesRailEntityType
import com.sky.sport.jalvelia.ui.rail.shortcutButton.RailIconButton
import com.sky.sport.jalvelia.ui.rail.shortcutButton.buttonTypeForShortcut
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import kotlin.math.max
import org.koin.compose.koinInject

/**
 * Fallback content description for the rail and for items with no label, and also the prefix of
 * each item's test tag, so the first item is tagged "PreferencesRailComponent0".
 */
const val PREFERENCES_RAIL_COMPONENT = "PreferencesRailComponent"
const val PREFERENCES_RAIL_CONTAINER_TEST_TAG = "PreferencesRailContainer"

/**
 * selectable does two things: it decides whether buttons get a click handler at all, and it picks
 * the string resources used for item descriptions. scrollTargetIndex and onLastItemScroll are only
 * used when selectable is false.
 */
@Composable
fun PreferencesRailComponent(
    selectable: Boolean,
    railAnalyticsRoute: () -> String,
    modifier: Modifier = Modifier,
    components: List<Component> = emptyList(),
    label: String? = null,
    entityClick: ((Component) -> Unit)? = null,
    scrollTargetIndex: Int = -1,
    onLastItemScroll: (Int) -> Unit = { },
    onVisibleItemsChanged: (Int) -> Unit = {},
    analyticsContract: AnalyticsContract = koinInject(),
) {
    // The same state instance must reach the LazyRow and both effects, so that the observers see
    // the scroll position of the row they watch.
    val listState = rememberLazyListState()

    // Keyed on listState, so the effect starts once for the remembered state and does not restart
    // when recomposed; a new onVisibleItemsChanged lambda passed later is not picked up by the
    // running effect.
    LaunchedEffect(listState) {
        ListStateChangeObserver(
            listState = listState,
            onLastIndexChanged = onVisibleItemsChanged
        )
    }

    if (!selectable) {
        // Keyed on the list's hash, so the scroll effect runs again when the components change but
        // not when only scrollTargetIndex changes.
        LaunchedEffect(components.hashCode()) {
            ScrollToLastItemEffect(
                listState = listState,
                onLastIndexChanged = onLastItemScroll,
                scrollToIndex = scrollTargetIndex
            )
        }
    }

    // On expanded screens the fixed-size row is centred in the box; otherwise it starts at the
    // top-left.
    val contentAlignment = if (SkyDeviceInformation.isExpandedScreen) Alignment.Center else Alignment.TopStart

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .testTag(PREFERENCES_RAIL_CONTAINER_TEST_TAG)
            .semantics { contentDescription = label ?: PREFERENCES_RAIL_COMPONENT },
        contentAlignment = contentAlignment
    ) {
        LazyRow(
            modifier = Modifier.railRowModifier(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(
                Layout.HorizontalSpacing,
                Alignment.CenterHorizontally
            )
        ) {
            itemsIndexed(components) { index, entityItem ->
                val contentDescription = getComponentContentDescription(
                    component = entityItem,
                    index = index,
                    totalNumOfItems = components.size,
                    selectable = selectable
                )

                // Outer items get the gutter on their outside edge
                val itemModifier = Modifier.then(
                    when (index) {
                        // With a single item, index 0 also equals size - 1, but this first branch
                        // wins, so that item gets only the start gutter.
                        0 -> Modifier.padding(start = Layout.horizontalGutter)
                        components.size - 1 -> Modifier.padding(end = Layout.horizontalGutter)
                        else -> Modifier
                    }
                )

                Box(modifier = itemModifier) {
                    // entityClick may be null, but analytics is still sent on every click.
                    RailContent(
                        index = index,
                        component = entityItem,
                        label = contentDescription,
                        selectable = selectable,
                        onClick = { clickedItem ->
                            entityClick?.invoke(clickedItem)
                            handleFollowableAnalytics(
                                railAnalyticsRoute,
                                analyticsContract,
                                clickedItem,
                                index
                            )
                        }
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@CombinedPreviews
@Composable
fun PreferencesRailComponentPreview() {
    KoinScopedPreviewProvider(
        appDeclaration = KoinAnalyticsPreviewModules,
        scopeId = "explicit_prefs",
        qualifier = peldaLioScope,
        true
    ) {
    }
}

/**
 * Expanded screens ask for 436dp in both dimensions, and the 48dp parent height limits the height;
 * other screens wrap the content width and fill the box height.
 */
@Composable
private fun Modifier.railRowModifier(): Modifier {
    return if (SkyDeviceInformation.isExpandedScreen) {
        this.size(436.dp)
    } else {
        this
            .wrapContentWidth()
            .fillMaxHeight()
    }
}

@Composable
private fun RailContent(
    index: Int,
    component: Component,
    label: String?,
    selectable: Boolean,
    onClick: ((Component) -> Unit)? = null
) {
    // The lambda ignores its argument and always passes the remembered component, keyed so that a
    // new onClick or component replaces it.
    val buttonClick: (Component) -> Unit = remember(onClick, component) {
        { _ -> onClick?.invoke(component) }
    }

    val modifier = Modifier
        .semantics { contentDescription = label ?: PREFERENCES_RAIL_COMPONENT }
        .testTag("$PREFERENCES_RAIL_COMPONENT$index")

    RailIconButton(
        component = component,
        modifier = modifier,
        onClick = if (selectable) { _ -> buttonClick(component) } else null
    )
}

@Composable
private fun getComponentContentDescription(component: Component,
                                           index: Int,
                                           totalNumOfItems: Int,
                                           selectable: Boolean): String {
    // Each cast below depends on buttonTypeForShortcut returning the type that matches the
    // component's class; the else branch treats every other type, including PLACEHOLDER, as an
    // EntityPlaceholder.
    val type = buttonTypeForShortcut(component)
    val rawDescription = when(type){
        PreferencesRailEntityType.ENTITY -> (component as Component.EntityButton).contentDescription
        PreferencesRailEntityType.ENTITY_PREFERENCE -> (component as Component.EntityButtonPreference).contentDescription.entity
        PreferencesRailEntityType.ADD, PreferencesRailEntityType.EDIT -> (component as Component.EntityIconButton).contentDescription
        else -> (component as Component.EntityPlaceholder).contentDescription
    } ?: return ""
    // Position is 1-based for speech: index 0 in a list of 3 gives position 1 with total 3.
    val position = index + 1
    return if(selectable){
        // Placeholders use the same string whether or not the rail is selectable; other items use
        // content_description_entity when selectable and content_description_entity_preference
        // when not.
        stringResource(if (type == PreferencesRailEntityType.PLACEHOLDER)
            R.string.content_description_entity_preference_placeholder
        else R.string.content_description_entity, rawDescription, position, totalNumOfItems)
    }else{
        stringResource(if (type == PreferencesRailEntityType.PLACEHOLDER)
            R.string.content_description_entity_preference_placeholder
        else
            R.string.content_description_entity_preference, rawDescription, position, totalNumOfItems)
    }
}

fun handleFollowableAnalytics(
    railAnalyticsRoute: () -> String,
    analyticsContract: AnalyticsContract,
    entityItem: Component,
    index: Int
) {
    val itemRoute = railAnalyticsRoute()
    // Every clicked component is cast to PreferencesRailButton, because its analytics data feeds
    // both the hierarchy segment and the tracking call.
    val button = entityItem as PreferencesRailButton
    // For index 2, hierarchy2 "Football" and route "home", this gives
    // "click|2:<entity_name>:football|followables|from:SportApp:home".
    var clickValue =
        "click|$index:<entity_name>:${button.analytics.local.hierarchy2.lowercase()}|followables|from:SportApp:$itemRoute"
    if (entityItem is Component.EntityButton) {
        val text = entityItem.header?.text ?: ""
        // An EntityButton with header "Team" turns the example into
        // "click|2:team:football|followables|from:SportApp:home|to:SportApp:Team", with the name
        // lowercased only in the first place.
        clickValue = clickValue.replace("<entity_name>", text.lowercase()) + "|to:SportApp:" + text
    } else if (entityItem is Component.EntityIconButton) {
        // Icon buttons put in the icon value unchanged and get no "to" segment; any other type
        // keeps the literal "<entity_name>" text.
        clickValue = clickValue.replace("<entity_name>", entityItem.icon)
    }
    analyticsContract.sendTrackPreferencesRailEntityButtonClicked(
        "Click",
        button.analytics,
        clickValue
    )
}

/**
 * The threshold is on a 0–100 scale, matching visibilityPercent, so 50f keeps items that are at
 * least half inside the viewport.
 */
internal fun LazyListState.visibleItems(itemVisiblePercentThreshold: Float): List<LazyListItemInfo> {
    return layoutInfo.visibleItemsInfo.filter {
        visibilityPercent(it) >= itemVisiblePercentThreshold
    }
}

// Percentage of the item that lies inside the viewport
private fun LazyListState.visibilityPercent(info: LazyListItemInfo): Float {
    // Worked case: viewport 0..300 with an item at offset -20 and size 100 gives cutTop 20 and
    // cutBottom 0, so the item is 80% visible; an item wholly outside is clamped to 0.
    val cutTop = max(0, layoutInfo.viewportStartOffset - info.offset)
    val cutBottom = max(0, info.offset + info.size - layoutInfo.viewportEndOffset)
    return max(0f, 100f - (cutTop + cutBottom) * 100f / info.size)
}
