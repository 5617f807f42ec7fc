/*
 * Plain JUnit tests of the AdBreakData and AdData rules, built from small fixtures in which each
 * break holds two ads that split its total duration. They cover converting separate start times to
 * stitched ones and back, the in-stream and SSAI-modified cases, the cue duration deficit, ad
 * offsets inside a break, the VAM preroll check and values read from the FreeWheel extension.
 */
package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.metadata.CreativeParameter
import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.addon.common.metadata.MarketUnifiedAdIdParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules of ad breaks that live streaming and ad insertion rest on: start-time conversions and durations. */
class AdBreakDataRulesTest {

    /**
     * Each fixture ad claims to be one of two in a mid-roll, and index places it within the break.
     */
    private fun ad(id: String, duration: Long, index: Int) = AdData(
        name = id, identifier = id, advertiser = null, duration = duration,
        status = AdStatus.Unwatched, positionWithinAdBreak = AdPosition(index, 2, AdPositionType.MidRoll)
    )

    /**
     * The first ad lasts total - 10 and the second lasts 10, so the second starts total - 10 into
     * the break. Identifiers include the start time, which keeps the breaks distinct.
     */
    private fun adBreak(start: Long, total: Long, type: AdStreamType, cue: Long? = null, source: AdSource = AdSource.Freewheel,
                        position: AdPositionType = AdPositionType.MidRoll) =
        AdBreakData.Original(
            identifier = "break-$start", ads = listOf(ad("a$start", total - 10, 0), ad("b$start", 10, 1)),
            totalDuration = total, positionWithinStream = AdPosition(0, 1, position),
            playerType = AdPlayerType.Main, streamType = type, startTime = start,
            eventSource = AdOrigin(AdType.SSAI, source), cueDuration = cue
        )

    @Test
    fun `stitched and separate conversions shift start times by the earlier breaks`() {
        val separate = listOf(adBreak(0, 30, AdStreamType.Separate), adBreak(600, 20, AdStreamType.Separate), adBreak(900, 15, AdStreamType.Separate))

        val stitched = separate.toStitched()
        // Each stitched start adds the durations of the breaks before it: 600 + 30 = 630, and 900
        // + 30 + 20 = 950.
        assertEquals(listOf(0L, 630L, 950L), stitched.map { it.startTime })
        assertTrue(stitched.hasStitchedStartTime())
        assertEquals(listOf(0L, 630L, 950L), stitched.map { it.stitchedStartTime })

        // Converting back subtracts the same sums, which restores 0, 600 and 900.
        val back = stitched.toSeparate()
        assertEquals(separate.map { it.startTime }, back.map { it.startTime })
        assertFalse(back.hasStitchedStartTime())
    }

    @Test(expected = IllegalArgumentException::class)
    fun `an in-stream break has no separate start time`() {
        adBreak(0, 30, AdStreamType.InStream).separateStartTime
    }

    @Test
    fun `an SSAI-modified break keeps its original start as the stitched one`() {
        // With startTime 570, the separate start moves to 570 while the stitched start keeps the
        // break's own 600.
        val modified = adBreak(600, 30, AdStreamType.InStream).makeSSAIModified(startTime = 570)
        assertEquals(570L, modified.separateStartTime)
        assertEquals(600L, modified.stitchedStartTime)
    }

    @Test
    fun `duration deficit, ad start times and playback time within a break`() {
        val withCue = adBreak(0, 25, AdStreamType.InStream, cue = 30)
        // The deficit is the cue minus the total when the cue is longer (30 - 25 = 5), and 0 when
        // the cue is shorter, as with 20 against 25.
        assertEquals(5L, withCue.durationDeficit)
        assertEquals(0L, adBreak(0, 25, AdStreamType.InStream, cue = 20).durationDeficit)

        val second = withCue.ads[1]
        // The second ad starts after the first, which lasts 25 - 10 = 15.
        assertEquals(15L, withCue.getAdStartTime(second))
        // An ad with no position within the break has no start time.
        assertNull(withCue.getAdStartTime(ad("unknown", 5, 0).copy(positionWithinAdBreak = null)))
        // Playback time inside the break is the ad's start plus the position within the ad: 15 +
        // 4.
        assertEquals(15L + 4L, withCue.getAdBreakPlaybackTimeMS(4L, second))
    }

    @Test
    fun `only a preroll from the VAM source counts as a VAM preroll`() {
        assertTrue(adBreak(0, 30, AdStreamType.InStream, source = AdSource.VAM, position = AdPositionType.PreRoll).isVamPreroll())
        // Both conditions are needed. A VAM mid-roll and a FreeWheel preroll each fail the check.
        assertFalse(adBreak(0, 30, AdStreamType.InStream, source = AdSource.VAM).isVamPreroll())
        assertFalse(adBreak(0, 30, AdStreamType.InStream, position = AdPositionType.PreRoll).isVamPreroll())
    }

    @Test
    fun `programmatic id and commercial overlay come from the FreeWheel extension`() {
        val fw = Extension.FreewheelExtension(
            mutableListOf(CreativeParameter("Ad_type", "commercial")), MarketUnifiedAdIdParameter("MUAID-1")
        )
        // The unsupported extension comes first, so the FreeWheel extension must be found even
        // when it is not first in the list.
        val withExtension = ad("x", 10, 0).copy(extensions = listOf(Extension.UnSupportedExtension(), fw))
        assertEquals("MUAID-1", withExtension.programmaticAdId)
        assertTrue(withExtension.shouldShowCommercialOverlay)

        val disabled = Extension.FreewheelExtension(mutableListOf(CreativeParameter("Ad_type", "non_commercial_disable_overlay")))
        // The non_commercial_disable_overlay value turns the overlay off. An ad with no extensions
        // shows no overlay and has no programmatic id.
        assertFalse(ad("y", 10, 0).copy(extensions = listOf(disabled)).shouldShowCommercialOverlay)
        assertFalse(ad("z", 10, 0).shouldShowCommercialOverlay)
        assertNull(ad("z", 10, 0).programmaticAdId)
    }
}
