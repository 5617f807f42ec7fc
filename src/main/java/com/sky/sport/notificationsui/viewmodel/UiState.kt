/*
 * Immutable state for the notifications screen; every field defaults to empty, and updates are
 * made through copy.
 */
package com.sky.sport.notificationsui.viewmodel

import com.sky.sport.common.domain.model.navigation.NotificationItem

data class UiState (
    val title : String = "",
    val subtitle : String = "",
    val notificationItemsGeneral: List<NotificationItem> = emptyList(),
    val followingTitle : String = "",
    val notificationItemsSports : List<NotificationItem> = emptyList(),
)
