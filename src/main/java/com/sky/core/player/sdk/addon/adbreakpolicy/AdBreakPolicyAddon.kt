package com.sky.core.player.sdk.addon.adbreakpolicy

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.playout.CommonPlaybackType

/**
 * An addon that decides which ad breaks must be played at playback start and on seeking, and
 * whether watched ad breaks are skipped.
 */
interface AdBreakPolicyAddon : Addon {
    fun shouldSkipWatchedAdBreaks(): Boolean

    fun shouldSkipWatchedAdBreaks(playbackType: CommonPlaybackType): Boolean

    fun getEnforcedBreaksForPlaybackStart(startTimeMS: Long, adBreaks: List<AdBreakData>): List<AdBreakData>

    fun getEnforcedBreaksForSeeking(seekStartMs: Long, seekEndMS: Long, adBreaks: List<AdBreakData>): List<AdBreakData>
}
