package com.sky.core.player.sdk.logging

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logs each value emitted by the [Flow], effectively calls
 * [CvsdkLog.println].
 *
 * @param priority defaults to [Log.DEBUG]
 */
public fun <T> Flow<T>.logEach(tag: String, priority: Int = Log.DEBUG, messageSupplier: (T) -> String): Flow<T> =
    run {
        // enabled is read once when the flow is built, so enabling logging later adds nothing
        // here.
        if (CvsdkLog.enabled) onEach {
            CvsdkLog.println(priority, tag) { messageSupplier(it) }
        } else this
    }
