/*
 * Maps each prefetch outcome onto a PrefetchState for the wrapped SessionPrecursorImpl: ItemReady
 * gives Ready, Completed gives Completed, and Failed gives Failed carrying its exception; in every
 * branch the container is updated before the listener hears of it.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrefetchEventListener
import com.sky.core.player.sdk.prefetch.PrefetchResponse
import com.sky.core.player.sdk.prefetch.PrefetchState

/**
 * Custom lambda used to handle responses from prefetching the session item.
 *
 * Each response is stored in the prefetch container and reported to the prefetch event listener.
 */
internal class PrefetchResponseHandler(
    private val precursor: SessionPrecursorImpl
) : (PrefetchResponse) -> Unit {

    override fun invoke(response: PrefetchResponse) {
        when (response) {
            is PrefetchResponse.PrefetchedItemReady -> {
                // Stored before notifying, so a listener reading the container on Ready finds this
                // response.
                precursor.prefetchContainer.add(
                    precursor.sessionItem,
                    response
                )

                // Read once into a local; when no listener is set, the notification is skipped but
                // the stored response stays.
                val listener: PrefetchEventListener? = precursor.prefetchEventListener
                listener?.onPrefetchStateChanged(PrefetchState.Ready)
            }

            is PrefetchResponse.Completed -> {
                precursor.prefetchContainer.add(
                    precursor.sessionItem,
                    response
                )

                val listener: PrefetchEventListener? = precursor.prefetchEventListener
                listener?.onPrefetchStateChanged(PrefetchState.Completed)
            }

            is PrefetchResponse.Failed -> {
                precursor.prefetchContainer.add(
                    precursor.sessionItem,
                    response
                )
                // Failures are stored too, so the container keeps the failed outcome for this
                // session item.
                val listener: PrefetchEventListener? = precursor.prefetchEventListener
                listener?.onPrefetchStateChanged(
                    PrefetchState.Failed(
                        response.exception
                    )
                )
            }
        }
    }
}
