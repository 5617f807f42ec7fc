/*
 * Serializable font weight and color pair for styling a title.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TitleStyle(
    val fontWeight: String,
    val fontColor: String
)
