/*
 * Forwards the dropped-frame count of one DroppedFramesEvent to a listener passed in as Any?, with
 * caseIndex choosing which listener type and method receive it.
 */
package com.sky.core.player.sdk.debug

import com.comcast.helio.subscription.DroppedFramesEvent
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

internal class AndroidCoreBindings(
    private val event: DroppedFramesEvent,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when (caseIndex) {
            // Any index other than 0 takes the engine-item path; a mismatched listener throws
            // ClassCastException.
            0 -> (value as VideoDebugEventListener).onVideoFramesDroppedChanged(event.droppedFrames)
            else -> (value as PlayerEngineItemListener).droppedFrames(event.droppedFrames)
        }
}
