/*
 * Serializable carousel orientation; values encode by constant name.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class CarouselLayout {
    /**
     * Renaming a constant changes its serialized text.
     */
    Vertical,
    Horizontal
}
