package com.sky.core.player.sdk.trigger

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem

/**
 * The action of a [SkipAdPlayheadTrigger] (written from PlayheadTriggerFactory, its caller): the engine item skips
 * the watched ad break that starts at [startTime].
 */
internal fun setSkipAd(playerEngineItem: PlayerEngineItem?, startTime: Long) {
    playerEngineItem?.skipAdBreak(startTime)
}
