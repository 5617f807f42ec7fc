package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name "notifications:item" identifies this type in polymorphic JSON. text, tag and
 * contentDescription have no defaults, so input missing them fails to decode; other absent fields
 * take their defaults.
 */
@Keep
@Serializable
@SerialName("notifications:item")
data class NotificationItem(
    /** display text for the item*/
    val text: String,
    /** optional description for the item */
    val description: String? = null,
    /** optional icon for the item */
    val icon: EntityIcon? = null,
    /** the tag associated to this item */
    val tag: String,
    /** optional unique id for the item */
    val id: String? = null,
    /** content descriptions for the enabled and disabled states */
    val contentDescription: NotificationItemContentDescription,
    /** enabled state of item reflecting the enabled status of notification */
    val isEnabled: Boolean = true,
    /** optional flag to indicate a tag is followed*/
    val isFollowing: Boolean = false
)
