/*
 * Holds serializable light and dark header themes for navigation headers.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NavigationHeaderThemes(
    val light: NavigationHeaderTheme,
    val dark: NavigationHeaderTheme
){
    /**
     * True returns dark; false returns light.
     */
    fun currentTheme(isDarkTheme: Boolean) : NavigationHeaderTheme = if (isDarkTheme) dark else light
}
