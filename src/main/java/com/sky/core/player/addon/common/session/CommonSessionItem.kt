/*
 * Pairs an item's identifier with its playback type; equality compares both fields.
 */
package com.sky.core.player.addon.common.session

import com.sky.core.player.addon.common.playout.CommonPlaybackType

data class CommonSessionItem(
    val identifier: String,
    val assetType: CommonPlaybackType
)
