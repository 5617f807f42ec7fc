/*
 * Pairs notification text with a tag marking it as title or subtitle.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NotificationText(
    val type: NotificationTitleType,
    val text: String
) {
    enum class NotificationTitleType {
        /**
         * The serialized form is the string below, not the constant name.
         */
        @SerialName("notifications:title")
        NotificationsTitle,

        @SerialName("notifications:subtitle")
        NotificationsSubTitle
    }
}
