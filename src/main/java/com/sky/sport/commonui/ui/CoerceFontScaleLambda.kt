/*
 * Renders content through CoerceFontScale with a fixed scale, packaged as one reusable
 * zero-argument composable lambda.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable

class CoerceFontScaleLambda(
    private val scale: Float,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        com.sky.sport.commonui.ui.CoerceFontScale(
            scale = scale,
            content = content
        )
    }
}
