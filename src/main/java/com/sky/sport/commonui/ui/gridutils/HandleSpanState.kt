/*
 * Chooses, once per screen, the span function a lazy grid calls for each item. A screen with no
 * components gives every item the full column count. Otherwise each item gets either a responsive
 * span for its component or an even share of the columns.
 */
package com.sky.sport.commonui.ui.gridutils

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ScreenInterface

fun handleSpanState(
    screen: ScreenInterface,
    columns: Int,
    screenWidthDp: Int,
    isResponsiveLayoutEnabled: Boolean,
): (
    LazyGridItemSpanScope,
    Int,
    Component,
) -> GridItemSpan {
    if (screen.components.isEmpty()) {
        return { _, _, _ -> GridItemSpan(columns) }
    }
    // Without responsive layout the columns are shared evenly between the components
    val divider = columns / screen.components.size
    // Only the component affects the result; the grid scope and item index are ignored.
    return { _, _, component ->
        if (isResponsiveLayoutEnabled) {
            GridItemSpan(responsiveGridTileSpan(columns, component, screenWidthDp, screen.breakpoints))
        } else {
            GridItemSpan(divider)
        }
    }
}
