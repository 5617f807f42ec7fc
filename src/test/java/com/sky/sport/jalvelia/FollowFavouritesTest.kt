package com.sky.sport.jalvelia

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.io.File

/**
 * Follow your favourites from the program's start: the home screen's preferences rail holds an add button whose link is a preference
 * screens document; MainActivity opens it on the peldaLio graph's follow-favourites route, where a team is followed
 * and saved to the screens' postUrl (the preference stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class FollowFavouritesTest {

    @get:Rule
    val program = ProgramRule()

    private val preferences = program.gateway.preferences()

    @Before
    fun followRail() {
        program.gateway.handle("/screens/home") { GatewayStandIn.Answer.json(File("../stubs/gateway/data/screens/follow-rail.json").readText()) }
    }

    private fun followTeamTwoFromTheRailAndSave() {
        program.click(hasContentDescription("Add teams", substring = true))
        program.click(hasTestTag("1SearchItemFollowButtonComponent"))
        // the followed team joins the rail above the search
        program.waitUntil { program.onAllNodes(hasContentDescription("Team Two, 1 of 1")).fetchSemanticsNodes().isNotEmpty() }
        program.click("Save")
    }

    @Test
    fun aTeamFollowedFromTheRailsAddButtonIsSavedToTheScreensPostUrl() {
        program.launch()
        followTeamTwoFromTheRailAndSave()
        program.waitUntil { preferences.following().isNotEmpty() }

        assertEquals(listOf("team-2"), preferences.following())
    }
}
