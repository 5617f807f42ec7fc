/*
 * Holds a notification item's two serializable content-description strings, one used when enabled
 * and one when disabled.
 */
package com.sky.sport.common.domain.model.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("contentDescription")
data class NotificationItemContentDescription(
    val enabled: String,
    val disabled: String
)
