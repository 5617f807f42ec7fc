/*
 * Serializable floating-button style: background color, title style and an optional string corner
 * radius, null when omitted.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FloatingButtonTheme(
    val backgroundColor: BackgroundColor,
    val title: TitleStyle,
    val cornerRadius: String? = null
)
