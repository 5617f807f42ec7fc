/*
 * Pairs a light and a dark carousel theme; neither has a default.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CarouselThemes(
    val light: CarouselTheme,
    val dark: CarouselTheme
)
