/*
 * Serializable navigation header whose type is required, while text and theme fall back to null
 * when absent from the input.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class  NavigationHeader(
    val type: NavigationHeaderType,
    val text: String? = null,
    val theme: NavigationHeaderThemes? = null
)
