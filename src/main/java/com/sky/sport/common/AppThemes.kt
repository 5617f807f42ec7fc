package com.sky.sport.common

import com.sky.sport.common.domain.BackgroundColor.GradientBackgroundColor
import com.sky.sport.common.domain.BackgroundColor.GradientDirection
import com.sky.sport.common.domain.BackgroundColor.SolidBackgroundColor
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.common.domain.model.navigation.TopNavThemes

/**
 * Light and dark share one text colour and differ only in gradient colours; each gradient's two
 * stops differ only in their final two hex digits.
 */
internal fun defaultAppThemes(): TopNavThemes = TopNavThemes(
    lightTheme = TopNavTheme(
        textColor = SolidBackgroundColor("#00000000"),
        background = GradientBackgroundColor(GradientDirection.RADIAL, "#F2F4FD66", "#F2F4FD00"),
    ),
    darkTheme = TopNavTheme(
        textColor = SolidBackgroundColor("#00000000"),
        background = GradientBackgroundColor(GradientDirection.RADIAL, "#002A9166", "#002A9100"),
    ),
)
