/*
 * Extends PrefetchingController with start, release, prefetched-response checks and access to the
 * underlying session precursor.
 */
package com.sky.core.player.sdk.prefetch

import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.sessionController.SessionPrecursor

interface PrefetchingControllerInternal : PrefetchingController {

    fun release()

    fun hasPrefetchedResponse(sessionItem: SessionItem): Boolean
    fun start()

    fun getInternalSessionPrecursor(): SessionPrecursor
}
