/*
 * Supplies Compose preview data: one Component.Tile for each tile layout paired with each
 * decorator combination allowed for that layout. The values getter walks the layout list from
 * TileWithHeadlinesParameterProvider and picks the hero or inline option list for the layout. It
 * then builds one tile per option, titled with the layout and the decorator class names, so each
 * preview labels itself. The timestamp decorator, link and content description come from the
 * headlines provider, so changing them there also changes these previews.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.Images
import com.sky.sport.common.domain.model.screen.TagStyle
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.common.domain.model.screen.TagThemes
import com.sky.sport.common.domain.model.screen.TagType
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.screenui.ui.previewproviders.TileWithHeadlinesParameterProvider.Companion.timestamp
import kotlinx.collections.immutable.toImmutableList

internal class TileWithDecoratorsParameterProvider :
    PreviewParameterProvider<Component.Tile> {

    /**
     * Titles are built from the layout's enum name and the simple class names of the decorators,
     * joined by joinToString's default ", ". For example, Hero with [Tag, Timestamp] gives "Hero
     * tile with Tag, Timestamp", and an empty list gives "Hero tile with No decorators".
     */
    private fun resolveTitle(layout: Component.Tile.Layout, decorators: List<Decorator>): String {
        val decoratorsDescription = if (decorators.isEmpty()) {
            "No decorators"
        } else {
            // simpleName is null for anonymous classes; orEmpty turns that into an empty entry
            // instead of the text "null".
            decorators.joinToString { it::class.simpleName.orEmpty() }
        }
        return "$layout tile with $decoratorsDescription"
    }

    /**
     * Recomputed on every access: flatMap builds the full list eagerly, then wraps it as a
     * sequence. The when below has no else, so the layouts are exactly Hero, Inline and Vertical,
     * each with ten options, which gives 30 tiles.
     */
    override val values: Sequence<Component.Tile>
        get() = TileWithHeadlinesParameterProvider.layoutOptions.flatMap { layout ->
            val decorationOptions = when (layout) {
                // Hero tiles get the hero significance themes; adding a layout entry forces a new
                // branch here because the when must stay exhaustive.
                Component.Tile.Layout.Hero -> heroDecorationOptions
                Component.Tile.Layout.Inline, Component.Tile.Layout.Vertical -> {
                    inlineDecorationOptions
                }
            }
            decorationOptions.map { decoratorOptions ->
                Component.Tile(
                    layout = layout,
                    images = Images(
                        sixteenByNine = "https://example.com",
                        fourByThree = "https://example.com",
                    ),
                    decorators = decoratorOptions.toImmutableList(),
                    containsVideo = false,
                    contentDescription = TileWithHeadlinesParameterProvider.CONTENT_DESC,
                    videoDuration = null,
                    link = TileWithHeadlinesParameterProvider.link,
                    title = resolveTitle(layout, decoratorOptions),
                    analytics = Analytics.EMPTY,
                )
            }
        }.asSequence()

    private companion object {
        // Hero tags are the source for the inline tags below, which copy them and swap only the
        // theme, so text and type stay in step.
        private val heroBreakingTag = run {
            TagStyle(null, null, "1", FontWeight.Medium.fontWeightToString())
            Decorator.Tag(
                text = "BREAKING",
                theme = TagThemes(name = TagThemeName.SignificanceHeroBreaking),
                type = TagType.Significance,
            )
        }

        private val heroLiveTag = run {
            TagStyle(null, null, "1", FontWeight.Medium.fontWeightToString())
            Decorator.Tag(
                text = "LIVE",
                theme = TagThemes(name = TagThemeName.SignificanceLive),
                type = TagType.Significance,
            )
        }

        private val heroAnalysisTag = run {
            TagStyle(null, null, "1", FontWeight.Medium.fontWeightToString())
            Decorator.Tag(
                text = "ANALYSIS",
                theme = TagThemes(name = TagThemeName.SignificanceDefault),
                type = TagType.Significance,
            )
        }

        // Only the theme differs from the hero tag; for LIVE and ANALYSIS the inline theme name
        // equals the hero one.
        private val inlineBreakingTag = heroBreakingTag.copy(
            theme = TagThemes(
                name = TagThemeName.SignificanceBreaking,
            ),
        )

        private val inlineLiveTag = heroLiveTag.copy(
            theme = TagThemes(
                name = TagThemeName.SignificanceLive,
            ),
        )

        private val inlineAnalysisTag = heroAnalysisTag.copy(
            theme = TagThemes(
                name = TagThemeName.SignificanceDefault,
            ),
        )

        private val categoryTag = Decorator.Tag(
            text = "Category",
            theme = TagThemes(
                name = TagThemeName.CategorySport,
            ),
            type = TagType.Category,
        )

        // Same theme and type as categoryTag but with much longer text, to preview a long category
        // label beside the timestamp.
        private val longCategoryTag = Decorator.Tag(
            text = "Really really really long category",
            theme = TagThemes(
                name = TagThemeName.CategorySport,
            ),
            type = TagType.Category,
        )

        // Appended to both the hero and inline lists, these cover category plus timestamp,
        // timestamp alone, and no decorators at all.
        private val baseDecorationOptions: List<List<Decorator>> = listOf(
            listOf(longCategoryTag, timestamp),
            listOf(categoryTag, timestamp),
            listOf(timestamp),
            emptyList(), // Simulate not having any decorator
        )

        // Each of the three significance tags appears alone and with the timestamp, giving six
        // entries; with the four base entries that makes ten per layout.
        private val heroDecorationOptions = listOf(
            listOf(heroBreakingTag),
            listOf(heroBreakingTag, timestamp),
            listOf(heroLiveTag),
            listOf(heroLiveTag, timestamp),
            listOf(heroAnalysisTag),
            listOf(heroAnalysisTag, timestamp),
        ) + baseDecorationOptions
        private val inlineDecorationOptions = listOf(
            listOf(inlineBreakingTag),
            listOf(inlineBreakingTag, timestamp),
            listOf(inlineLiveTag),
            listOf(inlineLiveTag, timestamp),
            listOf(inlineAnalysisTag),
            listOf(inlineAnalysisTag, timestamp),
        ) + baseDecorationOptions
    }
}
