/*
 * A composable lambda that passes its stored grid to CarouselGridComponentPreview each time it is
 * invoked.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class CarouselGridPreviewLambda(
    private val tile: Component.CarouselGrid,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CarouselGridComponentPreview(tile)
    }
}
