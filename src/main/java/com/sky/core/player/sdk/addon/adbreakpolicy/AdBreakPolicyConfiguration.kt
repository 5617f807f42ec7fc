package com.sky.core.player.sdk.addon.adbreakpolicy

/**
 * The threshold is whole seconds, and a negative value is not rejected here.
 */
data class AdBreakPolicyConfiguration(
    /**
     * The content playback time, in seconds, used as the threshold for this policy
     */
    val contentPlaybackThresholdInSeconds: Int,
    /**
     * If true, an ad watched flag will be ignored
     */
    val ignoreWatchedFlag: Boolean
)
