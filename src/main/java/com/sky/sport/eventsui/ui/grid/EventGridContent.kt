/*
 * Renders an event screen's components as a single-column lazy grid, one full-width row per
 * component, with each row drawn by EventUiComponent. Two effects tie the grid to the view model.
 * One hands the grid state and the view model to GridScrollTracker. The other runs
 * ScrollToDayEffect with the current view effect, screen, tab index and selected chip index. Side
 * padding for most rows comes from gridStartAndEndPadding, using the screen width, the header flag
 * and the horizontal gutter.
 */
package com.sky.sport.eventsui.ui.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.navigationui.viewModel.NavigationContract
import com.sky.sports.events.domain.EventScreen

@Composable
fun EventGridContent(
  screen: EventScreen,
  showHeader: Boolean,
  analyticsTracker: AnalyticsTrackerContract,
  navigationContract: NavigationContract,
  eventScreenViewModel: EventScreenViewModel,
  calendarViewModel: CalendarViewModel,
  tabIndex: Int,
  innerPadding: PaddingValues,
  modifier: Modifier = Modifier,
) {
  // With one fixed column, maxLineSpan is 1, so the full-line span in the grid matches a plain
  // single column.
  val columnCount: Int = 1
  val horizontalSpacing: Dp = Layout.horizontalGutter
  val screenWidth: Int = LocalConfiguration.current.screenWidthDp
  val verticalSpacing: Dp = 0.dp
  val bottomSpacing: Dp = 0.dp
  // bottomSpacing is 0dp, so the inset works out to 64dp. This is added below the inner padding's
  // bottom value at the end of the list.
  val bottomInset: Dp = 64.dp + bottomSpacing

  val lazyGridState = rememberLazyGridState()
  // The key is the remembered grid state, which stays the same across recompositions. So the
  // tracker starts once and is cancelled when this composable leaves composition.
  LaunchedEffect(lazyGridState) {
    GridScrollTracker(lazyGridState, eventScreenViewModel)
  }

  val selectedChipIndexState = eventScreenViewModel.viewIndex.collectAsStateWithLifecycle()
  val viewEffectState = eventScreenViewModel.viewEffect.collectAsStateWithLifecycle()
  // The effect is keyed on the effect value. Each new value that differs from the last one cancels
  // any running block and starts ScrollToDayEffect again; an equal value does not restart it.
  LaunchedEffect(viewEffectState.value) {
    ScrollToDayEffect(viewEffectState, screen, tabIndex, lazyGridState, eventScreenViewModel, selectedChipIndexState)
  }
  Box(
    Modifier.fillMaxWidth(),
    contentAlignment = Alignment.Center,
  ) {
    // Item keys join the component's class simple name with its index, so two components of the
    // same class still get distinct keys. contentType groups rows by class so composition can be
    // reused between them.
    LazyVerticalGrid(
      columns = GridCells.Fixed(columnCount),
      modifier = modifier,
      state = lazyGridState,
      contentPadding = PaddingValues(
        top = Layout.gutterTopMargin,
        bottom = innerPadding.calculateBottomPadding() + bottomInset,
      ),
      verticalArrangement = Arrangement.spacedBy(verticalSpacing),
      content = {
        val startAndEndPadding: Dp = gridStartAndEndPadding(screenWidth, showHeader, horizontalSpacing)
        itemsIndexed(
          items = screen.components,
          key = { index, component -> "${component::class.simpleName}$index" },
          span = { _, _ -> GridItemSpan(maxLineSpan) },
          contentType = { _, component -> component::class.simpleName },
        ) { index, component: Component ->
          // Carousel grids run edge to edge; every other component gets side padding.
          val itemModifier = if (component is Component.CarouselGrid) {
            Modifier.padding(
              top = 0.dp,
            )
          } else {
            Modifier.padding(
              start = startAndEndPadding,
              top = 0.dp,
              end = startAndEndPadding,
            )
          }
          // The index passed here is the component's position in screen.components, the same index
          // used to build its key.
          EventUiComponent(
            component,
            navigationContract,
            analyticsTracker,
            eventScreenViewModel,
            index,
            calendarViewModel,
            itemModifier,
          )
        }
      },
    )
  }
}
