/*
 * Holds light and dark button themes; both lack defaults, so both are required.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FloatingButtonThemes(
    val light: FloatingButtonTheme,
    val dark: FloatingButtonTheme
)
