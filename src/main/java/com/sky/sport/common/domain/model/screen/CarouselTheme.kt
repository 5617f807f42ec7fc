/*
 * Serializable carousel styling data; only backgroundColor has no default, so it must be supplied
 * when decoding.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

/**
 * Omitted fields fall back to null, except iconColor, which defaults to the all-F hex colour
 * string.
 */
@Keep
@Serializable
data class CarouselTheme(
    val backgroundColor: BackgroundColor,
    val title: TitleStyle? = null,
    val iconColor: String = "#FFFFFFFF",
    val cornerRadius: String? = null,
    val opacity: String? = null
)
