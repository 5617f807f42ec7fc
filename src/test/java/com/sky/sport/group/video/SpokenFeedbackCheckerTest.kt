/*
 * Starts Koin with only the spoken-feedback module and the application context, takes the
 * SpokenFeedbackChecker from it, then flips the shadow accessibility manager's enabled and
 * touch-exploration switches and checks the result for each combination.
 */
package com.sky.sport.group.video

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.group.video.di.spokenFeedbackCheckerDependencies
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The spoken-feedback check the video launcher reads, from the Koin module AppModules includes.
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SpokenFeedbackCheckerTest {

    @After
    fun tearDown() {
        // startKoin registers a global context, and a second startKoin while one is running
        // throws, so each test must stop it.
        stopKoin()
    }

    @Test
    fun spokenFeedbackFollowsTalkBackOnlyWhenTouchExplorationIsOn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = startKoin {
            androidContext(context)
            modules(spokenFeedbackCheckerDependencies)
        }.koin
        val checker = koin.get<SpokenFeedbackChecker>()
        val manager = shadowOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)

        manager.setEnabled(true)
        manager.setTouchExplorationEnabled(true)
        assertTrue(checker.isEnabled())

        manager.setTouchExplorationEnabled(false)
        assertFalse(checker.isEnabled())

        // Touch exploration on with the service disabled still gives false, so the checker needs
        // both switches on.
        manager.setEnabled(false)
        manager.setTouchExplorationEnabled(true)
        assertFalse(checker.isEnabled())
    }
}
