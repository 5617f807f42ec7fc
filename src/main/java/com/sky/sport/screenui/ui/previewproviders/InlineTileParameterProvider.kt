/*
 * Keeps only the tiles from a fresh TileParameterProvider that InlineTileCheck accepts; the
 * filtered sequence is lazy and rebuilt per read.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.InlineTileCheck

class InlineTileParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileParameterProvider().values
            .filter(InlineTileCheck)
}
