package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import kotlinx.coroutines.sync.withLock

/**
 * A simple custom coroutine that emits a precursor session response while holding the
 * dispatcher's emitter mutex.
 */
internal class PrecursorEmitCoroutine(
    private val dispatcher: PrecursorResponseDispatcherImpl,
    private val response: PrecursorSessionResponse
) {
    suspend fun run() {
        // Holding emitterMutex makes emits run one at a time, so concurrent responses never
        // interleave.
        dispatcher.emitterMutex.withLock {
            dispatcher.emit(response)
        }
    }
}
