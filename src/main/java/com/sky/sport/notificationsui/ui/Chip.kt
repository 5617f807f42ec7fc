package com.sky.sport.notificationsui.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NotificationItem

/**
 * The mark inside a notification item's toggle button (ItemOnClick): a tick once the item is followed, a plus
 * before, read out with the button state text.
 */
@Composable
internal fun Chip(item: NotificationItem, buttonState: String) {
    Icon(
        imageVector = if (item.isFollowing) Icons.Filled.Check else Icons.Filled.Add,
        contentDescription = buttonState,
    )
}
