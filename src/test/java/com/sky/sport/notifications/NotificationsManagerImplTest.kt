/*
 * Builds NotificationsManagerImpl on the Robolectric application with its own preferences file and
 * a fixed-token AuthTokenProvider, then calls initialise. The test then reads Airship's push
 * manager, the manager's tags and the system NotificationManager. Tokens(null) stands for logged
 * out and any token for logged in. The second test changes the system setting and the channel
 * between two initialise calls on one manager, so each initialise reads the system state afresh.
 */
package com.sky.sport.notifications

import com.sky.sport.crashreporter.di.FakeCrashReporter
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Push start-up (login tags, default tags once, the Sky Sports channel) and the sync of
// Airship user notifications with the system setting.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NotificationsManagerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("notifications-test", Context.MODE_PRIVATE)
    private val systemNotifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Only the login checks are derived from the token. The wholesale token is always null, and
     * saving or removing does nothing.
     */
    private class Tokens(private val token: String?) : AuthTokenProvider {
        override fun loadAccessTokenSync() = token
        override fun isLoggedInSync() = token != null
        override fun loadAccessToken(): Flow<String?> = flowOf(token)
        override fun isLoggedIn(): Flow<Boolean> = flowOf(token != null)
        override fun loadWholesaleProviderTokenSync(): String? = null
        override fun loadWholesaleProviderToken(): Flow<String?> = flowOf(null)
        override fun removeTokenFromStore() {}
        override fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?) {}
    }

    private val crashReporter = FakeCrashReporter()

    /**
     * Reads Airship's own user-notifications flag rather than asking the manager.
     */
    private fun userNotificationsEnabled() = UAirship.shared().pushManager.getUserNotificationsEnabled()

    @Test
    fun startUpTagsTheLoginStateAndAddsTheDefaultTagsOnce() {
        val manager = NotificationsManagerImpl(app, prefs, Tokens(token = null))
        manager.initialise(crashReporter)

        // With no token and system notifications allowed, start-up gives logged_out plus both
        // default tags.
        assertEquals(setOf("logged_out", BREAKING_NEWS_TAG, LIVE_ON_SKY_TAG), manager.tags())
        assertTrue(userNotificationsEnabled())
        assertEquals(SKY_NOTIFICATION_CHANNEL_NAME, systemNotifications.getNotificationChannel(SKY_NOTIFICATION_CHANNEL_ID).name)

        // Switching to logged in replaces logged_out. The later enableNotifications(true) does not
        // bring back the removed BREAKING_NEWS_TAG, so the expected set is logged_in plus
        // LIVE_ON_SKY_TAG.
        manager.addLoggedInTag()
        manager.setNotificationTag(BREAKING_NEWS_TAG, false)
        manager.enableNotifications(true)
        assertEquals(setOf("logged_in", LIVE_ON_SKY_TAG), manager.tags())
    }

    @Test
    fun startUpFollowsTheSystemSettingAndTheChannel() {
        // With the system setting off before start-up, user notifications stay off and the only
        // tag is the login tag, with no defaults.
        shadowOf(systemNotifications).setNotificationsEnabled(false)
        val manager = NotificationsManagerImpl(app, prefs, Tokens(token = "token"))
        manager.initialise(crashReporter)
        assertFalse(userNotificationsEnabled())
        assertEquals(setOf("logged_in"), manager.tags())

        shadowOf(systemNotifications).setNotificationsEnabled(true)
        // Deleting and recreating the channel replaces it with one at IMPORTANCE_NONE. After the
        // second initialise, notifications stay off even though the system setting is back on.
        systemNotifications.deleteNotificationChannel(SKY_NOTIFICATION_CHANNEL_ID)
        systemNotifications.createNotificationChannel(
            NotificationChannel(SKY_NOTIFICATION_CHANNEL_ID, SKY_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE)
        )
        manager.initialise(crashReporter)
        assertFalse(userNotificationsEnabled())
    }
}
