package com.sky.core.player.sdk.util

import com.sky.core.player.addon.common.scte35Parser.data.AdCue

/**
 * Implementations return null when no AdCue comes from the signal.
 */
interface AdCueParser {
    /**
     * Should parse AdCue from given Signal
     */
    fun parseSignal(signal: Pair<Long, String>): AdCue?
}
