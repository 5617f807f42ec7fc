package com.sky.core.player.sdk.addon.adbreakpolicy

/**
 * Represents the set of criteria for determining what, if any, ad breaks to play post a seek having occurred
 */
data class AdBreakSeekRules(
    val alwaysShowPreroll: Boolean = true,
    val ignoreWatchedFlag: Boolean = true,
    val enforcementStrategy: AdBreakSeekPolicyEnforcementStrategy = AdBreakSeekPolicyEnforcementStrategy.CLOSEST,
    val maxAdBreaksToPlayOnSeek: Int = 1,
    val ignoreContentPlaybackTime: Boolean = true,
    val contentPlaybackThreshold: Int = 300,
)
