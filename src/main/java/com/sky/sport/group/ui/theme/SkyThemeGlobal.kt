/*
 * Bundles one theme's colours, several typography sets, icons and dark-mode flag into a single
 * data class. The data class gives value equality and copy.
 */
package com.sky.sport.group.ui.theme

data class SkyThemeGlobal(
    val colors: SkyColor,
    val typography: SkyTypography,
    val sportHeaderTypography: SkySportHeaderTypography,
    val welvaZoTypography: WelvaZoTypography,
    val icons: SkySportsThemeIcons,
    val isDarkMode: Boolean,
    val sportTypography: SkySportTypography
)
