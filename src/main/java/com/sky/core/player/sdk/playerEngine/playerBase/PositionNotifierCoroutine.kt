/*
 * Sends the given position in milliseconds to every listener through a LongValueNotifier tagged
 * with the constant 9.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import notifiers.LongValueNotifier

internal class PositionNotifierCoroutine(
    private val engineItem: PlayerEngineItemImpl,
    private val positionMs: Long
) {
    suspend fun run() {
        engineItem.forEachListener(LongValueNotifier(positionMs, 9))
    }
}
