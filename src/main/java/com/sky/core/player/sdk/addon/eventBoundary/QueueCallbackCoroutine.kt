package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData

/**
 * Suspending wrapper for queueCallback; a null eventData is passed through as is.
 */
internal suspend fun EventBoundaryDetectorImpl.queueCallbackCoroutine(eventData: CommonEventData?) {
    queueCallback(eventData)
}
