/*
 * Filters ad breaks down to those with positive duration and at least one ad, by default also
 * requiring the ads to fill the break.
 */
package com.sky.core.player.sdk.ads

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.extensions.sumBy
import kotlin.math.abs

private const val MAX_FULL_BREAK_CHECK_DELTA_MILLIS = 10 // tolerance to detect a full ad break

internal fun List<AdBreakData>.filterNonEmpty(onlyFullBreaks: Boolean = true): List<AdBreakData> = buildList {
    for (adBreak in this@filterNonEmpty) {
        if (adBreak.totalDuration > 0 && adBreak.ads.isNotEmpty() && (!onlyFullBreaks || adBreak.isFull())) {
            add(adBreak)
        }
    }
}

/**
 * E.g. ads of 5000 and 4995 ms in a 10000 ms break differ by 5, so the break counts as full.
 */
private fun AdBreakData.isFull(): Boolean = abs(
    ads.sumBy { it.duration } - totalDuration
) <= MAX_FULL_BREAK_CHECK_DELTA_MILLIS
