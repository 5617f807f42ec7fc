/*
 * Holds a session item, its metadata and an addon manager; only the item can be reassigned.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.addon.AddonManager

data class SessionAdManagerArgs(
    var sessionItem: SessionItem,
    val sessionMetadata: SessionMetadata,
    val addonManager: AddonManager
)
