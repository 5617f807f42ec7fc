/*
 * Wraps a session precursor for prefetching and holds it in a nullable reference until release.
 * start asks the precursor for a prefetch-session response on the async scope.
 * hasPrefetchedResponse falls back to false. release closes the precursor and clears the
 * reference, so later calls do nothing, though getInternalSessionPrecursor still returns the
 * constructor value.
 */
package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.sessionController.SessionPrecursor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PrefetchingControllerImpl(
    private val sessionPrecursor: SessionPrecursor,
    private val asyncCoroutineScope: CoroutineScope,
) : PrefetchingControllerInternal {

    private companion object {
        private const val TAG = "PrefetchingController"

        private const val EXCEPTION =
            "SessionPrecursor has been released and method is now noop"
    }

    internal var ref: SessionPrecursor? = sessionPrecursor

    // Returns null once released; calls on a released controller become no-ops.
    internal fun get(): SessionPrecursor? {
        val ref = this.ref
        if (ref == null) {
            IllegalStateException(EXCEPTION)
        }
        return ref
    }

    override fun getInternalSessionPrecursor(): SessionPrecursor {
        return sessionPrecursor
    }

    override fun hasPrefetchedResponse(sessionItem: SessionItem): Boolean {
        return get()?.hasPrefetchedResponses(sessionItem) ?: false
    }

    override fun start() {
        // The precursor is looked up inside the coroutine, so a release that happens before it
        // runs turns the request into a no-op.
        asyncCoroutineScope.launch {
            get()?.requestPrecursorResponse(isPrefetchSession = true)
        }
    }

    override fun release() {
        get()?.close()
        ref = null
    }
}
