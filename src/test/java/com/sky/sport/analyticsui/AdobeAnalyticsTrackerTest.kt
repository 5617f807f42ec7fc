package com.sky.sport.analyticsui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.analyticsui.di.analytics
import com.sky.sport.analyticsui.impl.AdobeAnalyticsImpl
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.di.FakeAuthTokenDependencies
import com.sky.sport.version.AppVersion
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.annotation.Config

// The Adobe tracker the analytics module binds sends page views only while the tracker is enabled
// (consent switches it), and the page view carries the page's names with the unset fields left out.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AdobeAnalyticsTrackerTest {
    /**
     * Relaxed, so every SDK call the tracker makes returns a default value instead of failing, and
     * only the verified calls matter.
     */
    private val sdk = mockk<AdobeAnalyticsImpl>(relaxed = true)
    /**
     * koinApplication builds a graph that is not registered globally, so this test does not touch
     * any global Koin context.
     */
    private val koin = koinApplication {
        modules(analytics, module {
            single<SharedPreferences> {
                ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("adobe-test", Context.MODE_PRIVATE)
            }
            single(com.sky.sport.di.territoryHeader) { "GB" }
            single { mockk<AppVersion>(relaxed = true) }
            single<AuthTokenProvider> { FakeAuthTokenDependencies() }
            // Unconfined starts any coroutine the tracker launches at once on the calling thread,
            // rather than later on another thread.
            single<CoroutineDispatcher> { Dispatchers.Unconfined }
            // The same mock instance is bound as the SDK, so the verify blocks below see exactly
            // the calls the tracker made.
            single { sdk }
        })
    }.koin

    // the modules' singles live in their (shared) definitions until the graph closes
    @After
    fun tearDown() = koin.close()

    @Test
    fun pageViewsGoOutOnlyWhileTheTrackerIsEnabled() = runBlocking {
        val tracker = koin.get<AnalyticsTrackerContract>() as AdobeAnalyticsTracker
        val page = Analytics(local = AnalyticsSub(pageName = "home", hierarchy1 = "sport"))

        tracker.disable()
        tracker.trackPageView(page, "click", "page-view")
        verify(exactly = 0) { sdk.trackPageView(any()) }

        tracker.enable()
        tracker.trackPageView(page, "click", "page-view")
        val sent = slot<Map<String, Any>>()
        // exactly = 1 also covers the earlier call made while disabled: only the send made after
        // enable reached the SDK.
        verify(exactly = 1) { sdk.trackPageView(capture(sent)) }
        assertEquals("page-view", sent.captured["eventType"])
        @Suppress("UNCHECKED_CAST")
        val details = ((sent.captured["web"] as Map<String, Any>)["webPageDetails"] as Map<String, Any>)["pageViews"] as Map<String, Any>
        @Suppress("UNCHECKED_CAST")
        val fields = details["_welravel"] as Map<String, Any?>
        assertEquals("home", fields["pageNameLocal"])
        // The page sets no event details, so that key is missing from the map rather than present
        // with a null value.
        assertEquals(false, fields.containsKey("eventDetails"))
    }
}
