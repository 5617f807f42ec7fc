/*
 * Narrows the headline sample tiles to those InlineTileMatcher accepts, drawing from a new
 * TileWithHeadlinesParameterProvider each time values is read.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.InlineTileMatcher

class InlineTileWithHeadlinesParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileWithHeadlinesParameterProvider().values
            .filter(InlineTileMatcher)
}
