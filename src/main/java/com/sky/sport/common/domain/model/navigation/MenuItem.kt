/*
 * Serializable menu section that pairs a header string with its list of sub-items.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MenuItem(val header: String, val items: List<MenuSubItem>)
