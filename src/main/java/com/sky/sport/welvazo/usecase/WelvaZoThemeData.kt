/*
 * Bundles the font and two colours that one theme mode resolves to.
 */
package com.sky.sport.welvazo.usecase

import com.sky.sport.common.domain.BackgroundColor

data class WelvaZoThemeData(
    val font: String,
    val textColor: BackgroundColor,
    val backgroundColor: BackgroundColor
)
