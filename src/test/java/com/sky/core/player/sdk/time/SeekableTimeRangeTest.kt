/*
 * Tests SeekableTimeRange: clamp holds 6_000 to the 5_000 end and 500 to the 1_000 start, duration
 * is end minus start, and a range whose start is after its end throws IllegalStateException.
 */
package com.sky.core.player.sdk.time

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** Seeking in a live window: positions are held inside the range, wall-clock times mapped onto it. */
class SeekableTimeRangeTest {

    @Test
    fun `positions are clamped to the range and dates map through the stream start`() {
        val range = SeekableTimeRange(1_000, 5_000, streamStartTimeMs = 1_700_000_000_000)
        assertEquals(listOf(5_000L, 1_000L, 3_000L), listOf(6_000L, 500L, 3_000L).map(range::clamp))
        assertEquals(4_000L, range.duration())
        // A Date 5_000 ms after streamStartTimeMs is in range and one 5_001 ms after is not, so
        // the end bound is inclusive.
        assertTrue(range.isInRange(Date(1_700_000_005_000)))
        assertFalse(range.isInRange(Date(1_700_000_005_001)))
        assertFalse(SeekableTimeRange(5_000).isInRange(Date(1_000)))
    }

    @Test(expected = IllegalStateException::class)
    fun `a reversed range is refused`() {
        SeekableTimeRange(5_000, 1_000)
    }
}
