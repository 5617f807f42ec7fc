/*
 * Lists the player states: stopped, playing, buffering, paused, and UNKNOWN.
 */
package com.sky.core.player.addon.common.internal.data

internal enum class CommonPlayerState {
    STOPPED,
    PLAYING,
    BUFFERING,
    PAUSED,
    UNKNOWN
}
