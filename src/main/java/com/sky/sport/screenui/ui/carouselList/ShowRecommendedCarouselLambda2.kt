/*
 * Captures a non-null carousel resource, a skeleton, a click callback and item content, then
 * renders ShowRecommendedCarousel with them when invoked as a composable. The resource becomes
 * personalisedCarouselResource and the click callback becomes onCarouselItemClick.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton

class ShowRecommendedCarouselLambda2(
    private val resource: Resource<ComponentCarouselContent>,
    private val skeleton: ContentCarouselSkeleton,
    private val onItemClick: (TileClickWrapper) -> Unit,
    private val itemContent: ItemContentForCarousel
) {
    @Composable
    operator fun invoke() {
        ShowRecommendedCarousel(
            personalisedCarouselResource = resource,
            skeleton = skeleton,
            onCarouselItemClick = onItemClick,
            itemContent = itemContent
        )

    }
}
