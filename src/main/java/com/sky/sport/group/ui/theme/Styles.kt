/*
 * Picks headline text styles for tiles and carousels from the theme typography, and chooses the
 * small tile style by the current screen width.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object Styles {
    val smallTileHeadlineTypography: TextStyle
        @Composable
        get() {
            // The width comes from the composition local, so the getter gives a new answer when
            // the configuration changes.
            val screenWidth = LocalConfiguration.current.screenWidthDp
            return when {
                // A 360dp screen gets body2 and an 800dp screen gets headline6 resized to 18sp.
                // Widths of 1440 or more fall through to the else branch and also get body2.
                screenWidth in 0..599 -> {
                    SkyTheme.typography.body2
                }
                screenWidth in 600..1439 -> {
                    SkyTheme.typography.headline6.copy(
                        fontSize = 18.sp,
                        lineHeight = 22.sp,
                    )
                }
                else -> {
                    SkyTheme.typography.body2
                }
            }
        }

    val heroTileHeadlineTypography: TextStyle
        @Composable
        get() = SkyTheme.typography.headline6

    val verticalCarouselHeadlineTypography: TextStyle
        @Composable
        get() = SkyTheme.typography.body4

    val verticalHeadlineTypography: TextStyle
        @Composable
        get() = SkyTheme.typography.headline6.copy(
            fontSize = 18.sp,
            lineHeight = 22.sp,
        )
}
