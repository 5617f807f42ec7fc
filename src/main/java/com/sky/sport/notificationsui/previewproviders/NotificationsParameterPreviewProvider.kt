/*
 * Supplies Compose previews with one sample segmented-notifications screen: a header holding a
 * title and a subtitle, and a body with a general group and a sports group of toggle rows. Each
 * row is a copy of a single template item with selected fields overridden, so shared defaults such
 * as the icon, the content description and the enabled flag are set in one place.
 */
package com.sky.sport.notificationsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import com.sky.sport.common.domain.model.navigation.MenuSubItem.SegmentedNotifications
import com.sky.sport.common.domain.model.navigation.NotificationBody
import com.sky.sport.common.domain.model.navigation.NotificationContent
import com.sky.sport.common.domain.model.navigation.NotificationData
import com.sky.sport.common.domain.model.navigation.NotificationData.NotificationDataType.NotificationsGeneral
import com.sky.sport.common.domain.model.navigation.NotificationData.NotificationDataType.NotificationsSports
import com.sky.sport.common.domain.model.navigation.NotificationHeader
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.common.domain.model.navigation.NotificationItemContentDescription
import com.sky.sport.common.domain.model.navigation.NotificationText
import com.sky.sport.common.domain.model.navigation.NotificationText.NotificationTitleType.NotificationsSubTitle
import com.sky.sport.common.domain.model.navigation.NotificationText.NotificationTitleType.NotificationsTitle

/**
 * A preview function takes each SegmentedNotifications from values as a parameter tagged with this
 * provider class.
 */
class NotificationsParameterPreviewProvider : PreviewParameterProvider<SegmentedNotifications> {

    /**
     * Template for every row below: all rows inherit isEnabled = true and isFollowing = false
     * unless a copy overrides them, and each copy sets its own tag so that no two rows share one.
     */
    private val notificationItem = NotificationItem(
        text = "Breaking news",
        description = "The biggest stories across all sports",
        icon = EntityIcon("", ""),
        tag = "the urban airship segment notification",
        isEnabled = true,
        isFollowing = false,
        contentDescription = NotificationItemContentDescription("", "")
    )


    /**
     * A custom getter, so the whole tree and every copy are rebuilt each time values is read; the
     * sequence holds a single element, so the tooling renders one variant.
     */
    override val values: Sequence<SegmentedNotifications>
        get() {
            // Only two rows start followed: the live row in the general group and Football in
            // sports, so each group shows both toggle states. The general group names its data
            // argument and leaves the second parameter out, while the sports group passes "Sports"
            // in that position. Sports rows keep list order, which puts MMA (33_6) before Golf
            // (33_5).
            return listOf(
                SegmentedNotifications(
                    label = "Notifications",
                    content = NotificationContent(
                        NotificationHeader(
                            listOf(
                                NotificationText(NotificationsTitle, "Find out first"),
                                NotificationText(
                                    NotificationsSubTitle,
                                    "Turn on notifications so you never miss a moment. You can pause or manage them at any time."
                                )
                            )
                        ),
                        NotificationBody(
                            listOf(
                                NotificationData(
                                    NotificationsGeneral,
                                    data = listOf(
                                        notificationItem.copy(tag = "breaking_news"),
                                        notificationItem.copy(
                                            text = "Live on Example TV",
                                            description = "Alerts for live sport starting soon",
                                            tag = "live_news",
                                            isFollowing = true
                                        )
                                    )
                                ),
                                NotificationData(
                                    NotificationsSports,
                                    "Sports",
                                    listOf(
                                        notificationItem.copy(text = "Football", tag = "33_0", isFollowing = true),
                                        notificationItem.copy(text = "F1", tag = "33_1"),
                                        notificationItem.copy(text = "Cricket", tag = "33_2"),
                                        notificationItem.copy(text = "Darts", tag = "33_3"),
                                        notificationItem.copy(text = "Boxing", tag = "33_4"),
                                        notificationItem.copy(text = "MMA", tag = "33_6"),
                                        notificationItem.copy(
                                            text = "Golf",
                                            tag = "33_5",
                                            contentDescription = NotificationItemContentDescription("", "")
                                        )
                                    )
                                ),

                                )
                        )
                    )
                )
            )
                .asSequence()
        }
}
