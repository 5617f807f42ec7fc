/*
 * Concatenates the decorator, video and headline sample tiles, in that order, into one lazy
 * sequence that the hero and inline providers filter.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component

class TileParameterProvider : PreviewParameterProvider<Component.Tile> {
    override val values: Sequence<Component.Tile>
        get() = listOf(
            TileWithDecoratorsParameterProvider().values,
            TileWithVideoParameterProvider().values,
            TileWithHeadlinesParameterProvider().values,
        ).asSequence().flatten()
}
