/*
 * Session start options: only advertisingEnabled and isAdsOnPauseEnabled are required; the others
 * default to false, or to null for the start position.
 */
package com.sky.core.player.addon.common.session

data class CommonSessionOptions(
    val advertisingEnabled: Boolean,
    val startPositionInMilliseconds: Long? = null,
    val isAdsOnPauseEnabled: Boolean,
    val startMuted: Boolean = false,
    val isPrefetch: Boolean = false,
    val livePrerollEnabled: Boolean = false,
    val timeShiftEnabled: Boolean = false,
)
