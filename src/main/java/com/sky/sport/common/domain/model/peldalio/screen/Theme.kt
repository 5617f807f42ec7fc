/*
 * A serializable pair of gradient backgrounds, one for light mode and one for dark.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Serializable
data class Theme(
    val light: BackgroundColor.GradientBackgroundColor,
    val dark: BackgroundColor.GradientBackgroundColor
)
