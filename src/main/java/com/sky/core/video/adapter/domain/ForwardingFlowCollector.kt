package com.sky.core.video.adapter.domain

import com.sky.core.player.sdk.playerController.PlayerController
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards values to [collector]. [mode] 0 and 1 forward player controllers, 2 checks for
 * cancellation before forwarding, any other value emits every item of a received flow.
 */
internal class ForwardingFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Modes 0 and 1 throw ClassCastException for null or for any value that is not a
     * PlayerController.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0, 1 -> {
                collector.emit(value as PlayerController)
            }

            2 -> {
                // Throws CancellationException once the job is cancelled, so nothing is forwarded
                // after cancellation.
                currentCoroutineContext().ensureActive()
                collector.emit(value)
            }

            else -> {
                // The value must be a Flow. Its element type is not checked here.
                collectFlow(value as Flow<Any?>)
            }
        }
    }

    suspend fun collectFlow(flow: Flow<Any?>) {
        collector.emitAll(flow)
    }
}
