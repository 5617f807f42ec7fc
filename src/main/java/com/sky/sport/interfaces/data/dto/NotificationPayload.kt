/*
 * Carries a notification's id and type id; the type id serializes under the key type_id.
 */
package com.sky.sport.interfaces.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NotificationPayload(val id: String, @SerialName("type_id") val typeId: String)
