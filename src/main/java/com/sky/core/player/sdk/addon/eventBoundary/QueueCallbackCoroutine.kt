package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData

/**
 * Suspending wrapper for queueCallback; a null eventData queues nothing.
 */
internal suspend fun EventBoundaryDetectorImpl.queueCallbackCoroutine(eventData: CommonEventData?) {
    eventData?.let { queueCallback(it) }
}
