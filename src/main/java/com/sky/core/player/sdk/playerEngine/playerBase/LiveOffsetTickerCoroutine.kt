/*
 * On each tick from the engine item's ticker channel, updates playback time and then the live
 * offset, until the channel is closed.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal class LiveOffsetTickerCoroutine(
    private val engineItem: PlayerEngineItemImpl
) {
    suspend fun run() {
        for (tick in engineItem.tickerChannel) {
            engineItem.playbackTimeChanged()
            engineItem.updateLiveOffset()
        }
    }
}
