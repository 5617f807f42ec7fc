/*
 * Chooses which tile composable draws a Component.Tile. A carousel type of RECOMMENDED_CAROUSEL or
 * WEB_CAROUSEL always goes to CarouselTileComponent and returns at once. For any other carousel
 * type the tile layout decides: Hero and Vertical use MediumTileComponent, Inline picks
 * SmallTileComponent or SmallTileVerticalComponent by screen width, and any other layout draws
 * nothing. Every branch is given the title, layout, decorator wrapper, video fields and a content
 * description derived from the same tile. Both previews pass a carousel type, so they only render
 * the carousel branch.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL
import com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType.WEB_CAROUSEL
import com.sky.sport.common.domain.model.screen.Component.Tile.Layout.Hero
import com.sky.sport.common.domain.model.screen.Component.Tile.Layout.Inline
import com.sky.sport.common.domain.model.screen.Component.Tile.Layout.Vertical
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.extensions.changeContentDescriptionTimestamp
import com.sky.sport.screenui.ui.previewproviders.TileParameterProvider

/**
 * RECOMMENDED_CAROUSEL sends every preview tile through the carousel branch, so the layout-based
 * branches are not shown here.
 */
@CombinedPreviews
@Composable
fun TileCarouselComponentPreview(
    @PreviewParameter(TileParameterProvider::class) tile: Component.Tile,
) {
    SkyGlobal {
        TileComponent(
            tile = tile,
            carouselTileType = RECOMMENDED_CAROUSEL,
            config = null,
        )
    }
}

@Composable
fun TileComponent(
    tile: Component.Tile,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    // The decorators are wrapped once here and the same wrapper is shared by whichever branch
    // renders the tile.
    val decoratorList = ImmutableListDecoratorWrapper(tile.knownDecorators)
    // Carousel tile types always use the carousel tile; other types fall back to the tile layout.
    when (carouselTileType) {
        RECOMMENDED_CAROUSEL, WEB_CAROUSEL -> {
            CarouselTileComponent(
                title = tile.title,
                layout = tile.layout,
                knownDecorators = decoratorList,
                videoDuration = tile.videoDuration,
                containsVideo = tile.containsVideo,
                contentDescription = tile.changeContentDescriptionTimestamp(),
                imageUrl = tile.images.sixteenByNine,
                carouselTileType = carouselTileType,
                imageCropsConfig = config,
                modifier = modifier,
            )

            // Returning here stops the layout switch below from drawing a second tile for the same
            // item.
            return
        }
        else -> Unit
    }
    // Reached only for carousel types other than RECOMMENDED_CAROUSEL and WEB_CAROUSEL.
    when (tile.layout) {
        Hero, Vertical ->
            MediumTileComponent(
                tile.title,
                tile.layout,
                decoratorList,
                tile.videoDuration,
                tile.containsVideo,
                tile.changeContentDescriptionTimestamp(),
                tile.images.sixteenByNine,
                config = config,
                modifier = modifier,
            )

        // The screen width in dp selects the inline variant: a 411dp-wide screen gets the small
        // tile, while a 600dp or wider screen gets the vertical tile.
        Inline ->
            if (LocalConfiguration.current.screenWidthDp < 600) {
                // Uses the 4:3 image when fourByThree is present and falls back to the 16:9 image
                // when it is null.
                SmallTileComponent(
                    tile.title,
                    tile.layout,
                    decoratorList,
                    tile.videoDuration,
                    tile.containsVideo,
                    tile.changeContentDescriptionTimestamp(),
                    tile.images.fourByThree ?: tile.images.sixteenByNine,
                    config,
                    modifier = modifier,
                )
            } else {
                // Always passes the 16:9 image, which matches the 16:9 crop this component draws.
                SmallTileVerticalComponent(
                    tile.title,
                    tile.layout,
                    decoratorList,
                    tile.videoDuration,
                    tile.containsVideo,
                    tile.changeContentDescriptionTimestamp(),
                    tile.images.sixteenByNine,
                    config = config,
                    modifier = modifier,
                )
            }

        else -> Unit
    }
}

/**
 * WEB_CAROUSEL also goes through the carousel branch, so this preview shows carousel tiles as
 * well.
 */
@CombinedPreviews
@Composable
fun TileComponentPreview(
    @PreviewParameter(TileParameterProvider::class) tile: Component.Tile,
) {
    SkyGlobal {
        TileComponent(
            tile = tile,
            carouselTileType = WEB_CAROUSEL,
            config = null,
        )
    }
}
