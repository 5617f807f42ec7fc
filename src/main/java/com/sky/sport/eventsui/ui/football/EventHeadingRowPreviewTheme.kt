/*
 * Renders EventHeadingRowComponent for the given tile inside SkyGlobal, so the heading row is
 * drawn under that theme wrapper.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal

@Composable
fun EventHeadingRowPreviewTheme(component: Component.EventTile.FootballTable) {
    SkyGlobal {
        EventHeadingRowComponent(component)
    }
}
