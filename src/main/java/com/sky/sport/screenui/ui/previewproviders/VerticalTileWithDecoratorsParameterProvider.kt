package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.VerticalTileCheck

/**
 * Built again on each read from TileWithDecoratorsParameterProvider and filtered by
 * VerticalTileCheck. An empty result means no preview.
 */
class VerticalTileWithDecoratorsParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileWithDecoratorsParameterProvider().values.filter(VerticalTileCheck)
}
