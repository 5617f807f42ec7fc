/*
 * Serializable model joining a CarouselThemes value with tag and text fields, both typed
 * CarouselBodyTagTextTheme.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CarouselBody(
    val theme: CarouselThemes,
    val tag: CarouselBodyTagTextTheme,
    val text: CarouselBodyTagTextTheme,
)
