/*
 * The middle preview layer, which draws the grid preview content inside a Material 3 Surface so it
 * gets that Surface's background and content color.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class CarouselGridPreviewSurfaceLambda(
    private val tile: Component.CarouselGrid
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface {
            CarouselGridPreviewContentLambda(tile)()
        }
    }
}
