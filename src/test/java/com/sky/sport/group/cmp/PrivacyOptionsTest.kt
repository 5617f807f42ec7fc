package com.sky.sport.group.cmp

import com.adobe.marketing.mobile.Edge
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.group.ProgramRule
import com.sky.sport.group.StartApplication
import com.sky.sport.navigation.Routes
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.io.File

/**
 * Consent from the program's start: the consent check at start answers for no vendor; More -> Privacy options hands
 * the user's request to the CMP (the consent library's privacy manager), whose answer switches the tracker of each
 * accepted vendor (the analytics SDK opted back in), and the CMP's end returns to the first screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class PrivacyOptionsTest {

    @get:Rule
    val program = ProgramRule()

    @After
    fun noVendorAccepted() {
        GDPRConsentLib.acceptedVendorsForStandIn = ArrayList()
    }

    @Test
    fun privacyOptionsAsksTheCmpWhoseAnswerSwitchesTheTrackersAndReturnsHome() {
        val config = File("../stubs/gateway/data/config.json").readText()
            .replace("\"siteName\": \"app.example\"", "\"siteName\": \"app.example\", \"vendorIds\": {\"firebase\": \"vendor-firebase\", \"adobe\": \"vendor-adobe\"}")
        program.gateway.handle("/config") { GatewayStandIn.Answer.json(config) }
        val firebase = GlobalContext.get().get<FirebaseAnalyticsTracker>()
        program.launch()
        program.waitForText("Story one")
        assertFalse(firebase.isEnabled)

        GDPRConsentLib.acceptedVendorsForStandIn = arrayListOf("vendor-firebase", "vendor-adobe")
        program.click("More")
        program.click("Privacy options")
        assertEquals(Routes.PrivacyOptions.route, program.currentEntry()?.destination?.route)
        program.waitUntil { program.currentEntry()?.destination?.route == Routes.Home.route }
        assertTrue(firebase.isEnabled)
        // the analytics SDK, opted out at the start before any consent, is opted back in: the next page view goes out
        Edge.sentEvents.clear()
        program.click("More")
        program.waitUntil { Edge.sentEvents.toList().isNotEmpty() }
    }
}
