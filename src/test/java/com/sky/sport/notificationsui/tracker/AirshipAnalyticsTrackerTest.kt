/*
 * Checks AirshipAnalyticsTracker against a real NotificationsManagerImpl and one preferences file.
 * The manager is initialised first, so UAirship.shared() is available to both the tracker and the
 * assertions. The tracker's flag drives Airship's privacy manager. A second tracker built on the
 * same preferences restores that state on initialise.
 */
package com.sky.sport.notificationsui.tracker

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.notifications.NotificationsManagerImpl
import com.urbanairship.UAirship
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// The Airship analytics tracker keeps its consent flag and switches Airship's analytics feature.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AirshipAnalyticsTrackerTest {

    @Test
    fun trackerFlagSwitchesAirshipAnalyticsAndIsRestoredAtStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("trackers-test", Context.MODE_PRIVATE)
        val tokens = mockk<AuthTokenProvider> { every { isLoggedInSync() } returns false }
        val manager = NotificationsManagerImpl(app, prefs, tokens)
        manager.initialise(mockk<CrashReporter>(relaxed = true))
        // Used as the feature argument of every privacyManager.isEnabled check below.
        val analyticsFeature = 16

        val tracker = AirshipAnalyticsTracker(prefs, manager)
        tracker.initialise()
        // With fresh preferences, the tracker starts disabled and Airship analytics is off.
        assertFalse(tracker.isEnabled)
        assertFalse(UAirship.shared().privacyManager.isEnabled(analyticsFeature))

        tracker.enable()
        assertTrue(UAirship.shared().privacyManager.isEnabled(analyticsFeature))

        // After the manager is initialised again, a new tracker on the same preferences turns
        // analytics back on, so the enabled flag is read from the preferences.
        manager.initialise(mockk<CrashReporter>(relaxed = true))
        AirshipAnalyticsTracker(prefs, manager).initialise()
        assertTrue(UAirship.shared().privacyManager.isEnabled(analyticsFeature))

        // The first tracker instance can still switch the feature off after the second one has
        // initialised.
        tracker.disable()
        assertFalse(tracker.isEnabled)
        assertFalse(UAirship.shared().privacyManager.isEnabled(analyticsFeature))
    }
}
