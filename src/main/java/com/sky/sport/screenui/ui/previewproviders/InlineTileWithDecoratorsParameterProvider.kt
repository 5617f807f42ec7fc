/*
 * Narrows the decorated sample tiles to those InlineTileFilter accepts, drawing from a new
 * TileWithDecoratorsParameterProvider each time values is read.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.InlineTileFilter

class InlineTileWithDecoratorsParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileWithDecoratorsParameterProvider().values
            .filter(InlineTileFilter)
}
