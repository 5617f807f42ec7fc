package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data class representing the header of a notification.
 *
 * This class is serializable and can be safely used with Android Keep.
 *
 * @property items A list of notification text items within the header.
 */
@SerialName("header")
@Serializable
@Keep
data class NotificationHeader(
    val items: List<NotificationText>,
)
