/*
 * Serializable holder for a single CarouselThemes value, kept from shrinking.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CarouselHeader(
    val theme: CarouselThemes
)
