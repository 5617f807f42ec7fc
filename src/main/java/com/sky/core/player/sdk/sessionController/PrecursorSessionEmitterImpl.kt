package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * The flow that carries a precursor's responses to its session (written from its callers: the emitter's factory and
 * the response dispatcher). A response waits for the session to listen, so none sent before it subscribes is lost.
 */
internal class PrecursorSessionEmitterImpl : PrecursorSessionEmitter {
    private val responses = MutableSharedFlow<PrecursorSessionResponse>()

    override suspend fun emit(precursorSessionResponse: PrecursorSessionResponse) {
        responses.subscriptionCount.first { it > 0 }
        responses.emit(precursorSessionResponse)
    }

    override fun listen(): MutableSharedFlow<PrecursorSessionResponse> = responses
}
