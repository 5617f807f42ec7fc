/*
 * Pairs a light and a dark WelvaZoTheme and picks one from a dark-mode flag.
 */
package com.sky.sport.common.domain.model.welvazo

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WelvaZoThemes(val light: WelvaZoTheme, val dark: WelvaZoTheme) {
    /**
     * Both themes are non-null, so the result is never null.
     */
    fun currentTheme(isDarkTheme: Boolean) = when {
        isDarkTheme -> dark
        else -> light
    }
}
