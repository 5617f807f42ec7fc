/*
 * Narrows the video sample tiles to those InlineLayoutCheck accepts, drawing from a new
 * TileWithVideoParameterProvider each time values is read.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import screen.InlineLayoutCheck

class InlineTileWithVideoParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = TileWithVideoParameterProvider().values
            .filter(InlineLayoutCheck)
}
