package com.sky.core.player.sdk.common

/**
 * This enum class represents the player states:
 *  - STOPPED
 *  - PLAYING
 *  - PAUSED
 *  - REBUFFERING
 *  - FINISHED
 *  - SEEKING
 *  - LOADING
 */
enum class PlayerState {
    /**
     * Declaration order sets the ordinals, and the values carry no numeric code.
     */
    STOPPED,
    PLAYING,
    PAUSED,
    REBUFFERING,
    FINISHED,
    SEEKING,
    LOADING
}
