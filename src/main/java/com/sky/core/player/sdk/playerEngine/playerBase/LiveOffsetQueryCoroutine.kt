/*
 * Returns the player's current live offset in milliseconds, or null without a player.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal class LiveOffsetQueryCoroutine(
    private val engineItem: PlayerEngineItemImpl
) {
    suspend fun run(): Long? = engineItem.player?.currentLiveOffsetMs
}
