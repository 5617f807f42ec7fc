/*
 * Drives FirebaseCrashReporter over a relaxed mockk of FirebaseCrashlyticsImpl and real
 * Robolectric SharedPreferences. It checks that exceptions and logs reach Crashlytics only between
 * enable() and disable(), and that a second reporter built on the same preferences applies the
 * enabled choice again when initialise() runs.
 */
package com.sky.sport.crashreporter

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.crashreporter.impl.FirebaseCrashlyticsImpl
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Crash reports reach Crashlytics only while the reporter is enabled (consent), and the
// stored choice is applied again at start.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FirebaseCrashReporterTest {

    @Test
    fun reportsOnlyWhileEnabledAndRestoresTheStoredChoice() {
        val prefs = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences("crash-test", Context.MODE_PRIVATE)
        // Relaxed, so the reporter's calls need no stubbing. Every verify below counts all calls
        // made during the whole test, including calls from the second reporter.
        val crashlytics = mockk<FirebaseCrashlyticsImpl>(relaxed = true)
        val reporter = FirebaseCrashReporter(prefs, crashlytics)
        val failure = IllegalStateException("boom")

        reporter.initialise()
        assertFalse(reporter.isEnabled)
        reporter.recordException(failure)
        verify(exactly = 0) { crashlytics.recordException(any()) }

        reporter.enable()
        reporter.recordException(failure)
        reporter.recordLog("step")
        verify { crashlytics.enableCrashReporting(true) }
        verify { crashlytics.recordException(failure) }
        verify { crashlytics.recordLog("step") }

        // A fresh reporter on the same preferences file has to pick up the stored choice. Its
        // initialise call is the second enableCrashReporting(true); the first came from enable().
        FirebaseCrashReporter(prefs, crashlytics).initialise()
        verify(exactly = 2) { crashlytics.enableCrashReporting(true) }

        reporter.disable()
        reporter.recordLog("after")
        verify(exactly = 0) { crashlytics.recordLog("after") }
        assertTrue(!reporter.isEnabled)
    }
}
