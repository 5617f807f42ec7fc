/*
 * Holds text colors and weights for active and inactive states, all as strings.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Text(
    val activeColor: String,
    val inactiveColor: String,
    val activeWeight: String,
    val inactiveWeight: String
)
