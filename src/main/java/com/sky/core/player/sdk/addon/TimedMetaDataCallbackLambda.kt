/*
 * Hands one timed metadata item to an addon for kind 0, or to a player engine item listener for
 * any other kind.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

class TimedMetaDataCallbackLambda(
    private val metaData: CommonTimedMetaData,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(target: Any) {
        // Kinds 1 and 2 and the else path all make the same listener call.
        when (kind) {
            0 -> (target as Addon).onTimedMetaData(metaData)
            1 -> (target as PlayerEngineItemListener).onTimedMetaData(metaData)
            2 -> (target as PlayerEngineItemListener).onTimedMetaData(metaData)
            else -> (target as PlayerEngineItemListener).onTimedMetaData(metaData)
        }
    }
}
