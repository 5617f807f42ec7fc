package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.VerticalTilePredicate

/**
 * Reads the full tile set on every access and keeps only the tiles VerticalTilePredicate
 * accepts. If none match, no preview renders.
 */
class VerticalTileParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileParameterProvider().values.filter(VerticalTilePredicate)
}
