/*
 * Draws the image area of a carousel skeleton tile as a column painted with the header's
 * light-theme background colour and opacity, and previews it inside the SkyGlobal theme.
 */
package com.sky.sport.screenui.ui.skeleton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.previewproviders.CarouselSkeletalTileParameterProvider

@Composable
fun TileSkeletalImageHolderComponent(tileSkeleton: ContentCarouselSkeleton, modifier: Modifier = Modifier) {
    // The column has no children, so its size comes only from the caller's modifier. A null
    // opacity falls back to 0.5f.
    Column(
        modifier = modifier
            .applyBackgroundColor(tileSkeleton.header.theme.light.backgroundColor).alpha(
                tileSkeleton.header.theme.light.opacity?.toFloat() ?: 0.5f
            ),
        verticalArrangement = Arrangement.Top
    ) {

    }
}

@Composable
@CombinedPreviews
fun TileSkeletalImageHolderComponentPreview(
    @PreviewParameter(CarouselSkeletalTileParameterProvider::class)
    tileSkeleton: ContentCarouselSkeleton
) {
    SkyGlobal {
        // Sample skeletons come from the parameter provider.
        TileSkeletalImageHolderComponent(tileSkeleton = tileSkeleton)
    }
}
