package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data class representing the content of a notification.
 *
 * This class is serializable and can be safely used with Android Keep.
 *
 * @property header The header of the notification.
 * @property body The body of the notification.
 */
@SerialName("content")
@Serializable
@Keep
data class NotificationContent(
    val header: NotificationHeader,
    val body: NotificationBody,
)
