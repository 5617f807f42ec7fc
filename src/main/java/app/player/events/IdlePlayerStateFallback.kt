/*
 * Maps any integer key to PlayerState.IDLE, ignoring the key's value.
 */
package app.player.events

import com.comcast.helio.subscription.PlayerState

object IdlePlayerStateFallback {
    operator fun invoke(unusedKey: Int): PlayerState {
        return PlayerState.IDLE
    }
}
