package com.sky.sport.commonui.ui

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
