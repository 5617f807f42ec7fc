/*
 * Emits a copy of the given UI state in which only the general and sports notification lists are
 * replaced. The titles carry over unchanged, and invoke must run in a coroutine because emit
 * suspends.
 */
package app.notifications.ui

import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import com.sky.sport.notificationsui.viewmodel.UiState

class NotificationsUiStateEmit(
    val viewModel: NotificationsUiViewModel,
    val uiState: UiState,
    val generalItems: List<NotificationItem>,
    val sportsItems: List<NotificationItem>,
)

suspend operator fun NotificationsUiStateEmit.invoke() {
    viewModel._uiState.emit(
        uiState.copy(
            notificationItemsGeneral = generalItems,
            notificationItemsSports = sportsItems,
        ),
    )
}
