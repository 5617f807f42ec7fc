/*
 * Pauses the item's player; when no player is attached, the safe call makes this do nothing.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal suspend inline fun PlayerEngineItemImpl.pausePlayer() {
    player?.pause()
}
