/*
 * Checks StitchedUtils' conversions between content positions and positions in a stream with SSAI
 * breaks stitched in, all in milliseconds. The helpers build unwatched ads and breaks whose total
 * duration is the sum of their ads' durations. Each test traces worked numbers through one
 * conversion.
 */
package com.sky.core.player.sdk.shared

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdOrigin
import com.sky.core.player.addon.common.ads.AdPlayerType
import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.AdSource
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.AdStreamType
import com.sky.core.player.addon.common.ads.AdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Live streaming with stitched (SSAI) ads: mapping between content and stitched positions. */
class StitchedUtilsTest {

    private fun ad(id: String, duration: Long) =
        AdData(name = id, identifier = id, advertiser = null, duration = duration, status = AdStatus.Unwatched, positionWithinAdBreak = null)

    /**
     * The identifier is "break-" followed by the start time; every break uses the same mid-roll
     * position and an SSAI origin.
     */
    private fun adBreak(start: Long, type: AdStreamType, vararg durations: Long) = AdBreakData.Original(
        identifier = "break-$start", ads = durations.mapIndexed { i, d -> ad("ad-$start-$i", d) }, totalDuration = durations.sum(),
        positionWithinStream = AdPosition(0, 1, AdPositionType.MidRoll), playerType = AdPlayerType.Main,
        streamType = type, startTime = start, eventSource = AdOrigin(AdType.SSAI, AdSource.Freewheel)
    )

    @Test
    fun `content positions move past the ads of the breaks already reached`() {
        val breaks = listOf(adBreak(0, AdStreamType.Separate, 30_000), adBreak(60_000, AdStreamType.Separate, 20_000))
        // Content 60_000 adds only the first break, 60_000 + 30_000 = 90_000, since the second
        // break starts exactly there; 90_000 adds both, 90_000 + 50_000 = 140_000; 100_000
        // stitched minus both breaks' 50_000 leaves 50_000.
        assertEquals(90_000L, StitchedUtils.convertMainContentToStitchedPositionInMillis(breaks, 60_000))
        assertEquals(140_000L, StitchedUtils.convertMainContentToStitchedPositionInMillis(breaks, 90_000))
        assertEquals(50_000L, StitchedUtils.getDurationWithoutStitchedAds(breaks, 100_000))
    }

    @Test
    fun `a stitched position inside a break names the ad and its offsets, one past it the content time`() {
        val breaks = listOf(adBreak(10_000, AdStreamType.InStream, 5_000, 5_000))

        // Stitched 17_000 is 7_000 into the break at 10_000, and 2_000 into its second ad, which
        // starts 5_000 in; content time stays at the break start.
        val inAd = StitchedUtils.convertStitchedToMainContentPositionMillis(breaks, 17_000)
        assertEquals(10_000L, inAd.mainContentPlaybackTimeMS)
        assertEquals(2_000L, inAd.adStatus!!.adPlaybackTimeMS)
        assertEquals(7_000L, inAd.adStatus.adBreakPlaybackTimeMS)
        assertSame(breaks[0].ads[1], inAd.adStatus.ad)

        // Stitched 30_000 is past the break's end at 20_000, so content time is 30_000 − 10_000 =
        // 20_000 with no ad.
        val after = StitchedUtils.convertStitchedToMainContentPositionMillis(breaks, 30_000)
        assertEquals(20_000L, after.mainContentPlaybackTimeMS)
        assertNull(after.adStatus)
    }

    @Test
    fun `a break at the very start counts only when asked to`() {
        val breaks = listOf(adBreak(0, AdStreamType.InStream, 5_000))
        // At stitched 0 a break starting at 0 gives no ad unless inclusiveAdBreaks is true, and
        // then the ad is at 0 ms.
        assertNull(StitchedUtils.convertStitchedToMainContentPositionMillis(breaks, 0).adStatus)
        assertEquals(0L, StitchedUtils.convertStitchedToMainContentPositionMillis(breaks, 0, inclusiveAdBreaks = true).adStatus!!.adPlaybackTimeMS)
    }

    @Test
    fun `SSAI breaks move back by the ads of earlier breaks`() {
        // Input is out of order; the output is in start order, the later break moving back by the
        // earlier break's 30_000 from 70_000 to 40_000, and originalStartTime keeps each stitched
        // start.
        val normalised = StitchedUtils.normaliseSSAIAdBreaksToContentTime(
            listOf(adBreak(70_000, AdStreamType.InStream, 20_000), adBreak(10_000, AdStreamType.InStream, 30_000))
        )
        assertEquals(listOf(10_000L, 40_000L), normalised.map { it.startTime })
        assertEquals(listOf(10_000L, 70_000L), normalised.map { it.originalStartTime })
    }
}
