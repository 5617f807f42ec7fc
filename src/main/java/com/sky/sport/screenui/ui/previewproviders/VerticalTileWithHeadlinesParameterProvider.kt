package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.VerticalTileFilter

/**
 * Each read builds a new TileWithHeadlinesParameterProvider and keeps only the tiles
 * VerticalTileFilter accepts. It may yield nothing.
 */
class VerticalTileWithHeadlinesParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileWithHeadlinesParameterProvider().values.filter(VerticalTileFilter)
}
