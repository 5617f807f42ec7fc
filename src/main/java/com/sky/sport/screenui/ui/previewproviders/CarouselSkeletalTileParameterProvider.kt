/*
 * Derives skeleton previews from FloatingButtonParameterProvider values. Each value is mapped
 * through DrawerItemSelector.CONTENT, and only results that are ContentCarouselSkeleton instances
 * are kept.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import screen.DrawerItemSelector

class CarouselSkeletalTileParameterProvider : PreviewParameterProvider<ContentCarouselSkeleton> {
    override val values: Sequence<ContentCarouselSkeleton>
        get() = FloatingButtonParameterProvider()
            .values
            .map(DrawerItemSelector.CONTENT).filterIsInstance<ContentCarouselSkeleton>()
}
