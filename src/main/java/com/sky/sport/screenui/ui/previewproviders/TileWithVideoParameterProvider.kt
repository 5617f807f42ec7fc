/*
 * Supplies video tile previews: for each layout, three tiles with containsVideo set and no
 * decorators. Each tile is titled by a caption from extraVideoOptions describing the overlay it
 * should show. Only the third caption's tile has no duration.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.Images
import kotlinx.collections.immutable.toImmutableList

internal class TileWithVideoParameterProvider : PreviewParameterProvider<Component.Tile> {

    private fun resolveTitle(layout: Component.Tile.Layout, extraVideoOptions: String): String {
        return "$layout tile with $extraVideoOptions"
    }

    override val values: Sequence<Component.Tile>
        get() = TileWithHeadlinesParameterProvider.layoutOptions
            .flatMap { layout ->
                extraVideoOptions.mapIndexed { index, extraVideoOptions ->
                    Component.Tile(
                        layout = layout,
                        images = Images(
                            sixteenByNine = "https://example.com",
                            fourByThree = "https://example.com",
                        ),
                        decorators = emptyList<Decorator>().toImmutableList(),
                        containsVideo = true,
                        videoDuration = "2:32".takeIf { index != 2 },
                        link = TileWithHeadlinesParameterProvider.link,
                        title = resolveTitle(layout, extraVideoOptions),
                        contentDescription = TileWithHeadlinesParameterProvider.CONTENT_DESC,
                        analytics = Analytics.EMPTY,
                    )
                }
            }.asSequence()

    private companion object {
        // The order matters: the index of each caption decides whether its tile carries a
        // duration.
        private val extraVideoOptions = listOf(
            "Play icon, duration and locked screen",
            "Play icon and duration",
            "Play icon and no duration",
        )
    }
}
