/*
 * Checks how PlayoutResponse.fromUrlAndType builds a response from stream URLs and a playback
 * type. The first URL becomes the session's stream URL and each later URL becomes a CDN endpoint.
 * Linear and VOD pick the live or VOD response class, and Download is rejected with
 * IllegalArgumentException.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.DrmType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A playout built from plain stream URLs (live streams, downloads of known URLs): session, CDNs and protection. */
class PlayoutResponseTest {

    @Test
    fun `the first URL is the stream, the rest become CDNs, the asset type picks the response`() {
        // The first URL, under a/, is expected as the stream. The second, under b/, is expected as
        // the only endpoint, named None. Widevine sets both the protection type and the asset's
        // protection capability.
        val live = PlayoutResponse.fromUrlAndType(
            listOf("https://127.0.0.1/a/live.mpd", "https://127.0.0.1/b/live.mpd"), PlaybackType.Linear, null,
            DrmType.Widevine, "https://127.0.0.1/licence"
        )
        assertTrue(live is LivePlayoutResponse)
        assertEquals("https://127.0.0.1/a/live.mpd", live.session.streamUrl)
        assertEquals(listOf(OVP.Cdn(url = "https://127.0.0.1/b/live.mpd", name = "None")), live.asset!!.endpoints)
        assertEquals(OVP.Capabilities(transport = "DASH", protection = "Widevine"), live.asset!!.format)
        assertEquals(DrmType.Widevine, live.protection.type)
        assertEquals("https://127.0.0.1/licence", live.protection.licenceAcquisitionUrl)

        val vod = PlayoutResponse.fromUrlAndType("https://127.0.0.1/vod.m3u8", PlaybackType.VOD, null)
        assertTrue(vod is VodPlayoutResponse)
        assertNull(vod.bookmark)
        // When no DRM type is passed, the protection type is expected to be None, as this Preview
        // case shows.
        assertEquals(DrmType.None, PlayoutResponse.fromUrlAndType("https://127.0.0.1/p.mpd", PlaybackType.Preview, null).protection.type)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `downloads are not built from URLs`() {
        PlayoutResponse.fromUrlAndType("https://127.0.0.1/d.mpd", PlaybackType.Download, null)
    }
}
