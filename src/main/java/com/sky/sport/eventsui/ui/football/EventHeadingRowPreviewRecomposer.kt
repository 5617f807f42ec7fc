/*
 * Passes the football table tile straight to EventHeadingRowPreview, with no theming or state of
 * its own.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component

// Recomposes the heading row preview
@Composable
fun EventHeadingRowPreviewRecomposer(component: Component.EventTile.FootballTable) {
    EventHeadingRowPreview(component)
}
