/*
 * Serializable notification payload holding a list of notification data items.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serial name is body.
 */
@SerialName("body")
@Keep
@Serializable
data class NotificationBody(
    val items: List<NotificationData>
)
