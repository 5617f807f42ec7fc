/*
 * Serializable tag styling: fontWeight is required, backgroundOpacity defaults to the string "0",
 * and the other fields default to null.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TagStyle(
    val textColor: String? = null,
    val backgroundColor: BackgroundColor? = null,
    val backgroundOpacity: String = "0",
    val fontWeight: String
)
