/*
 * Composable wrapper that forwards the football table tile unchanged to EventHeadingRowComponent
 * and adds nothing of its own.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component

@Composable
fun EventHeadingRowComponentRecomposer(component: Component.EventTile.FootballTable) {
    EventHeadingRowComponent(component)
}
