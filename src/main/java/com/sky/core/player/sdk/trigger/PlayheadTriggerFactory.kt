package com.sky.core.player.sdk.trigger

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem

/**
 * Factory class that builds different kinds of triggers derived from the [PlayheadTrigger] class.
 *
 * @see PlayheadTrigger
 */
object PlayheadTriggerFactory {

    /**
     * Produces an [PlayheadTrigger] of type [SkipAdPlayheadTrigger] for the argument [AdBreakData].
     *
     * Returns null if the provided [AdBreakData] has at least one [Ad] upfront
     * which is not on [AdStatus.Watched] state.
     */
    fun getSkipAdPlayheadTrigger(
        playerEngineItem: PlayerEngineItem?,
        adBreak: AdBreakData
    ): PlayheadTrigger? {
        // return null leaves the whole function, not just the lambda. An empty ad list passes this
        // check and still produces a trigger.
        adBreak.ads.forEach {
            if (it.status != AdStatus.Watched) {
                return null
            }
        }
        // The trigger fires early, but the action still receives the unpadded break start. For
        // example, a break at 7000 fires at 5950.
        val startTime = adBreak.startTime
        return SkipAdPlayheadTrigger(
            startTime = startTime - SkipAdPlayheadTrigger.AD_SKIP_PADDING_DURATION_MS,
            action = { setSkipAd(playerEngineItem, startTime) }
        )
    }
}
