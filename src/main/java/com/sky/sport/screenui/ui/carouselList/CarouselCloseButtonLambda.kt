/*
 * Draws CarouselCloseButtonComponent with a plain Modifier and an onClose that does nothing,
 * because booleanNoOp only casts its argument and discards it.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CarouselCloseButtonLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CarouselCloseButtonComponent(
            onClose = CarouselSetupLambda.booleanNoOp,
            modifier = Modifier,
        )
    }
}
