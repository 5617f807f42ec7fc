/*
 * Supplies preview tiles for every layout, each shown once with a breaking tag plus timestamp and
 * once bare, with a Lorem Ipsum tail appended to the title to test long headlines. Its companion
 * also exposes the layout list, link, content description and timestamp that the other tile
 * preview providers reuse.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.common.domain.model.screen.TagStyle
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.common.domain.model.screen.TagThemes
import com.sky.sport.common.domain.model.screen.TagType
import com.sky.sport.commonui.extensions.fontWeightToString
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Instant

internal class TileWithHeadlinesParameterProvider :
    PreviewParameterProvider<Component.Tile> {

    /**
     * Same labelling as the decorator provider, but extraHeadlineContent is appended with no
     * separator, so the caller supplies the leading space.
     */
    private fun resolveTitle(
        layout: Component.Tile.Layout,
        decorators: List<Decorator>,
        extraHeadlineContent: String,
    ): String {
        val decoratorsDescription = if (decorators.isEmpty()) {
            "No decorators"
        } else {
            decorators.joinToString { it::class.simpleName.orEmpty() }
        }
        return "$layout tile with $decoratorsDescription$extraHeadlineContent"
    }

    /**
     * Produces one tile per decorator option for each layout: two options across three layouts
     * gives six tiles, rebuilt on every access.
     */
    override val values: Sequence<Component.Tile>
        get() = layoutOptions.flatMap { layout ->
            decoratorOptions.map { decoratorOptions ->
                Component.Tile(
                    layout = layout,
                    contentDescription = CONTENT_DESC,
                    images = Images(
                        sixteenByNine = "https://example.com",
                        fourByThree = "https://example.com",
                    ),
                    decorators = decoratorOptions.toImmutableList(),
                    containsVideo = false,
                    videoDuration = null,
                    link = link,
                    title = resolveTitle(layout, decoratorOptions, " $loremIpsum"),
                    analytics = Analytics.EMPTY,
                )
            }
        }.asSequence()

    companion object {
        const val CONTENT_DESC: String = "News story tile content description"

        // LoremIpsum(20) yields a single 20-word string, and first() takes it.
        private val loremIpsum = LoremIpsum(20).values.first()

        // Entries come in declaration order, which fixes the order of the previews in every
        // provider that iterates this list.
        val layoutOptions = Component.Tile.Layout.entries.toTypedArray()

        val link =
            Component.Link.Webview("https://stage-gateway.digitalcontent.sky/sportapp/v9/articles/12484347")

        private val breakingTag = run {
            TagStyle(null, null, "1", FontWeight.Medium.fontWeightToString())
            Decorator.Tag(
                text = "BREAKING",
                theme = TagThemes(name = TagThemeName.SignificanceBreaking),
                type = TagType.Significance,
            )
        }
        // Parsed from a constant, so every preview shows the same instant.
        val timestamp = Decorator.Timestamp(
            date = Instant.parse("2021-10-12T08:00:00.00Z"),
        )
        // The empty list gives the tile without any decorator, which resolveTitle reports as "No
        // decorators".
        private val decoratorOptions: List<List<Decorator>> = listOf(
            listOf(breakingTag, timestamp),
            emptyList(), // Simulate not having any decorator
        )
    }
}
