/*
 * Draws a carousel grid as a top-aligned column: a one-line headline from the grid's header title,
 * then CarouselListBody, which gets the grid, tile type, image-crop breakpoint, selection callback
 * and movingTileIndex. The headline's test tag joins the title tag text to movingTileIndex, so
 * index 3 gives "CarouselGridComponentTitle3". The headline colour comes from a theme gradient,
 * not a flat colour. A preview feeds sample grids from a parameter provider with a listener that
 * ignores selections.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.theme.R
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.ui.previewproviders.CarouselGridParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper

const val CAROUSEL_GRID_COMPONENT_TITLE: String = "CarouselGridComponentTitle"

@Composable
fun CarouselGridComponent(
    carouselGrid: Component.CarouselGrid,
    carouselTileType: Component.Tile.CarouselTileType,
    breakpoint: ImageCropsConfig?,
    onSelectedCarouselTile: (Component) -> Unit,
    movingTileIndex: Int,
    modifier: Modifier = Modifier,
) {
    // Shadows the parameter so the caller's modifier chain gets wrap-content height and full width
    // before it reaches the Column.
    val modifier = modifier
        .wrapContentHeight()
        .fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        CarouselHeadlineComponent(
            title = carouselGrid.header.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Layout.horizontalGutter,
                    top = 0.dp,
                    end = Layout.horizontalGutter,
                    bottom = 24.dp,
                )
                .testTag("CarouselGridComponentTitle" + movingTileIndex),
        )
        // The first three arguments are fixed as 0.dp and two nulls, and the body gets a fresh
        // Modifier, so the caller's modifier sizes only the outer Column.
        CarouselListBody(
            0.dp,
            null,
            null,
            carouselGrid,
            carouselTileType,
            breakpoint,
            onSelectedCarouselTile,
            movingTileIndex,
            Modifier,
        )
    }
}

@CombinedPreviews
@Composable
fun CarouselGridComponentPreview(
    @PreviewParameter(CarouselGridParameterProvider::class)
    carouselGrid: Component.CarouselGrid,
) {
    // Every preview uses the recommended-carousel tile type, whatever grid the provider supplies.
    val type: Component.Tile.CarouselTileType =
        Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL
    // Returns Unit for any component, so tapping a tile in the preview does nothing.
    val listener: (Component) -> kotlin.Unit = onSelectedComponent@{ it: Component ->
        return@onSelectedComponent Unit
    }
    TimeAndImagePreviewWrapper {
        Column(modifier = Modifier.fillMaxHeight()) {
            // A null breakpoint and index 0 keep the preview free of image-crop config.
            CarouselGridComponent(
                carouselGrid,
                type,
                null,
                listener,
                0,
                Modifier,
            )
        }
    }
}

@Composable
internal fun CarouselHeadlineComponent(title: String, modifier: Modifier = Modifier) {
    // The theme's colour list becomes the stops of the vertical gradient drawn over the title.
    val headlineColor: List<Color> = SkyTheme.skyColors.carouselIndexHeadline
    // A title that is too long is cut to one line and ends with an ellipsis.
    Text(
        text = title,
        modifier = modifier
            // Offscreen compositing so the gradient only tints the drawn text
            .graphicsLayer {
                compositingStrategy = CompositingStrategy.Offscreen
            }
            .drawWithCache {
                onDrawWithContent {
                    // The text must be drawn first so that the gradient has pixels to blend onto.
                    drawContent()
                    // SrcAtop keeps the text's alpha and takes the colour from the gradient, so
                    // only the glyphs are coloured and the background stays clear.
                    drawRect(
                        brush = Brush.verticalGradient(colors = headlineColor),
                        blendMode = BlendMode.SrcAtop,
                    )
                }
            },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = SkyTheme.typography.headline5.copy(
            fontFamily = FontFamily(
                Font(
                    resId = R.font.ssportsd_regular,
                    weight = FontWeight.Normal,
                    style = FontStyle.Normal,
                ),
            ),
        ),
    )
}
