/*
 * Suspending wrapper that returns the given player's duration in milliseconds.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.comcast.helio.api.PlayerInterface

class DurationQueryCoroutine(
    private val player: PlayerInterface
) {
    suspend fun run(): Long = player.getDurationMs()
}
