/*
 * Supplies the four listed GradientDirection values in diagonal, horizontal, vertical, radial
 * order, so a parameterized preview renders once per direction.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.BackgroundColor.GradientDirection

class GradientDirectionParameterProvider : PreviewParameterProvider<GradientDirection> {
    override val values: Sequence<GradientDirection>
        get() = listOf(
            GradientDirection.DIAGONAL,
            GradientDirection.HORIZONTAL,
            GradientDirection.VERTICAL,
            GradientDirection.RADIAL
        ).asSequence()
}
