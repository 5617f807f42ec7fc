/*
 * The outermost preview layer, which runs the surface layer, and through it the grid content,
 * inside the SkyGlobal scope.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal

class CarouselGridPreviewSkyGlobalLambda(
    private val tile: Component.CarouselGrid
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SkyGlobal {
            // A new surface lambda is built and invoked at once on every composition.
            CarouselGridPreviewSurfaceLambda(tile)()
        }
    }
}
