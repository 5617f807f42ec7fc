/*
 * Pairs required light and dark top navigation themes, and currentTheme returns dark when its flag
 * is true and light otherwise.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TopNavThemes(
    val light: TopNavTheme,
    val dark: TopNavTheme
) {
    fun currentTheme(isDarkTheme: Boolean): TopNavTheme {
        return if (isDarkTheme) {
            dark
        } else {
            light
        }
    }
}
