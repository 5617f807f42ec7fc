/*
 * Builds Material 3 dark and light colour schemes from the SkyColorDark and SkyColorLight
 * palettes. Any role not passed here keeps the default that darkColorScheme or lightColorScheme
 * supplies.
 */
package com.sky.sport.group.ui.theme

import android.annotation.SuppressLint
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

class SkySportsThemeColors {

    /**
     * Primary and secondary share utilityPrimary but get opposite content colours (Black vs
     * White). The lint check flags this, so it is suppressed. onSurface is Black in both schemes.
     */
    @SuppressLint("ConflictingOnColor")
    fun materialDarkColorPalette(): ColorScheme =
        darkColorScheme(
            primary = SkyColorDark.utilityPrimary,
            onPrimary = Color.Black,
            secondary = SkyColorDark.utilityPrimary,
            onSecondary = Color.White,
            secondaryContainer = SkyColorDark.bottomBarBackground,
            background = SkyColorDark.coreBackground,
            onBackground = Color.White,
            surface = SkyColorDark.coreSurfacePrimary,
            onSurface = Color.Black,
            error = SkyColorDark.error,
            onError = Color.Black
        )

    /**
     * Mirrors the dark scheme with the on-colours of primary and secondary swapped. The background
     * comes from brandTertiary rather than a core background value.
     */
    @SuppressLint("ConflictingOnColor")
    fun materialLightColorPalette(): ColorScheme =
        lightColorScheme(
            primary = SkyColorLight.utilityPrimary,
            onPrimary = Color.White,
            secondary = SkyColorLight.utilityPrimary,
            onSecondary = Color.Black,
            secondaryContainer = SkyColorLight.bottomBarBackground,
            background = SkyColorLight.brandTertiary,
            onBackground = Color.Black,
            surface = SkyColorLight.coreSurfacePrimary,
            onSurface = Color.Black,
            error = SkyColorLight.error,
            onError = Color.Black
        )
}
