/*
 * Builds the default top-navigation themes for light and dark modes, each pairing a solid
 * background with a radial gradient overlay.
 */
package com.sky.sport.common

import com.sky.sport.common.domain.BackgroundColor.GradientBackgroundColor
import com.sky.sport.common.domain.BackgroundColor.GradientDirection
import com.sky.sport.common.domain.BackgroundColor.SolidBackgroundColor
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.common.domain.model.navigation.TopNavThemes

/**
 * Both modes use the same solid colour string, so they differ only in the overlay's two gradient
 * stops, which share their first six hex digits.
 */
internal fun defaultAppThemes(): TopNavThemes = TopNavThemes(
    light = TopNavTheme(
        backgroundColor = SolidBackgroundColor("#00000000"),
        backgroundOverlayColor = GradientBackgroundColor(GradientDirection.RADIAL, "#F2F4FD66", "#F2F4FD00"),
    ),
    dark = TopNavTheme(
        backgroundColor = SolidBackgroundColor("#00000000"),
        backgroundOverlayColor = GradientBackgroundColor(GradientDirection.RADIAL, "#002A9166", "#002A9100"),
    ),
)
