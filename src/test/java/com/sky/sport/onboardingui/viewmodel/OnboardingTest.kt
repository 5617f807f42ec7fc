package com.sky.sport.onboardingui.viewmodel

import android.content.SharedPreferences
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Onboarding from the program's start: a user who hasn't been through onboarding starts on its route, which shows the
 * config's onboarding document (the gateway stand-in's data/preferences/onboarding.json); its Get started opens the
 * document's select screen, where a team is followed and saved to the document's postUrl (the preference stand-in);
 * onboarding is then kept as done and the first bottom-nav screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class OnboardingTest {

    @get:Rule
    val program = ProgramRule()

    private val preferences = program.gateway.preferences()

    @Test
    fun aFirstStartGoesThroughOnboardingToTheSavedTeamAndThenHome() {
        val settings = GlobalContext.get().get<SharedPreferences>()
        settings.edit().remove(ONBOARDING_PREFS_KEY).commit()

        program.launch()
        program.waitForText("Follow the teams you care about")
        program.click("Get started")
        program.click(hasTestTag("1SearchItemFollowButtonComponent"))
        program.waitUntil { program.onAllNodes(hasContentDescription("Team Two, 1 of 1")).fetchSemanticsNodes().isNotEmpty() }
        program.click("Save")

        program.waitUntil { preferences.following().isNotEmpty() }
        assertEquals(listOf("team-2"), preferences.following())
        program.waitForText("Story one")
        assertTrue(settings.getBoolean(ONBOARDING_PREFS_KEY, false))
    }
}
