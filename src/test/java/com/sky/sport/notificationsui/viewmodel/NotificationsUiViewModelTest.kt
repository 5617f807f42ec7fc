/*
 * Builds NotificationsUiViewModel from a hand-made SegmentedNotifications screen and a real
 * NotificationsManagerImpl, then toggles items with the POST_NOTIFICATIONS permission first
 * denied, then granted. After each toggle, the main looper is idled before checking both the
 * manager's tags and uiState, because the view model publishes through it. The permission check is
 * a lambda that asks NotificationPermissions about the application, so it follows whatever
 * Robolectric currently grants.
 */
package com.sky.sport.notificationsui.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NotificationBody
import com.sky.sport.common.domain.model.navigation.NotificationContent
import com.sky.sport.common.domain.model.navigation.NotificationData
import com.sky.sport.common.domain.model.navigation.NotificationHeader
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.common.domain.model.navigation.NotificationItemContentDescription
import com.sky.sport.common.domain.model.navigation.NotificationText
import com.sky.sport.commonui.permissions.NotificationPermissionsImpl
import com.sky.sport.notifications.NotificationsManagerImpl
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The notification preferences screen's toggles set and remove the push tags, and nothing changes while
// the system permission is off.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NotificationsUiViewModelTest {

    /**
     * Builds items with the tag doubling as the text. isFollowing holds the state before a toggle,
     * so toggling item("team_1", false) should leave team_1 followed.
     */
    private fun item(tag: String, following: Boolean) =
        NotificationItem(text = tag, tag = tag, contentDescription = NotificationItemContentDescription("on", "off"), isFollowing = following)

    @Test
    fun togglesSetAndRemoveTagsOnlyWithThePermission() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Only isLoggedInSync is stubbed, and it returns false, so start-up tags the user logged
        // out.
        val manager = NotificationsManagerImpl(app, app.getSharedPreferences("notifications-ui-test", Context.MODE_PRIVATE),
            mockk { every { isLoggedInSync() } returns false })
        manager.initialise(mockk(relaxed = true))
        // Two sections. The general one holds breaking_news, already followed. The sports one,
        // titled "Following", holds team_1, not followed.
        val screen = MenuSubItem.SegmentedNotifications(
            label = "Notifications",
            content = NotificationContent(
                header = NotificationHeader(listOf(
                    NotificationText(NotificationText.NotificationTitleType.NotificationsTitle, "Notifications"),
                    NotificationText(NotificationText.NotificationTitleType.NotificationsSubTitle, "Choose what we send"),
                )),
                body = NotificationBody(listOf(
                    NotificationData(NotificationData.NotificationDataType.NotificationsGeneral, data = listOf(item("breaking_news", true))),
                    NotificationData(NotificationData.NotificationDataType.NotificationsSports, "Following", listOf(item("team_1", false))),
                )),
            ),
        )
        // uiState is empty until the main looper runs, which is why the `!!` reads come after
        // idle().
        val viewModel = NotificationsUiViewModel(NotificationsUiRepository(screen), manager, NotificationPermissionsImpl(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Following", viewModel.uiState.value!!.followingTitle)
        // The toggle is handed this check rather than a fixed answer, so each call sees the
        // permission Robolectric holds at that moment.
        val askSystem = { permissions: com.sky.sport.commonui.permissions.NotificationPermissions -> permissions.areNotificationsEnabled(app) }

        // With the permission denied, the toggle neither adds the tag nor flips the item's
        // isFollowing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        viewModel.toggleItemSelectionState(item("team_1", false), askSystem)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("team_1" in manager.tags())
        assertFalse(viewModel.uiState.value!!.notificationItemsSports.single().isFollowing)

        // Once granted, both toggles apply: team_1 is added and followed, and breaking_news is
        // removed and unfollowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        viewModel.toggleItemSelectionState(item("team_1", false), askSystem)
        viewModel.toggleItemSelectionState(item("breaking_news", true), askSystem)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("team_1" in manager.tags())
        assertFalse("breaking_news" in manager.tags())
        assertTrue(viewModel.uiState.value!!.notificationItemsSports.single().isFollowing)
        assertFalse(viewModel.uiState.value!!.notificationItemsGeneral.single().isFollowing)
    }
}
