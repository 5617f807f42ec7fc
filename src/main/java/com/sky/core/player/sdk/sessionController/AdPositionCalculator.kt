/*
 * Maps the player's current stitched position, which counts ad breaks, to a main-content position
 * in milliseconds.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.shared.StitchedUtils

class AdPositionCalculator {
    fun convertPositionInMilliseconds(playerEngineItem: PlayerEngineItem?, adBreakData: List<AdBreakData>): Long {
        var positionInMilliseconds = 0L
        playerEngineItem?.let {
            // Both a null item and a null conversion result leave the value at 0.
            positionInMilliseconds = StitchedUtils.convertStitchedToMainContentPositionMillis(adBreakData, it.currentPositionInMilliseconds)?.mainContentPlaybackTimeMS ?: 0
        }
        return positionInMilliseconds
    }
}
