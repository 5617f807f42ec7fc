package com.sky.sport.group.cmp

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.cmpdata.BffSourcepoint
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.group.cmp.di.koinCmpDependencies
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The consent prompt. CmpManager comes from the CMP module and is set up from the config's consent settings;
// the consent library (a stand-in) answers with the accepted vendors, each tracker is switched by its vendor id and
// the consent screen closes.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ConsentTest {
    /**
     * Holds its switch in isEnabled, so the assertions read what the manager did to each tracker.
     */
    private class FakeTracker(override val vendorId: String, override var isEnabled: Boolean) : Tracker {
        override fun initialise() = Unit
        override fun enable() { isEnabled = true }
        override fun disable() { isEnabled = false }
    }

    /**
     * Each tracker starts in the state opposite to the expected one where a change is expected:
     * analytics off to be enabled, ads on to be disabled, noVendor on and expected to stay on.
     */
    private val analytics = FakeTracker("vendor-analytics", isEnabled = false)
    private val ads = FakeTracker("vendor-ads", isEnabled = true)
    private val noVendor = FakeTracker("", isEnabled = true)
    /**
     * Relaxed mock with only all() stubbed, so the manager sees exactly these three trackers.
     */
    private val trackers = mockk<Trackers>(relaxed = true) { every { all() } returns listOf(analytics, ads, noVendor) }
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("cmp-test", Context.MODE_PRIVATE)
    /**
     * A koinApplication graph is not the global one, so the test resolves from this koin and must
     * close it itself.
     */
    private val koin = koinApplication {
        modules(koinCmpDependencies, module {
            single { trackers }
            single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
            single<SharedPreferences> { prefs }
        })
    }.koin
    private val consent = ConsentManagement(BffSourcepoint(accountId = 1, privacyManagerId = "pm-1", propertyId = 2, siteName = "site"))

    @After
    fun tearDown() {
        GDPRConsentLib.acceptedVendorsForStandIn = ArrayList()
        // the modules' singles live in their (shared) definitions until the graph closes
        koin.close()
    }

    @Test
    fun theConsentAnswerSwitchesEachTrackerByItsVendor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = koin.get<CmpManagerImpl>()
        assertTrue(koin.get<CmpManager>() === manager)
        var navigatedUp = false
        manager.setUpCmp(activity, consent) { navigatedUp = true }
        // Set after setUpCmp and before cmpPrompt, so the prompt's answer carries only
        // "vendor-analytics".
        GDPRConsentLib.acceptedVendorsForStandIn = arrayListOf("vendor-analytics")

        manager.cmpPrompt(userRequested = false) { ConsentPadding(top = 10, bottom = 20, left = 0, right = 0) }
        // The answer is delivered through the main looper; without idling it no tracker would be
        // switched yet.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(analytics.isEnabled)
        assertFalse(ads.isEnabled)
        assertTrue(noVendor.isEnabled)
        assertEquals(listOf("vendor-analytics"), com.welravel.sourcepoint.ConsentUtils().getConsentVendors(androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)))
        assertTrue(navigatedUp)
    }
}
