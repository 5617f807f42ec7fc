/*
 * Wraps one NotificationPayload so it serializes nested under the key notification-payload.
 */
package com.sky.sport.interfaces.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NotificationPayloadDto(
    @SerialName("notification-payload") val notificationPayload: NotificationPayload
)
