/*
 * Renders one or more stacked rows of scrollable top navigation tabs, each with a theme resolved
 * for dark or light mode and an underline indicator that slides to the selected tab and matches
 * its text width. SkyTopTabs hands each row to SkyTopTabRow. Within a row, TabText measures the
 * selected tab's text and writes that width into a MutableState, which the indicator modifier
 * reads to size and centre itself. The last row also runs an effect that calls the click callback
 * for its selected item when the current route does not match it and is not one of the excluded
 * destinations. Text colours come from overrideTheme first, then the row theme, then SkyTheme
 * defaults.
 */
package com.sky.sport.screenui.ui.topTabs

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.commonui.extensions.fadingEdges
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.extensions.stringToFontWeight
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.screenui.ui.previewproviders.TopTabRowPreviewProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SkyTopTabs(
  rows: ImmutableList<AppNavigation.BottomNav.TopTabRow>,
  currentRoute: String?,
  overrideTheme: TopNavTheme?,
  onClick: (row: Int, index: Int, TopNavItem) -> Unit,
  modifier: Modifier = Modifier,
  hideDivider: Boolean = false,
) {
  // The destructuring takes the row's components in order: items, selected index, then theme. The
  // same modifier is applied to every row, and only the final index gets isLastRow.
  rows.forEachIndexed { index, (items, selectedIndex, theme) ->
    val resolvedTheme = theme.currentTheme(SkyTheme.isDarkMode)
    SkyTopTabRow(
      items = items,
      rowIndex = index,
      selectedIndex = selectedIndex,
      theme = resolvedTheme,
      isLastRow = index == rows.lastIndex,
      currentRoute = currentRoute,
      overrideTheme = overrideTheme,
      onClick = onClick,
      modifier = modifier,
      hideDivider = hideDivider,
    )
  }
}

@Composable
fun SkyTopTabRow(
  items: List<TopNavItem>,
  rowIndex: Int,
  selectedIndex: Int,
  theme: TopNavTheme,
  isLastRow: Boolean,
  currentRoute: String?,
  overrideTheme: TopNavTheme?,
  onClick: (Int, Int, TopNavItem) -> Unit,
  modifier: Modifier = Modifier,
  hideDivider: Boolean = false,
) {
  // Starts at 0.dp, so the indicator has no width until TabText measures the selected tab and
  // writes its width here. This state is shared by all tabs of this row and the row's indicator.
  val textWidth = remember { mutableStateOf(0.dp) }

  // Clamps the incoming index so the indicator and effect never read past the list. For example,
  // -1 becomes 0, and 7 with five items becomes 4.
  val selected = when {
    selectedIndex < 0 -> 0
    selectedIndex > items.lastIndex -> items.lastIndex
    else -> selectedIndex
  }

  // Each colour takes the first non-null value in this order: the override theme, then the row
  // theme, then the SkyTheme core colour. For example, a null override with a row activeColor uses
  // the row's colour.
  val activeColor = overrideTheme?.text?.activeColor?.stringToColor()
    ?: theme.text?.activeColor?.stringToColor()
    ?: SkyTheme.skyColors.corePrimary
  val inactiveColor = overrideTheme?.text?.inactiveColor?.stringToColor()
    ?: theme.text?.inactiveColor?.stringToColor()
    ?: SkyTheme.skyColors.coreSecondary

  Row(
    modifier = modifier.fillMaxWidth().fadingEdges(),
    horizontalArrangement = Arrangement.Start,
  ) {
    ScrollableTabRow(
      selectedTabIndex = selected,
      modifier = Modifier
        .fillMaxWidth()
        .testTag("skyTopTabRow:$rowIndex"),
      containerColor = Color.Transparent,
      edgePadding = 0.dp,
      indicator = returnAppropriateTabIndicatorForLevelOfNestedRows(
        selected,
        theme,
        textWidth,
        overrideTheme,
      ),
      divider = {},
      tabs = {
        items.forEachIndexed { index, item ->
          val isSelected = index == selected
          Tab(
            selected = isSelected,
            onClick = { onClick(rowIndex, index, item) },
            selectedContentColor = activeColor,
            unselectedContentColor = inactiveColor,
          ) {
            TabText(
              tab = item,
              theme = theme,
              selected = isSelected,
              textWidth = textWidth,
              overrideTheme = overrideTheme,
            )
          }
        }
      },
    )
  }

  if (!hideDivider) {
    // The line colour comes only from overrideTheme.lineColor, drawn at 14% alpha. Without an
    // override the divider is transparent but still takes 1.dp of height.
    HorizontalDivider(
      thickness = 1.dp,
      color = overrideTheme?.lineColor?.stringToColor()?.copy(alpha = 0.14f)
        ?: Color.Transparent,
      modifier = Modifier.fillMaxWidth(),
    )
  }

  if (isLastRow) {
    // Only the last row drives navigation, using its clamped selected item.
    val selectedItem = items[selected]

    // Keyed on these values, so a new lambda is built only when the callback, row or selection
    // changes. It always reports the selected index, not a tapped one.
    val handleSelect = remember(onClick, rowIndex, selected) {
      { item: TopNavItem -> onClick(rowIndex, selected, item) }
    }

    // The effect restarts only when the route or item changes, so it reads this holder to call the
    // newest lambda rather than the one captured at launch.
    val latestHandleSelect = rememberUpdatedState(handleSelect)

    // Runs in an effect of the last row, so it is checked again only when the route or the
    // selected item changes.
    LaunchedEffect(currentRoute, selectedItem) {
      navigateToSelectedItemIfNecessary(
        currentRoute = currentRoute,
        selectedItem = selectedItem,
        onClick = latestHandleSelect.value,
      )
    }
  }
}

@CombinedPreviews
@Composable
fun SkyTopTabsPreview(
  @PreviewParameter(TopTabRowPreviewProvider::class)
  topTabRow: AppNavigation.BottomNav.TopTabRow,
) {
  SkyGlobal {
    SkyTopTabs(
      rows = persistentListOf(topTabRow),
      currentRoute = null,
      overrideTheme = null,
      onClick = { _, _, _ -> },
    )
  }
}

@CombinedPreviews
@Composable
fun SkyTopTabsNestedPreview() {
  SkyGlobal {
    SkyTopTabs(
      rows = TopTabRowPreviewProvider().values.toImmutableList(),
      currentRoute = null,
      overrideTheme = null,
      onClick = { _, _, _ -> },
    )
  }
}

@Composable
fun TabText(
  tab: TopNavItem,
  theme: TopNavTheme,
  selected: Boolean,
  textWidth: MutableState<Dp>,
  overrideTheme: TopNavTheme?,
) {
  // Density is needed to turn the measured pixel width into Dp below.
  val density = LocalDensity.current.density

  val text = tab.text

  // When an override theme exists, only its weights are used, even if they are null. The row
  // theme's weights are read only when there is no override.
  val weight = (if (overrideTheme != null) {
    if (selected) overrideTheme.text?.activeWeight else overrideTheme.text?.inactiveWeight
  } else {
    if (selected) theme.text?.activeWeight else theme.text?.inactiveWeight
  })?.stringToFontWeight()

  val textStyle = SkyTheme.typography.button.copy(fontWeight = weight)

  Text(
    text = text,
    style = textStyle,
    modifier = Modifier
      .padding(horizontal = 8.dp)
      // Records the selected tab's text width so the indicator can match it.
      .layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        if (selected) {
          // Only the selected tab writes here, during its layout pass. For example, 240 px at
          // density 3.0 gives 80.dp.
          textWidth.value = (placeable.width / density).dp
        }
        layout(placeable.width, placeable.height) {
          placeable.placeRelative(0, 0)
        }
      }
      .semantics {
        contentDescription = tab.text
      },
  )
}

@Composable
fun returnAppropriateTabIndicatorForLevelOfNestedRows(
  selectedIndex: Int,
  theme: TopNavTheme,
  textWidth: MutableState<Dp>,
  overrideTheme: TopNavTheme?,
): @Composable (List<TabPosition>) -> Unit = { tabPositions ->
  TabRowDefaults.SecondaryIndicator(
    modifier = Modifier.customTabIndicatorMatchingTextWidthOffset(
      currentTabPosition = tabPositions[selectedIndex],
      textWidth = textWidth,
    ),
    color = (overrideTheme?.text?.activeColor ?: theme.text?.activeColor)?.stringToColor()
      ?: SkyTheme.skyColors.corePrimary,
  )
}

@Composable
fun Modifier.customTabIndicatorMatchingTextWidthOffset(
  currentTabPosition: androidx.compose.material3.TabPosition,
  textWidth: MutableState<Dp>,
): Modifier {
  // Animates the indicator's left offset so it centres under the tab. For example, a tab at left
  // 100.dp with width 120.dp and text 80.dp gives 100 + 60 − 40 = 120.dp.
  val animWidth = animateDpAsState(
    targetValue = currentTabPosition.left +
      (currentTabPosition.width / 2) - textWidth.value / 2,
    label = "",
    animationSpec = tween(),
  )
  // The modifier fills the row width, then wraps the content at the bottom start. This lets the
  // offset move the indicator from the row's left edge while its width stays at the measured text
  // width.
  return this
    .fillMaxWidth()
    .wrapContentSize(align = Alignment.BottomStart)
    .offset(x = animWidth.value)
    .width(textWidth.value)
}

private fun navigateToSelectedItemIfNecessary(
  currentRoute: String?,
  selectedItem: TopNavItem,
  onClick: (TopNavItem) -> Unit,
) {
  // A null route never triggers navigation.
  if (currentRoute != null) {
    // Navigation fires only when the item's slug differs from the route and the route is none of
    // the screen V2 route, the entity destination, or any route containing "peldaLio".
    if (
      selectedItem.navigationSlug.slug != currentRoute &&
      currentRoute != Destinations.ScreenV2.route &&
      currentRoute != PeldaLioEntityNavigationDestinations.entity.destination &&
      !currentRoute.contains("peldaLio")
    ) {
      onClick(selectedItem)
    }
  }
}
