/*
 * Robolectric tests that drive LivePrerollEventHandler with media item transitions and compare the
 * events it passes to a recording subscription manager. Ad items carry their break and ad ids in
 * the ads configuration, while the content item has none. Each test checks the whole ordered list
 * of events.
 */
package com.comcast.helio.ads.livepreroll

import android.app.Application
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.comcast.helio.source.dash.AdIdInfo
import com.comcast.helio.subscription.AdBreakCompleteEvent
import com.comcast.helio.subscription.AdBreakStartedEvent
import com.comcast.helio.subscription.AdCompleteEvent
import com.comcast.helio.subscription.AdStartedEvent
import com.comcast.helio.subscription.Event
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.LivePrerollCompleteEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Live streaming: the ad events the live preroll playlist sends as it moves from ad to ad and on to the content. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LivePrerollEventHandlerTest {

    /**
     * JUnit creates a new test instance for each method, so each test starts with an empty list.
     */
    private val events = mutableListOf<Event>()
    private val manager = object : EventSubscriptionManager {
        override fun handleEvent(event: Event) {
            events.add(event)
        }
    }

    /**
     * The break and ad ids go into the ads configuration as an AdIdInfo, which is where the
     * handler can read them.
     */
    private fun ad(breakId: String, adId: String) = MediaItem.Builder()
        .setUri("http://127.0.0.1/$breakId/$adId.mpd")
        .setAdsConfiguration(
            MediaItem.AdsConfiguration.Builder(Uri.parse("http://127.0.0.1/ads")).setAdsId(AdIdInfo(breakId, adId)).build()
        )
        .build()

    /**
     * This item has no ads configuration, and the tests expect a transition to it to end the
     * preroll.
     */
    private val content = MediaItem.fromUri("http://127.0.0.1/live.mpd")

    @Test
    fun `two breaks of ads then the content give the start and complete events in order`() {
        val handler = LivePrerollEventHandler(manager)
        val reason = Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
        handler.onMediaItemTransition(ad("b1", "a1"), reason)
        handler.onMediaItemTransition(ad("b1", "a2"), reason)
        handler.onMediaItemTransition(ad("b2", "a3"), reason)
        handler.onMediaItemTransition(content, reason)

        // In this trace, a1 opens break b1. Moving to a2 completes only a1. Moving to b2's a3
        // completes a2 and then b1 before b2 starts. The content completes a3 and b2, then ends
        // the preroll under the last break's id.
        assertEquals(
            listOf(
                AdBreakStartedEvent("b1"), AdStartedEvent("b1", "a1"),
                AdCompleteEvent("b1", "a1"), AdStartedEvent("b1", "a2"),
                AdCompleteEvent("b1", "a2"), AdBreakCompleteEvent("b1"),
                AdBreakStartedEvent("b2"), AdStartedEvent("b2", "a3"),
                AdCompleteEvent("b2", "a3"), AdBreakCompleteEvent("b2"),
                LivePrerollCompleteEvent("b2")
            ),
            events
        )
    }

    @Test
    fun `an errored ad sends no complete event and content straight away still ends the preroll`() {
        // The errored-ad data names b1/a1, so arriving at a2 of the same break emits no break
        // start and no completion for a1.
        val handler = LivePrerollEventHandler(manager, HelioErroredAdData("b1", "a1"))
        handler.onMediaItemTransition(ad("b1", "a2"), Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        handler.onMediaItemTransition(content, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        assertEquals(
            listOf(AdStartedEvent("b1", "a2"), AdCompleteEvent("b1", "a2"), AdBreakCompleteEvent("b1"), LivePrerollCompleteEvent("b1")),
            events
        )

        // The list is shared, so it is cleared to check the second handler's events on their own.
        events.clear()
        // No ad was ever seen here, so the preroll completes with NO_VALUE as its break id.
        LivePrerollEventHandler(manager).onMediaItemTransition(content, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        assertEquals(listOf(LivePrerollCompleteEvent(NO_VALUE)), events)
    }
}
