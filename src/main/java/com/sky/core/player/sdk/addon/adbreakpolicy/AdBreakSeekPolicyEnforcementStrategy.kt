/*
 * Enumerates three strategy values; AdBreakSeekRules holds one as enforcementStrategy, defaulting
 * to CLOSEST.
 */
package com.sky.core.player.sdk.addon.adbreakpolicy

enum class AdBreakSeekPolicyEnforcementStrategy {
    FURTHEST,
    CLOSEST,
    ALL
}
