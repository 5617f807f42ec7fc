/*
 * Captures a modifier and colour so LoadingComponent can be passed around as a zero-argument
 * composable lambda drawn with those same values on every call.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class LoadingComponentLambda(
    private val modifier: Modifier,
    private val color: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LoadingComponent(
            modifier = modifier,
            color = color,
        )
    }

}
