/*
 * Builds the notifications screen's first UI state from the view model's initial data and emits
 * it. Header items supply the title and subtitle, and body items of general and sports type are
 * copied with isFollowing set from the notifications manager's current tags. Nothing is emitted
 * when initialData is null.
 */
package app.notifications.ui

import com.sky.sport.common.domain.model.navigation.NotificationData
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.common.domain.model.navigation.NotificationText
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import com.sky.sport.notificationsui.viewmodel.UiState

class NotificationsInitialLoad(val viewModel: NotificationsUiViewModel)

suspend operator fun NotificationsInitialLoad.invoke() {
    /**
     * Titles keep their empty default when the header has no matching item.
     */
    var title = ""
    var subTitle = ""
    val generalNotificationsList = mutableListOf<NotificationItem>()
    val sportNotificationsList = mutableListOf<NotificationItem>()

    viewModel.initialData?.let { notifications ->
        for (item in notifications.content.header.items) {
            when (item.type) {
                NotificationText.NotificationTitleType.NotificationsTitle -> title = item.text
                NotificationText.NotificationTitleType.NotificationsSubTitle -> subTitle = item.text
                else -> {}
            }
        }

        // The tags are read once, and every item's follow check reuses them.
        val tags = viewModel.notificationsManager.tags()
        var sportTitle = ""
        // With several sports sections, their items all accumulate, but only the last section's
        // text ends up as sportTitle.
        for (item in notifications.content.body.items) {
            when (item.type) {
                NotificationData.NotificationDataType.NotificationsGeneral -> {
                    generalNotificationsList.addAll(
                        (item.data as Iterable<NotificationItem>).map {
                            it.copy(
                                isFollowing = tags.contains(it.tag),
                            )
                        },
                    )
                }
                NotificationData.NotificationDataType.NotificationsSports -> {
                    // A null section text gives an empty sports title.
                    sportTitle = (item.text ?: "")
                    sportNotificationsList.addAll(
                        (item.data as Iterable<NotificationItem>).map {
                            it.copy(
                                isFollowing = tags.contains(it.tag),
                            )
                        },
                    )
                }
                else -> {}
            }
        }

        viewModel._uiState.emit(UiState(title, subTitle, generalNotificationsList, sportTitle, sportNotificationsList))
    }
}
