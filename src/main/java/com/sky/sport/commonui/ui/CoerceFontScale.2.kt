package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Caps font scale but keeps density: system 1.5 with scale 1.3 renders at 1.3.
 */
@Composable
fun CoerceFontScale(
    scale: Float,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDensity provides Density(
            LocalDensity.current.density,
            LocalDensity.current.fontScale.coerceAtMost(scale),
        ),
    ) {
        content()
    }
}
