/*
 * Draws a tile's headline text, choosing its type style from the tile layout and, for vertical
 * tiles, from whether the tile sits in a carousel. Whichever style is picked, its weight is forced
 * to normal. The colour is black when highlighted and corePrimary otherwise, and the text is
 * capped at three lines with an ellipsis. Both previews wrap sample tiles in SkyGlobal.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.group.ui.theme.Styles
import com.sky.sport.screenui.ui.previewproviders.TileParameterProvider
import screenui.tile.compose.CarouselTileHeadlinePreviewInner
import screenui.tile.compose.TileHeadlinePreviewContent

@CombinedPreviews
@Composable
fun CarouselTileHeadlineComponentPreview(
    @PreviewParameter(TileParameterProvider::class) tile: Component.Tile,
) = SkyGlobal { CarouselTileHeadlinePreviewInner(tile) }

@Composable
fun TileHeadlineComponent(
    tileTitle: String,
    tileLayout: Component.Tile.Layout,
    carousel: Boolean,
    highlighted: Boolean = false,
) {
    val color = if (highlighted) {
        SkyTheme.skyColors.black
    } else {
        SkyTheme.skyColors.corePrimary
    }
    // For example, Vertical with carousel true uses verticalCarouselHeadlineTypography, while Hero
    // and Inline ignore carousel.
    val typography = when (tileLayout) {
        Component.Tile.Layout.Hero -> Styles.heroTileHeadlineTypography
        Component.Tile.Layout.Inline -> Styles.smallTileHeadlineTypography
        Component.Tile.Layout.Vertical -> if (carousel) {
            Styles.verticalCarouselHeadlineTypography
        } else {
            Styles.verticalHeadlineTypography
        }
    }.copy(fontWeight = FontWeight.Normal)

    Text(
        text = tileTitle,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = typography,
    )
}

/**
 * TileHeadlinePreviewContent(tile) returns a composable function, which is invoked at once inside
 * SkyGlobal.
 */
@CombinedPreviews
@Composable
fun TileHeadlineComponentPreview(
    @PreviewParameter(TileParameterProvider::class) tile: Component.Tile,
) = SkyGlobal { TileHeadlinePreviewContent(tile)() }
