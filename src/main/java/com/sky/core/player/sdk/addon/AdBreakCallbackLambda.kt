/*
 * Binds one ad break to a callable whose kind picks the action taken on the target, which is cast
 * without checking to the type that kind expects.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

class AdBreakCallbackLambda(
    private val adBreak: AdBreakData,
    private val kind: Int
) : (Any) -> Any? {
    override fun invoke(target: Any): Any? = when (kind) {
        0 -> (target as AdListener).onAdBreakEnded(adBreak)
        1 -> (target as AdListener).onAdBreakStarted(adBreak)
        // Kind 2 acts as a predicate, returning true when the target break has the same identifier
        // as this one.
        2 -> (target as AdBreakData).identifier == adBreak.identifier
        3 -> (target as PlayerEngineItemListener).onAdBreakEnded(adBreak)
        4 -> (target as AdListener).onAdBreakEnded(adBreak)
        else -> (target as AdListener).onAdBreakStarted(adBreak)
    }
}
