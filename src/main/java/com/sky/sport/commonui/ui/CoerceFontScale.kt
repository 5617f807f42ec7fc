package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Coerce font will impact all nested components
 * so only use it at the bottom
 * of a component tree hierarchy
 * to avoid unexpected font scaling in other components.
 */
@RequiresOptIn(
    "Coerce font will impact all nested components " +
        "so only use it at the bottom" +
        "of a component tree hierarchy " +
        "to avoid unexpected font scaling in other components.",
)
/**
 * Binary retention keeps the marker in compiled code, so callers in other modules still have to
 * opt in.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class CoerceFontScale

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
