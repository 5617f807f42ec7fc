/*
 * Skips a stalled ad: marks the engine item as seeking, seeks its player to the position in the
 * shared reference, notifies every listener of the ad error, and then reports an error on the
 * engine item.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.common.PlayerState
import kotlin.jvm.internal.Ref.LongRef

internal class AdStallSkipCoroutine(
    private val engineItem: PlayerEngineItemImpl,
    private val seekPositionRef: LongRef,
    private val adData: AdData,
    private val adBreakData: AdBreakData
) {
    suspend fun run() {
        engineItem.lastKnownPlayState = PlayerState.SEEKING
        // The reference is read when run() executes, not at construction, so the latest stored
        // position is used; with a null player no seek happens.
        engineItem.player?.seekTo(seekPositionRef.element)
        engineItem.forEachListener(AdStallErrorNotifier(adData, adBreakData))
        engineItem.notifyError("ASC", "Ad skipped due to a stall detection", false)
    }
}
