/*
 * Holds the state of the notifications screen. The repository's segmented data is read once at
 * construction, split into title, subtitle, general items and sports items, and published through
 * uiState. A toggle first asks the supplied permission callback. Only when it returns true are the
 * matching items flipped, each flip written to NotificationsManager, and a new UiState emitted.
 * uiState stays null until the first mapping finishes, and toggles made before then do nothing.
 */
package com.sky.sport.notificationsui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NotificationData
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.common.domain.model.navigation.NotificationText
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationsUiViewModel(
    notificationsUiRepository: NotificationsUiRepository,
    internal val notificationsManager: NotificationsManager,
    private val notificationPermissions: NotificationPermissions,
) : ViewModel() {
    internal val _uiState = MutableStateFlow<UiState?>(null)
    internal val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    /**
     * Read once when the view model is created, and refreshUiState maps this same value again
     * without asking the repository. A null value leaves uiState at null.
     */
    var initialData: MenuSubItem.SegmentedNotifications? = notificationsUiRepository.getScreenData()

    init {
        mapInitialUiState()
    }

    private fun mapInitialUiState() {
        viewModelScope.launch {
            // With no screen data nothing is emitted, so uiState keeps its current value.
            val segmentedNotifications = initialData ?: return@launch
            var title = ""
            var subtitle = ""
            var followingTitle = ""
            var notificationItemsGeneral = emptyList<NotificationItem>()
            var notificationItemsSports = emptyList<NotificationItem>()
            // When several header items share a type, the last one wins; other types are ignored.
            segmentedNotifications.content.header.items.forEach { notificationText ->
                when (notificationText.type) {
                    NotificationText.NotificationTitleType.NotificationsTitle -> title = notificationText.text
                    NotificationText.NotificationTitleType.NotificationsSubTitle -> subtitle = notificationText.text
                    else -> Unit
                }
            }
            // Body sections follow the same last-wins rule, and a sports section with null text
            // gives an empty followingTitle.
            segmentedNotifications.content.body.items.forEach { notificationData ->
                when (notificationData.type) {
                    NotificationData.NotificationDataType.NotificationsGeneral -> notificationItemsGeneral = notificationData.data
                    NotificationData.NotificationDataType.NotificationsSports -> {
                        followingTitle = notificationData.text.orEmpty()
                        notificationItemsSports = notificationData.data
                    }
                    else -> Unit
                }
            }
            // The whole state is replaced in one assignment, so collectors never see a partly
            // built UiState.
            _uiState.value = UiState(title, subtitle, notificationItemsGeneral, followingTitle, notificationItemsSports)
        }
    }

    /**
     * Rebuilds from initialData, so isFollowing flips made since construction are lost from
     * uiState even though NotificationsManager has already received them.
     */
    fun refreshUiState() = mapInitialUiState()

    fun toggleItemSelectionState(
        notificationListItem: NotificationItem,
        areNotificationsEnabledAndIfNotEnableCallback: (NotificationPermissions) -> Boolean,
    ) {
        // A false result from the callback leaves both uiState and NotificationsManager untouched.
        if (!areNotificationsEnabledAndIfNotEnableCallback(notificationPermissions)) {
            return
        } else {
            val notificationUiState = this._uiState.value ?: return
            // Items are matched by tag, so every item with that tag in either list flips, each
            // with its own setNotificationTag call. For example, an item with isFollowing = true
            // becomes false and the manager is told false.
            val general = notificationUiState.notificationItemsGeneral.map { item ->
                if (item.tag == notificationListItem.tag) {
                    notificationsManager.setNotificationTag(item.tag, !item.isFollowing)
                    item.copy(isFollowing = !item.isFollowing)
                } else {
                    item
                }
            }
            val sports = notificationUiState.notificationItemsSports.map { item ->
                if (item.tag == notificationListItem.tag) {
                    notificationsManager.setNotificationTag(item.tag, !item.isFollowing)
                    item.copy(isFollowing = !item.isFollowing)
                } else {
                    item
                }
            }
            // The new state is built from the snapshot read above, so it overwrites whatever
            // uiState holds when this coroutine runs.
            viewModelScope.launch {
                _uiState.value = notificationUiState.copy(
                    notificationItemsGeneral = general,
                    notificationItemsSports = sports,
                )
            }
        }
    }
}
