/*
 * Checks how VMAP time offsets map to positions: start to a pre-roll at 0, end to a post-roll at
 * Long.MAX_VALUE, and a clock time to a mid-roll in milliseconds.
 */
package com.sky.core.player.addon.common.metadata

import com.sky.core.player.addon.common.ads.AdPositionType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Where a VMAP ad break sits: its time offset read as a position in the stream. */
class VmapRawAdBreakTest {

    @Test
    fun `start, end and clock offsets give preroll, postroll and midroll positions`() {
        assertEquals(AdPositionType.PreRoll to 0L, VmapRawAdBreak(timeOffset = "start").let { it.adPosition to it.timeOffsetPosition })
        assertEquals(AdPositionType.PostRoll to Long.MAX_VALUE, VmapRawAdBreak(timeOffset = "end").let { it.adPosition to it.timeOffsetPosition })
        // One hour, two minutes and 3.5 seconds give 3,600,000 + 120,000 + 3,500 = 3,723,500 ms.
        assertEquals(AdPositionType.MidRoll to 3_723_500L, VmapRawAdBreak(timeOffset = "01:02:03.5").let { it.adPosition to it.timeOffsetPosition })
        assertEquals(0L, VmapRawAdBreak(timeOffset = "").timeOffsetPosition)
    }
}
