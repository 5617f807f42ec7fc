/*
 * Keeps only the TileParameterProvider tiles for which InlineTilePredicate returns true. The lazy
 * filter reruns on each read of values and yields nothing if no tile matches.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.InlineTilePredicate

class CarouselTileParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileParameterProvider()
            .values
            .filter { child ->
                InlineTilePredicate
                    .invoke(child)
            }
}
