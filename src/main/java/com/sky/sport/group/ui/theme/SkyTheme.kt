/*
 * Gives composables short access to each part of the theme value currently provided through
 * LocalSkyTheme. Each getter is ReadOnlyComposable, so it only reads the composition local. It
 * must run inside composition, and it returns whatever the nearest provider set.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object SkyTheme {
    val isDarkMode: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.isDarkMode

    val skyColors: SkyColor
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.colors

    val typography: SkyTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.typography

    val sportHeaderTypography: SkySportHeaderTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.sportHeaderTypography

    val welvaZoTypography: WelvaZoTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.welvaZoTypography

    val themeIcons: SkySportsThemeIcons
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.icons
}
