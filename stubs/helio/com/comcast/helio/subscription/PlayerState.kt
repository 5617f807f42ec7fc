// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.subscription

import androidx.media3.common.Player

/** The player's playback states, each with the Media3 state number it stands for. */
enum class PlayerState(val exoPlayerInt: Int) {
    IDLE(Player.STATE_IDLE),
    BUFFERING(Player.STATE_BUFFERING),
    READY(Player.STATE_READY),
    ENDED(Player.STATE_ENDED)
}
