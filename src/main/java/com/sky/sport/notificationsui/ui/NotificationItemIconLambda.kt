/*
 * Draws a 20 dp bell icon for one NotificationItem. The drawable follows isFollowing, and the tint
 * switches to the disabled colour when isEnabled is false.
 */
package com.sky.sport.notificationsui.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.eventcentreui.components.SemanticsLambda
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.icons.R as IconsResources

class NotificationItemIconLambda(val notificationItem : NotificationItem, val contentDescription: String) {

    @Composable
    operator fun invoke() {
        // The Icon's own contentDescription is null, and its semantics come from SemanticsLambda
        // built with contentDescription instead. That lambda is remembered per contentDescription,
        // so it is rebuilt only when the string changes.
        Icon(
            painterResource(
                if (notificationItem.isFollowing) {
                    // Used while the item is followed.
                    IconsResources.drawable.ic_nsk_notification_on
                } else {
                    // Used while the item is not followed.
                    IconsResources.drawable.ic_nsk_notification_off
                },
            ),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .semantics(mergeDescendants = false, properties = remember(contentDescription) { SemanticsLambda(contentDescription, 4) as SemanticsPropertyReceiver.() -> Unit }),
            tint = if (!notificationItem.isEnabled) SkyTheme.skyColors.buttonDisabledBackground else SkyTheme.skyColors.searchItemTickIconTint,
        )
    }
}
