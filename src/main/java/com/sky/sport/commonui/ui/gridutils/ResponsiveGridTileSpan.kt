/*
 * Returns how many grid columns a component fills. Event tiles, carousels, unknown components and
 * any other non-tile kinds take every column. A tile looks up the span for its layout in the
 * screen's breakpoints, using a bucket chosen by screen width.
 */
package com.sky.sport.commonui.ui.gridutils

import com.sky.sport.common.domain.model.screen.Breakpoints
import com.sky.sport.common.domain.model.screen.Component

fun responsiveGridTileSpan(columns: Int, component: Component, screenWidthDp: Int, breakpoints: Breakpoints?): Int {
    return when (component) {
        is Component.EventTile,
        is Component.LiveEventTile,
        is Component.CarouselGrid,
        is Component.Unknown,
        -> columns

        is Component.Tile -> {
            // Widths from 0 to 600 dp use small, 601 to 800 dp use medium, and anything else
            // (including a negative width) uses large. Example: a 700 dp screen with a Vertical
            // tile reads breakpoints.medium.vertical.span. A missing breakpoints object or a
            // missing value falls back to the full column count.
            when (component.layout) {
                Component.Tile.Layout.Inline -> when (screenWidthDp) {
                    in 0..600 -> breakpoints?.small?.inline?.span?.toInt() ?: columns
                    in 601..800 -> breakpoints?.medium?.inline?.span?.toInt() ?: columns
                    else -> breakpoints?.large?.inline?.span?.toInt() ?: columns
                }
                Component.Tile.Layout.Vertical -> when (screenWidthDp) {
                    in 0..600 -> breakpoints?.small?.vertical?.span?.toInt() ?: columns
                    in 601..800 -> breakpoints?.medium?.vertical?.span?.toInt() ?: columns
                    else -> breakpoints?.large?.vertical?.span?.toInt() ?: columns
                }
                Component.Tile.Layout.Hero -> when (screenWidthDp) {
                    in 0..600 -> breakpoints?.small?.hero?.span?.toInt() ?: columns
                    in 601..800 -> breakpoints?.medium?.hero?.span?.toInt() ?: columns
                    else -> breakpoints?.large?.hero?.span?.toInt() ?: columns
                }
            }
        }
        else -> columns
    }
}
