/*
 * Indexes PlayerState values by exoPlayerInt, with the last one winning on duplicates. Calling
 * getValue with an unknown key yields IDLE.
 */
package app.player.events

import com.comcast.helio.subscription.PlayerState

object PlayerStateLookup {
    operator fun invoke(): Map<Int, PlayerState> {
        return PlayerState.values().associateBy { it.exoPlayerInt }.withDefault {
            IdlePlayerStateFallback.invoke(it)
        }
    }
}
