/*
 * Builds the app's theme from screen width, dark mode and two device flags, then exposes it to the
 * content below. Width chooses between the small and large typography sets, and darkTheme chooses
 * the Sky and Material colour palettes and the system bar icon style. The results go into
 * SkyThemeGlobal and SkyDeviceInformationGlobal. These are provided, with a grid configuration and
 * an overscroll glow colour, as composition locals around a MaterialTheme. Getters such as
 * SkyDeviceInformation read these locals, so they work only inside SkyGlobal.
 */
package com.sky.sport.group.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.sky.sport.group.ui.appgridsystem.rememberGridConfiguration
import com.sky.sport.responsivelayoutconfiguration.configuration.LocalGridLayoutConfiguration

/**
 * Local composition value holding the current [SkyThemeGlobal], provided by [SkyGlobal].
 */
public val LocalSkyTheme: ProvidableCompositionLocal<SkyThemeGlobal> = compositionLocalOf {
    // Reading LocalSkyTheme with no SkyGlobal above it throws an IllegalStateException instead of
    // giving a default.
    error("No SkyThemeGlobal provided")
}

/**
 * Local composition value holding the current [SkyDeviceInformationGlobal], provided by [SkyGlobal].
 */
public val LocalSkyDeviceInformation: ProvidableCompositionLocal<SkyDeviceInformationGlobal> = compositionLocalOf {
    error("No SkyDeviceInformationGlobal provided")
}

/**
 * The global sky theme. Wraps the specified [content] block with the provided custom theme values.
 *
 * This will ultimately wrap all of the Material3 theme components such as colours and typography, but also sets the
 * value into the affiliated local composition values so that we can access them later via the
 * [SkyThemeGlobal].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun SkyGlobal(
    darkTheme: Boolean = isSystemInDarkTheme(),
    tablet: Boolean = true,
    expandedWidth: Boolean = true,
    content: @Composable () -> Unit,
) {
    // With the defaults (true, true) this is false; only tablet = true with expandedWidth = false
    // gives true.
    val isLandscapePhone = tablet && !expandedWidth
    val configuration = LocalConfiguration.current
    val widthDP = configuration.screenWidthDp
    // 0 to 599 dp picks the Small set and 600 or more picks Large, so 599 gives Small and 600
    // gives Large; 0, Android's undefined width, also gives Small.
    val typography = if (widthDP in 0..599) {
        SmallSkyTypography
    } else {
        LargeSkyTypography
    }
    val sportTypography = if (widthDP in 0..599) {
        SmallSkySportTypography
    } else {
        LargeSkySportTypography
    }
    val skySportTitleHeaderTypography = if (widthDP in 0..599) {
        SmallSkySportTitleHeaderTypography
    } else {
        LargeSkySportTitleHeaderTypography
    }
    val welvaZo = if (widthDP in 0..599) {
        SmallWelvaZoTypography
    } else {
        LargeWelvaZoTypography
    }

    val view = LocalView.current

    // Layout previews skip window changes, and a context that is not an Activity leaves window
    // null, so the side effect does nothing.
    if (!view.isInEditMode) {
        val window = (view.context as? Activity)?.window
        // SideEffect runs after each committed composition, so the bar icons follow later
        // darkTheme changes.
        SideEffect {
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowCompat.getInsetsController(window, view).apply {
                        isAppearanceLightStatusBars = !darkTheme
                        isAppearanceLightNavigationBars = !darkTheme
                    }
                }
            }
        }
    }

    val colors = if (darkTheme) {
        SkyColorDark
    } else {
        SkyColorLight
    }
    val materialColors = if (darkTheme) {
        SkySportsThemeColors().materialDarkColorPalette()
    } else {
        SkySportsThemeColors().materialLightColorPalette()
    }

    val icons = SkySportsThemeIcons()

    val state = SkyThemeGlobal(
        colors,
        typography,
        skySportTitleHeaderTypography,
        welvaZo,
        icons,
        darkTheme,
        sportTypography
    )

    // Arguments are positional: tablet fills isExpandedScreen and expandedWidth fills isTablet.
    val deviceState = SkyDeviceInformationGlobal(
        tablet,
        expandedWidth,
        isLandscapePhone,
    )
    CompositionLocalProvider(
        LocalGridLayoutConfiguration provides rememberGridConfiguration(),
        LocalOverscrollConfiguration provides OverscrollConfiguration(
            glowColor = colors.brandPrimary
        ),
        LocalSkyDeviceInformation provides deviceState,
        LocalSkyTheme provides state
    ) {
        // No typography is passed, so Material text styles stay at their defaults; the Sky type
        // sets reach content only through LocalSkyTheme.
        MaterialTheme(
            colorScheme = materialColors,
            shapes = skyShapes(),
            content = content
        )
    }
}
