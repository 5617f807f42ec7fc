/*
 * Serializable pair of colour strings for an icon's active and inactive states.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Icon(
    val activeColor: String,
    val inactiveColor: String
)
