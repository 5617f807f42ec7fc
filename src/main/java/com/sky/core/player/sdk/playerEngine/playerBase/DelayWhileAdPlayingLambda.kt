/*
 * Runs the callback, first waiting one tick interval, once only, if an ad is playing.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import kotlinx.coroutines.delay

private suspend fun delayWhileAdPlayingLambda(engine: PlayerEngineItemImpl, callback: () -> Unit) {
    if (engine.isAdCurrentlyPlaying) {
        delay(engine.sessionOptions.tickIntervalFrequency)
    }
    callback()
}
