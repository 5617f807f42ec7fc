/*
 * Sink for precursor responses: emit suspends to publish one, and listen exposes the shared flow
 * carrying them.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import kotlinx.coroutines.flow.MutableSharedFlow

interface PrecursorSessionEmitter {
    suspend fun emit(precursorSessionResponse: PrecursorSessionResponse)
    fun listen(): MutableSharedFlow<PrecursorSessionResponse>
}
