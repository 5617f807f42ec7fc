/*
 * Reports the analytics attached to loaded stream selector content through a callback, from inside
 * a coroutine.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent

internal class StreamSelectorAnalyticsSuspendLambda(
    private val onAnalytics: (Analytics) -> Unit,
    private val resource: Resource<ErrorType, StreamSelectorContent>
) {
    /**
     * Requires resource to be a Resource.Success, since any other variant makes the cast throw;
     * content without analytics skips the callback.
     */
    suspend operator fun invoke() {
        (resource as Resource.Success<StreamSelectorContent>).data.analytics?.let(onAnalytics)
    }
}
