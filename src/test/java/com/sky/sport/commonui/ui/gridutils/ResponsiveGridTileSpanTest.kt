/*
 * Checks responsiveGridTileSpan. For an inline tile, it takes the column span from the breakpoint
 * band the width falls in. For any other component, or when there are no breakpoints, it returns
 * the whole column count.
 */
package com.sky.sport.commonui.ui.gridutils

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Breakpoints
import com.sky.sport.common.domain.model.screen.BreakpointsSub
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.common.domain.model.screen.TileSpan
import org.junit.Assert.assertEquals
import org.junit.Test

/** The width bands that decide how many grid columns a screen tile takes. */
class ResponsiveGridTileSpanTest {
    /**
     * The bands differ only in their inline span, so each result shows which band was chosen.
     */
    private fun band(inline: String) = BreakpointsSub(hero = TileSpan("12"), inline = TileSpan(inline), vertical = TileSpan("3"))
    private val breakpoints = Breakpoints(small = band("12"), medium = band("6"), large = band("4"))
    private val inlineTile = Component.Tile(
        layout = Component.Tile.Layout.Inline,
        images = Images(sixteenByNine = "https://images.example/1.jpg"),
        containsVideo = false,
        contentDescription = "",
        title = "Headline",
        analytics = Analytics(),
    )

    @Test
    fun tileSpanFollowsTheWidthBandAndOtherComponentsTakeTheWholeRow() {
        // A width of 600 still picks the small band (12) and 601 picks the medium band (6), so the
        // small band's upper bound is inclusive; by 801 the large band (4) applies.
        assertEquals(12, responsiveGridTileSpan(12, inlineTile, 600, breakpoints))
        assertEquals(6, responsiveGridTileSpan(12, inlineTile, 601, breakpoints))
        assertEquals(4, responsiveGridTileSpan(12, inlineTile, 801, breakpoints))
        // With null breakpoints the tile takes every column it is given: 8 of 8.
        assertEquals(8, responsiveGridTileSpan(8, inlineTile, 700, null))
        assertEquals(12, responsiveGridTileSpan(12, Component.EventTile(components = emptyList()), 1000, breakpoints))
    }
}
