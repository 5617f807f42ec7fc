/*
 * Serializable pair of bottom navigation themes, one for light mode and one for dark; both fields
 * have no defaults, so decoding needs both.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BottomNavThemes(
    val light: BottomNavTheme,
    val dark: BottomNavTheme,
)
