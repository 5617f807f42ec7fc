/*
 * Broadcasts a new duration value to every listener of a player engine item.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal suspend inline fun PlayerEngineItemImpl.broadcastDuration(playhead: Long) {
    forEachListener(DurationChangedNotifier(playhead))
}
