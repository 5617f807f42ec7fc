/*
 * Checks whether any ad break lies in a window after (imminent) or before (recent) a position. A
 * break counts when its start or its end falls inside the inclusive range, and a null position
 * gives false.
 */
package com.sky.core.player.sdk.common

import com.sky.core.player.addon.common.ads.AdBreakData

/**
 * The window is currentPosition..currentPosition+threshold. At 10000 with threshold 5000, a break
 * starting at 14000 counts.
 */
fun List<AdBreakData>.areAdBreaksImminent(currentPosition: Long?, threshold: Long) =
    if (currentPosition != null) within(
        currentPosition,
        currentPosition + threshold
    ).isNotEmpty()
    else false

fun List<AdBreakData>.areAdBreaksRecent(currentPosition: Long?, threshold: Long) =
    if (currentPosition != null)
        within(
            currentPosition - threshold,
            currentPosition
        ).isNotEmpty()
    else false

// An ad break counts as within the range if either its start or its end falls inside it
private fun AdBreakData.isWithin(start: Long, end: Long) =
    (start..end).first <= startTime && startTime <= (start..end).last ||
        (start..end).first <= startTime + totalDuration && startTime + totalDuration <= (start..end).last

private fun List<AdBreakData>.within(start: Long, end: Long) =
    this.filter {
        it.isWithin(start, end)
    }
