/*
 * Lists the two serializable navigation header kinds, Logo and Text.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class NavigationHeaderType {
    Logo, Text
}
