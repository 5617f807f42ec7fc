/*
 * Lays out a tile's text area as a column holding a row of decorators above the headline, with
 * padding and background picked from the caller's flags. TileContentTextComponent builds the
 * column modifier and hands the decorators and the breaking flag to TileDecoratorComponent. That
 * component draws tags and timestamps in list order. Each timestamp's styling depends on whether
 * any tag in the same list has the CategorySport theme. The two previews render tiles from
 * TileParameterProvider inside TimeAndImagePreviewWrapper.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.TileTagCategoryComponent
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.extensions.toRelativeTime
import screenui.tile.compose.CarouselTileContentTextPreviewContent
import screenui.tile.compose.TileContentTextPreviewContent
import com.sky.sport.screenui.ui.previewproviders.TileParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper

@CombinedPreviews
@Composable
fun CarouselTileContentTextComponentPreview(
    @PreviewParameter(TileParameterProvider::class) tile: Component.Tile,
) {
    TimeAndImagePreviewWrapper {
        CarouselTileContentTextPreviewContent(tile = tile)
    }
}

/**
 * Generic tile content component. Shows any tag, headline and a timestamp if present.
 */
@Composable
internal fun TileContentTextComponent(
    title: String,
    layout: Component.Tile.Layout,
    knownDecorators: ImmutableListDecoratorWrapper,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    indented: Boolean = false,
    breaking: Boolean = false,
) {
    // The first true flag wins, so compact beats indented, which beats breaking. With compact=true
    // and breaking=true, the column gets only 12dp padding and no gradient, but breaking still
    // reaches the decorator and headline children. Clip is applied before the background so that
    // the gradient, drawn from the first two breakingGradient colours, gets rounded bottom
    // corners.
    val columnModifier = when {
        compact -> modifier.padding(12.dp)
        indented -> modifier.padding(start = 16.dp)
        breaking -> modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp))
            .applyBackgroundColor(
                BackgroundColor.GradientBackgroundColor(
                    BackgroundColor.GradientDirection.DIAGONAL,
                    SkyTheme.skyColors.breakingGradient[0].colorToString(),
                    SkyTheme.skyColors.breakingGradient[1].colorToString(),
                ),
            )
            .padding(horizontal = 15.dp, vertical = 15.dp)
        else -> modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
    }

    // Compact tiles space the decorator row and headline 8dp apart, and every other tile uses 4dp.
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TileDecoratorComponent(knownDecorators, breaking)
        TileHeadlineComponent(title, layout, compact, breaking)
    }
}

@CombinedPreviews
@Composable
fun TileContentTextComponentPreview(
    @PreviewParameter(TileParameterProvider::class) tile: Component.Tile,
) {
    TimeAndImagePreviewWrapper {
        TileContentTextPreviewContent(tile = tile)
    }
}

/**
 * Generic tile decorator component. Shows any tag and a timestamp if present.
 */
@Composable
fun TileDecoratorComponent(decorators: ImmutableListDecoratorWrapper, breaking: Boolean = false) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items render in list order, and Decorator.Unknown draws nothing. A tag's weight with
        // fill = false lets it shrink when the row is crowded without stretching to push a
        // timestamp aside.
        decorators.items.forEach { decorator ->
            when (decorator) {
                is Decorator.Tag -> TileTagCategoryComponent(decorator, Modifier.weight(1f, fill = false))
                is Decorator.Timestamp -> {
                    // The relative time is recomputed on every recomposition, so the shown text
                    // can follow the clock whenever the row redraws.
                    val formattedTimestamp = decorator.date.toRelativeTime()
                    // remember is keyed on the decorators, so the tag check runs again only when they
                    // change rather than on every recomposition.
                    val isCategorySportsTagPresented = remember(decorators) { isCategorySportsTagPresented(decorators) }
                    TileContentTimestampAgeComponent(formattedTimestamp, isCategorySportsTagPresented, breaking)
                }
                is Decorator.Unknown -> Unit
            }
        }
    }
}

/**
 * This returns true when any tag in the list has the CategorySport theme, whether it sits before
 * or after the timestamp. For a list of a Timestamp followed by such a Tag, it still returns true.
 */
private fun isCategorySportsTagPresented(decorators: ImmutableListDecoratorWrapper): Boolean {
    return decorators.items.any { it is Decorator.Tag && it.theme.name == TagThemeName.CategorySport }
}
