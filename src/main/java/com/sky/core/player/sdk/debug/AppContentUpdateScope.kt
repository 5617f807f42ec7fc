/*
 * Delivers one PlayerState to a listener passed in as Any?, chosen by caseIndex: 0 targets a
 * VideoDebugEventListener, and any other index a PlayerEngineItemListener.
 */
package com.sky.core.player.sdk.debug

import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

internal class AppContentUpdateScope(
    private val caseIndex: Int,
    private val state: PlayerState,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when (caseIndex) {
            0 -> (value as VideoDebugEventListener).onPlayerStateChanged(state)
            // Case 1 and the else branch make the same call, so all nonzero indices behave alike.
            1 -> (value as PlayerEngineItemListener).playbackStateChanged(state)
            else -> (value as PlayerEngineItemListener).playbackStateChanged(state)
        }
}
