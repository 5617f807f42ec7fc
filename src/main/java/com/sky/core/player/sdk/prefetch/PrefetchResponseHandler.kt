package com.sky.core.player.sdk.prefetch

/**
 * Wraps a response callback so it stops forwarding once the component stops.
 */
internal class PrefetchResponseHandler(
    private val component: PrefetchingComponentImpl,
    private val callback: (PrefetchResponse) -> Unit
) : (PrefetchResponse) -> Unit {

    override fun invoke(response: PrefetchResponse) {
        // Responses arriving after the component was stopped are dropped.
        if (!component.hasBeenStopped.get()) {
            callback(response)
        }
    }
}
