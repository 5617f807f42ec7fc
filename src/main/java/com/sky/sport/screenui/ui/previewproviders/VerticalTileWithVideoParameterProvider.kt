package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.VerticalLayoutCheck

/**
 * Filters the video tiles through VerticalLayoutCheck on every read. If no tile matches,
 * the sequence is empty.
 */
class VerticalTileWithVideoParameterProvider: PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileWithVideoParameterProvider().values.filter(VerticalLayoutCheck)
}
