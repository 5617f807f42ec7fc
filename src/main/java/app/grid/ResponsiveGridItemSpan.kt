/*
 * Span function for a lazy grid that picks each item's column span. When responsive is set, it
 * defers to responsiveGridTileSpan with the screen's breakpoints. Otherwise, advertisement tiles
 * and full-width components take tileSpan, and all other components take defaultSpan.
 */
package app.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ScreenInterface
import com.sky.sport.commonui.ui.gridutils.responsiveGridTileSpan

class ResponsiveGridItemSpan(
    private val responsive: Boolean,
    private val tileSpan: Int,
    private val gridColumns: Int,
    private val screen: ScreenInterface,
    private val defaultSpan: Int,
) : (LazyGridItemSpanScope, Int, Component) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        component: Component,
    ): GridItemSpan = GridItemSpan(
        when {
            // Branches are checked in order, so responsive mode overrides the advertisement and
            // full-width rules.
            responsive -> responsiveGridTileSpan(tileSpan, component, gridColumns, screen.breakpoints)
            component is Component.AdvertisementTile -> tileSpan
            // If this also fails, a defaultSpan of 0 becomes 1 and any other value is used as
            // given; for example, 3 gives span 3.
            component.isFullWidthInGrid -> tileSpan
            else -> if (defaultSpan == 0) 1 else defaultSpan
        },
    )
}
