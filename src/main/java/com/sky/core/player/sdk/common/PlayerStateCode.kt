/*
 * Assigns each player state a fixed integer code, from Null at 0 to Finished at 7.
 */
package com.sky.core.player.sdk.common

enum class PlayerStateCode(val code: Int) {
    Null(0),
    Loading(1),
    Playing(2),
    Paused(3),
    Seeking(4),
    Buffering(5),
    Stopped(6),
    Finished(7)
}
