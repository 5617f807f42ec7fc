/*
 * Serializable holder for one CarouselThemes value.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("closeCarousel")
data class CarouselClose(
    val theme: CarouselThemes
)
