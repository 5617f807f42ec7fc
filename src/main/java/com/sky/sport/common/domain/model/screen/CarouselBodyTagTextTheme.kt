/*
 * Serializable holder for one CarouselThemes value; @Keep stops shrinkers removing it.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CarouselBodyTagTextTheme(
    val theme: CarouselThemes
)
