/*
 * Draws a loading placeholder tile for a content carousel. The tile is a rounded,
 * background-coloured column with an image placeholder above a padded area that holds body and
 * text placeholders. Sizes come from the screen-width modifiers in the other file. The corner
 * radius and colours come only from the skeleton's light theme. The preview wraps the tile in
 * SkyGlobal and takes skeletons from CarouselSkeletalTileParameterProvider.
 */
package com.sky.sport.screenui.ui.skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.previewproviders.CarouselSkeletalTileParameterProvider

@Composable
fun TileSkeletonComponent(tileCarouselSkeleton: ContentCarouselSkeleton) {
    // Both modifiers read LocalConfiguration, so the tile and image sizes change when the screen
    // width crosses a breakpoint.
    val tileSkeletonModifier = Modifier.getTileSkeletonModifier()
    val tileSkeletonImageHeightModifier = Modifier.getTileSkeletonImageHeightModifier()

    // The clip comes before the background, so the background is drawn inside the rounded corners.
    Column(
        modifier = tileSkeletonModifier
            .clip(
                RoundedCornerShape(
                    tileCarouselSkeleton.header.theme.light.cornerRadius?.toFloat()?.dp ?: 8.dp
                )
            )
            .applyBackgroundColor(tileCarouselSkeleton.body.theme.light.backgroundColor)
    ) {
        TileSkeletalImageHolderComponent(
            tileSkeleton = tileCarouselSkeleton,
            modifier = tileSkeletonImageHeightModifier
        )
        // Column gives this child only the height the image left, so fillMaxHeight takes the rest
        // of the tile, for example 205 - 91 = 114.dp on a narrow screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .applyBackgroundColor(tileCarouselSkeleton.body.theme.light.backgroundColor)
                .padding(start = 12.dp, top = 16.dp, bottom = 17.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The body and text placeholders sit 8.dp apart, as set by spacedBy.
            TileSkeletalBodyComponent(tileSkeleton = tileCarouselSkeleton)
            TileSkeletalTextComponent(tileSkeleton = tileCarouselSkeleton)
        }
    }
}

@Preview
@Composable
fun TileSkeletonComponentPreview(
    @PreviewParameter(CarouselSkeletalTileParameterProvider::class) skeleton: ContentCarouselSkeleton
) {
    SkyGlobal {
        TileSkeletonComponent(tileCarouselSkeleton = skeleton)
    }
}
