package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Defines the light and dark theme tokens for a tile.
 */
@Serializable
@Keep
data class TileThemes(
    val light: TileTheme,
    val dark: TileTheme
) {
    /**
     * Caller supplies the dark-mode flag; true picks dark, false picks light.
     */
    fun currentTheme(isDarkTheme: Boolean): TileTheme {
        return if (isDarkTheme) dark else light
    }
}
