package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data class representing a collection of notification items, categorized by type.
 *
 * This class is serializable and can be safely used with Android Keep.
 *
 * @property type The type of notification data.
 * @property text An optional text description of the notification data.
 * @property data A list of notification items contained within this data set.
 */
@Serializable
@Keep
data class NotificationData(
    val type: NotificationDataType,
    val text: String? = null,
    val data: List<NotificationItem>,
) {
    /**
     * An enum representing the type of notification data.
     */
    enum class NotificationDataType {

        /**
         * Serialized as `"notifications:general"`.
         */
        @SerialName("notifications:general")
        NotificationsGeneral,

        /**
         * Serialized as `"notifications:sports"`.
         */
        @SerialName("notifications:sports")
        NotificationsSports,
    }
}
